package rational.robot;

import java.awt.Point;

import rational.robot.openapi.RbtReplayAction;

/*
***********************************************************************************************
* Class: CReplayAction
*
* Holds a replay action and converts it to and from an
* <a HREF="rational/robot/openapi/RbtReplayAction.html">RbtReplayAction</a>.
*
* USAGE: instance variables are accessed directly.  There are three methods
* to interface between replay actions ...
*<ul>
* <li>convert()</li>
* <li>update()</li>
* <li>getPoint()</li>
*</ul>
*
************************************************************************************************
*/
public class CReplayAction {


public CReplayAction()
{
	nMouseAction = -1;
	nModifiers = 0;
	// The mouse coordinates are defaulted to invalid
	nStartMouseActionX = -1;
	nStartMouseActionY = -1;
	nEndMouseActionX = -1;
	nEndMouseActionY = -1;
	keyStrokes = null;
	nMillisecondDelay = 0;
	nPartialAction = 0;
	nActionCount = 0;
}

public String toString()
{
    StringBuffer sb = new StringBuffer();
    sb.append("Replay:[");
    sb.append(nMouseAction);
    sb.append(",");
    sb.append(nModifiers);
    sb.append("] (");
    sb.append(nStartMouseActionX);
    sb.append(",");
    sb.append(nStartMouseActionY);
    sb.append(",");
    sb.append(nEndMouseActionX);
    sb.append(",");
    sb.append(nEndMouseActionY);
    sb.append(") \"");
    sb.append(keyStrokes);
    sb.append("\" ");
    sb.append(nMillisecondDelay);
    sb.append("ms ");
    sb.append(nPartialAction != 0);
    return sb.toString();
}

/**
 * The shift and ctrl bits are ORed above the button in nModifiers. For example, 0x0009 gives
 * button 1 with ctrl set.
 */
private static final int MOUSEBUTTON_SHIFT = 0x0004;
private static final int MOUSEBUTTON_CTRL  = 0x0008;

/**
 * Returns RbtReplayAction from 'this' values.
 * @see RbtReplayAction<P>
 * @see #update
 */
public RbtReplayAction convert()
{
    RbtReplayAction rp = new RbtReplayAction();

    int button = nModifiers & ~MOUSEBUTTON_SHIFT & ~MOUSEBUTTON_CTRL;
    boolean bUseShift = (nModifiers & MOUSEBUTTON_SHIFT) != 0;
    boolean bUseCtrl = (nModifiers & MOUSEBUTTON_CTRL) != 0;

    // If setMouseAction rejects the values, the delay, keys and partial flag are still set on the
    // result.
    try
    {
	rp.setMouseAction(nMouseAction, button,
			  bUseShift, bUseCtrl,
			  getPoint(true), getPoint(false));
    } catch ( RbtReplayAction.IllegalArgumentException ex )
    {
	// the mouse action is left unset
    }

    rp.setDelay(nMillisecondDelay);
    rp.setKeys(keyStrokes);
    rp.setPartialAction( nPartialAction != 0 );
    return rp;
}

/**
 * Updates the CReplayAction members from the given
 * <a HREF="rational/robot/openapi/RbtReplayAction.html">RbtReplayAction</a>.
 * @see RbtReplayAction<P>
 * @see #convert
 */
public void update(RbtReplayAction rp)
{
    nMouseAction = rp.getMouseAction();
    nModifiers = rp.getMouseButton();

    if ( rp.getUseShiftKey() ) nModifiers |= MOUSEBUTTON_SHIFT;
    if ( rp.getUseCtrlKey() ) nModifiers |= MOUSEBUTTON_CTRL;

    Point pt = rp.getStartPoint();

    if ( pt != null ) {
	nStartMouseActionX = pt.x;
	nStartMouseActionY = pt.y;
    } else {
	// DEFAULT_COORD matches the constructor's default, so getPoint returns null for a missing
	// point.
	nStartMouseActionX = DEFAULT_COORD;
	nStartMouseActionY = DEFAULT_COORD;
    }

    pt = rp.getEndPoint();

    if ( pt != null ) {
	nEndMouseActionX = pt.x;
	nEndMouseActionY = pt.y;
    } else {
	nEndMouseActionX = DEFAULT_COORD;
	nEndMouseActionY = DEFAULT_COORD;
    }

    keyStrokes = rp.getKeys();
    nMillisecondDelay = rp.getDelay();
    // The partial flag is stored as 0 or 1.
    nPartialAction = rp.getPartialAction() == false ? 0 : 1;

}

/** Constructs a Point from the members or start or end coordinates
 * @param startPoint if true gets 'start' point, else gets the 'end' point
 * @return null iff the point cannot be constructed. Start and
 * end point have the same meaning as defined in RbtReplayAction
 */
protected Point getPoint(boolean startPoint)
{
    int xPt = nStartMouseActionX;
    int yPt = nStartMouseActionY;
    if ( !startPoint ){
	xPt = nEndMouseActionX;
	yPt = nEndMouseActionY;
    }
    // Returns null only when both coordinates are negative. A point such as (-1, 5) is still
    // built.
    if ( xPt < 0 && yPt < 0 ) return null;
    return new Point(xPt,yPt);
}

public int nMouseAction;
// mouse button plus the shift and ctrl bits
public int nModifiers;
public int nStartMouseActionX;
public int nStartMouseActionY;
public int nEndMouseActionX;
public int nEndMouseActionY;
public String keyStrokes;
// Delay in milliseconds
public int nMillisecondDelay;
// nonzero for a partial action
public int nPartialAction;
/**
 * Neither convert nor update reads or changes this count.
 */
public int nActionCount;

private static final int DEFAULT_COORD = -1;

}
