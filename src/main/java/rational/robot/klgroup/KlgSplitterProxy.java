/*
 * Moves a splitter divider that sits between two sibling components in its parent. The divider
 * value is the divider's x or y in its bounds, projected during a drag from the mouse movement
 * saved in the static preDownX and preDownY. setDividerValue resizes both neighbours and shifts
 * the divider by the difference, and getReplayAction turns that difference into a left-button drag
 * on screen.
 */
package rational.robot.klgroup;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtSplitter;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;
import rational.robot.openapi.RbtState;

public class KlgSplitterProxy extends KlgBaseProxy implements IRbtBase, IRbtSplitter
{
	/**
	 * Drag origin in screen coordinates, shared by every instance because the fields are static.
	 */
	static int preDownX = 0;
	static int preDownY = 0;
/**
 * getDividerValue method comment.
 */
public int getDividerValue() 
{
	/* Value best measured relative to movable block size(width)	*/
	
	Rectangle 	rectThis;
	RbtState 	state;
	Point		point;
	int 		ii;

    rectThis 		= ProxyUtilities.getBounds(theObject);
    state 			= RbtState.getState();
	point 			= state.getScreenLocation();
	ii = 0;
	// Outside the pre-up state the mouse point is stored as the drag origin and the plain bounds
	// coordinate is returned: x for a vertical splitter, y for a horizontal one.
	if (state.getEventState() != RbtState.EVENTSTATE_PREUP)
	{
		/* Remember where the drag started */
		if (point != null)
		{
			preDownX = point.x; 
			preDownY = point.y;
		}
	    if (isHorizontal() == false) 
	    {
	    	ii = rectThis.x;
	    }
	    else
	    {
	    	ii = rectThis.y;
	    }
	}
    else if (point != null)
    {
    	// In the pre-up state the offset from the stored origin is added: with y = 100 and a drag
    	// from 200 to 230, the value is 130. A null point gives 0.
    	if (isHorizontal() == true) 
	    {
	    	ii = rectThis.y + (point.y - preDownY);
	    }
	    else
	    {
	    	ii = rectThis.x + (point.x - preDownX);
	    }
    }
	return ii;
}
/**
 * setDividerValue method comment.
 */
public void setDividerValue(int value) 
{
	boolean		issplitterhorizontal;
	Object		objparent;
	Object		objleft;
	Object		objright;
	Rectangle	rectleft;
	Rectangle	rectdivider;
	Rectangle	rectright;
	int 		delta;
	int			iIndex;
  	
  	issplitterhorizontal = isHorizontal();
  	objparent	= RbtReflection.invokeMethod("getParent", theObject);
	// Asks the parent for this divider's index through a getComponent overload taking a Component;
	// only an index above 0 lets the resize run.
	iIndex 		= RbtReflection.invokeIntMethod("getComponent", objparent,
  	  						new Object[] {theObject},
  	  						new Class [] {RbtReflection.loadClass("java.awt.Component")});
	if (iIndex > 0)
	{
  		/* The components on either side of this divider are resized,
  		 * the divider itself is moved
  		 */
  		objleft 	= RbtReflection.invokeMethod(
  	  					"getComponent", objparent, 
  	  					new Object[] {new Integer(iIndex - 1)}, 
  	  					new Class [] {int.class});
  		objright		= RbtReflection.invokeMethod(
  	  					"getComponent", objparent, 
  	  					new Object[] {new Integer(iIndex + 1)}, 
  	  					new Class [] {int.class});
		rectleft 		= getBounds(objleft);
		rectdivider 	= getBounds(theObject);
		rectright 		= getBounds(objright);
    	// With value 150 and a current value of 130, delta is 20. The first neighbour grows by 20,
    	// the divider and the second neighbour's origin move by 20, and the second neighbour
    	// shrinks by 20, so the combined extent stays the same.
    	delta = value - getDividerValue();
  	  	if (issplitterhorizontal == true)
 	  	{
    		rectleft.height 		+= delta;
    		rectdivider.y			+= delta;
    		rectright.height 		-= delta;
    		rectright.y 			+= delta;
 	  	}
  	  	else
  	  	{
    		rectleft.width 			+= delta;
    		rectdivider.x			+= delta;
    		rectright.width 		-= delta;
    		rectright.x 			+= delta;
  	  	}
  	  	setBounds(objleft, rectleft);
  	  	setBounds(theObject, rectdivider);
  	  	setBounds(objright, rectright);
  	  	RbtReflection.invokeMethod("repaint", objparent);
	}
}
/*
 * Bounds of the component, otherwise null
 */
private Rectangle getBounds(Object obj) 
{
	Object base;
	base = RbtReflection.invokeMethod("getBounds", obj);
	if (base != null)
	{
		return (Rectangle)base;
	}
	return null;
}
/**
 * Set the bounds of the component
 * @param obj component
 * @param value new bounds
 */
private void setBounds(Object obj, Rectangle value) 
{
	RbtReflection.invokeMethod(
							"setBounds", 
							obj, 
							new Object[] {value}, 
							new Class [] {value.getClass()});
}
/**
 * isHorizontal method comment.
 */
public boolean isHorizontal() 
{
	if (RbtReflection.invokeIntMethod("getOrientation", theObject) != 
		RbtReflection.getStaticIntField("HORIZONTAL", theObject.getClass())) 
	{
		return false;
	}
	return true;
}
/**
 * getReplayAction method comment.
 */
public RbtReplayAction getReplayAction(int ii) 
{
	RbtReplayAction	replay;
	int				delta;
	Rectangle		ss;
	Point			orgPt;
	Point			newPt;
	Object			objLeft;
	Object			objRight;

	// The drag starts 2 pixels inside the divider's screen rectangle on its midline and ends delta
	// pixels further along. A delta of 20 on a vertical splitter at screen x 300 drags from 302 to
	// 322.
	delta = ii - getDividerValue();
	ss = getScreenRectangle();
	objLeft = null;
	objRight = null;
	if (isHorizontal() == false) 
	{
		orgPt = new Point(ss.x + 2, ss.y + ss.height / 2);
		newPt = new Point(ss.x + delta + 2, ss.y + ss.height / 2);
	}
	else
	{
		orgPt = new Point(ss.x + ss.width / 2, ss.y + 2);
		newPt = new Point(ss.x + ss.width / 2, ss.y + delta + 2);
	}
    replay = new RbtReplayAction();
	// A failure in setMouseAction is swallowed, so the action is still returned with its delay and
	// partial flag set.
	try 
	{
		replay.setMouseAction(RbtReplayAction.MOUSE_DRAG, RbtReplayAction.MOUSEBUTTON_LEFT, false, false, orgPt, newPt);
	} 
	catch (Throwable t) 
	{
	}
    replay.setDelay(100);
    replay.setPartialAction(false);
	return replay;
}
}
