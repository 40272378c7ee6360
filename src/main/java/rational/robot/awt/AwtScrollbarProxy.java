package rational.robot.awt;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtScrollBar;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class AwtScrollbarProxy extends AwtBaseProxy implements IRbtScrollBar, IRbtBase {

    /**
     * Get the value of the java.awt.Scrollbar.
     */
    public int getValue() {
        return RbtReflection.invokeIntMethod("getValue", theObject);
    }

    /**
     * Sets the value of the java.awt.Scrollbar.
     */
    public void setValue(int value) {
        Object[] args = {new Integer(value)};
        Class[] types = {Integer.TYPE};
        RbtReflection.invokeMethod("setValue", theObject, args, types);
    }

    /**
     * The java.awt.Scrollbar unit increment.
     */
    public int getUnitIncrement() {
        return RbtReflection.invokeIntMethod("getUnitIncrement", theObject);
    }

    /**
     * The java.awt.Scrollbar block increment.
     */
    public int getBlockIncrement() {
        return RbtReflection.invokeIntMethod("getBlockIncrement", theObject);
    }

    /**
     * The java.awt.Scrollbar is associated with its parent when the
     * parent is of type "com.ms.awt.ZChoiceDropDownWindow".
     */
    public Object getAssociatedObject() {
        // Only a parent of that class counts as associated. Any other parent, or none, gives null.
        Object parent=getParent();
	if (ProxyUtilities.isInstanceOf(parent,"com.ms.awt.ZChoiceDropDownWindow" ))
	        return parent;
        return null;
    }
    /**
     * Check if the java.awt.Scrollbar is vertical or horizontal.
     */
    public boolean isHorizontal() {
        // Any orientation other than HORIZONTAL is treated as vertical.
        if (RbtReflection.invokeIntMethod("getOrientation", theObject) != java.awt.Scrollbar.HORIZONTAL)
            return false;
        return true;
    }

    /**
     * Create and return a replay action which scrolls to the
     * specified value.
     */
    public RbtReplayAction getReplayAction(int value) {
        int currentPos = getValue();
        int increment = getUnitIncrement();
        // Example: at 10 with unit increment 1 and target 30, deltajump is 20. The value is set to
        // 29 at once, and the replayed arrow click supplies the last step to 30.
        int deltajump = value - currentPos;
        // A target equal to the current value needs no action, so null is returned.
        if (deltajump == 0)
            return null;
        if (deltajump != increment && deltajump != -increment){
            // For jumps other than +-1 increments the value is set to one
            // increment short of the target; the arrow click below covers
            // the last increment.
            if (deltajump >= 0)
                setValue(value-increment);
            else
                setValue(value+increment);
        }

        RbtReplayAction sa = new RbtReplayAction();
        // A negative jump clicks the left or top arrow; zero or more clicks the right or bottom
        // one.
        boolean  backward = deltajump >= 0 ? false : true;
        Rectangle rect = getScreenRectangle();
        int x0 = rect.x;
        int y0 =  rect.y;
        int x1,y1;
        if (isHorizontal()){
            // The click lands 2 pixels inside the chosen end of the bar and centred across it.
            // Example: a horizontal bar at x 100, width 200 clicks x 102 backward or x 298
            // forward.
            x1 = backward ? x0+2 : x0 + rect.width-2;
            y1 = y0+ rect.height/2;
        }
        else {
            x1 = x0 + rect.width/2;
            y1 = backward ? y0+2 : y0 + rect.height-2;
        }
        Point point = new Point( x1, y1);
        try {
            sa.setMouseAction(RbtReplayAction.MOUSE_CLICK, RbtReplayAction.MOUSEBUTTON_LEFT, false, false, point, point);
        }
        catch(RbtReplayAction.IllegalArgumentException iae) {}
        sa.setDelay(50);
        sa.setPartialAction(false);
        return sa;
    }
}
