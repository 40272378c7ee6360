/*
 * Adapts a Bongo scroll bar, mapping unit and block increments to getLineSize and getPageSize.
 * Replay sets the value directly to one unit short of the target. It then builds a click on the
 * arrow at the matching end, so the click supplies the final step.
 */
package rational.robot.marimba;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtScrollBar;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Proxy for Bongo Scrollbar objects
 */
public class BongoScrollBarProxy extends BongoBaseProxy implements IRbtScrollBar {

    /*
     * Get current scroll bar value
     */
    public int getValue() {
        return RbtReflection.invokeIntMethod("getValue", theObject);
    }

    public void setValue(int nValue) {
        RbtReflection.invokeMethod("setValue", theObject, new Object[] {new Integer(nValue)}, new Class[] {int.class});
    }

    public int getUnitIncrement() {
        return RbtReflection.invokeIntMethod("getLineSize", theObject);
    }

    public int getBlockIncrement() {
        return RbtReflection.invokeIntMethod("getPageSize", theObject);
    }

    public Object getAssociatedObject() {
        return null;
    }

    public boolean isHorizontal() {
        // An orientation of 0 means horizontal. Any other value is treated as vertical.
        if (RbtReflection.invokeIntMethod("getOrientation", theObject) != 0) {
            return false;
        }
        return true;
    }

    /**
     * Get replay action: moves the value to one unit before the target and
     * clicks the arrow at the matching end.  Returns null if the value is
     * already at the target.
     */
    public RbtReplayAction getReplayAction(int nOption) {
        int nCurrentValue = getValue();
        int nIncrement = getUnitIncrement();
        // With value 10, unit 2 and target 20, the delta is 10, so setValue(18) runs and the click
        // on the increasing end adds the last 2.
        int nDelta = nOption - nCurrentValue;

        // First, check for valid delta
        if (nDelta == 0) {
            return null;
        } else if (nDelta == nIncrement || nDelta == -nIncrement) {
            // do nothing
        } else if (nDelta >= 0) {
            setValue(nOption - nIncrement);
        } else { //nDelta < 0
            setValue(nOption + nIncrement);
        }

        RbtReplayAction action = new RbtReplayAction();
        // Direction 0 (increasing) clicks the far end, right or bottom. Direction 1 clicks the
        // near end, left or top.
        int nDir = (nDelta >= 0) ? 0 : 1;
        Rectangle rect = getScreenRectangle();
        int nXOffset = rect.x;
        int nYOffset = rect.y;
        int nX, nY;

        if (isHorizontal()) {
            if (nDir != 0) {
                // Clicks land two pixels inside the edge, centred across the bar's thickness.
                nX = nXOffset + 2;
            } else {
                nX = nXOffset + rect.width - 2;
            }
            nY = nYOffset + rect.height / 2;
        } else {
            nX = nXOffset + rect.width / 2;
            if (nDir != 0) {
                nY = nYOffset + 2;
            } else {
                nY = nYOffset + rect.height - 2;
            }
        }
        Point P = new Point(nX, nY);

        try {
            action.setMouseAction(RbtReplayAction.MOUSE_CLICK, RbtReplayAction.MOUSEBUTTON_LEFT, false, false, P, P);
        } catch (RbtReplayAction.IllegalArgumentException e) {
        }
        action.setDelay(50);
        action.setPartialAction(false);
        return action;
    }
}
