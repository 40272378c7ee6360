/*
 * Reads and sets a Swing scroll bar's value and increments through reflection and plans replay
 * toward a target value. getReplayAction first uses setValue to jump to one unit increment from
 * the target, then returns a left click near the end of the bar on the target's side. When the
 * target is less than one increment away, or once the replay action count reaches 3, it sets the
 * value directly and returns an action with no mouse input.
 */
package rational.robot.jfc;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtScrollBar;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;
import rational.robot.openapi.RbtState;

public class JfcScrollBarProxy
        extends JfcBaseProxy
        implements IRbtScrollBar, IRbtBase {

    public int getValue() {
        return RbtReflection.invokeIntMethod("getValue", theObject);
    }

    public void setValue(int value) {
        Object[] args = new Object[1];
        Class[] params = new Class[1];
        // The value is boxed and paired with the int type so reflection resolves setValue(int).
        args[0] = new Integer(value);
        params[0] = Integer.TYPE;
        RbtReflection.invokeMethod("setValue", theObject, args, params);
    }

    public int getUnitIncrement() {
        return RbtReflection.invokeIntMethod("getUnitIncrement", theObject);
    }

    public int getBlockIncrement() {
        return RbtReflection.invokeIntMethod("getBlockIncrement", theObject);
    }

    /**
     * Walks the class hierarchy looking for JScrollPane under either package name; null gives
     * false.
     */
    protected static boolean IsScrollPane(Object obj) {
        String baseName;
        Class cls;

        if (obj != null) {
            cls = obj.getClass();

            baseName = "javax.swing.JScrollPane";
            while (cls != null) {
                String nm = cls.getName();
                if (nm.equals(baseName) || nm.equals("com.sun.java.swing.JScrollPane")) {
                    return true;
                }
                cls = cls.getSuperclass();
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Only a scroll bar whose parent is a JScrollPane has an associated object: the view shown in
     * that pane's viewport.
     */
    public Object getAssociatedObject() {
        Object parent = getParent();
        if (parent != null && IsScrollPane(parent)) {
            Object viewport = RbtReflection.invokeMethod("getViewport", parent);
            return RbtReflection.invokeMethod("getView", viewport);
        } else {
            return null;
        }
    }

    public boolean isHorizontal() {
        int val = RbtReflection.invokeIntMethod("getOrientation", theObject);
        if (val != Adjustable.HORIZONTAL)
            return false;
        else
            return true;
    }

    public RbtReplayAction getReplayAction(int position) {
        int steps = 0;
        boolean up = false;
        int x, y;
        RbtReplayAction ra = new RbtReplayAction();

        int value = getValue();
        int increment = getUnitIncrement();
        // Integer division truncates toward zero: value 10, increment 4 and position 30 give 5
        // steps, while position 12 gives 0.
        steps = (position - value) / increment;

        if (steps == 0 || RbtState.getState().getReplayActionCount() >= 3) {
            // Less than an increment away, or after repeated attempts, move the thumb straight to its destination
            setValue(position);
            try {
                ((Component) theObject).repaint();
            } catch (Throwable ex) {}
            // Forcing steps to 0 sends the direct-set case into the no-mouse branch below, even
            // when the target was far away.
            steps = 0;
        }

        if (steps == 0) {
            // No mouse action is set; the action carries only a short delay and is not partial.
            ra.setDelay(5);
            ra.setPartialAction(false);

            return ra;
        } else if (steps == 1 || steps == -1) {
            // increment fixes (add or subtract)
        } else if (steps >= 0) {
            // Jumps to one increment short of the target: position 30 with increment 4 sets 26,
            // and in the opposite branch position 10 sets 14.
            setValue(position - increment);
        } else {
            setValue(position + increment);
        }


        // Negative steps mean the target is below the current value, so the click goes near the
        // top or left end.
        up = (steps >= 0) ? false : true;

        Rectangle rect = getScreenRectangle();
        x = rect.x;
        y = rect.y;

        // Horizontal bars are clicked 5 pixels inside the left or right edge at half height, and
        // vertical ones at half width, 5 pixels inside the top or bottom edge.
        if (isHorizontal()) {
            if (up)
                x = x + 5;
            else
                x = x + (rect.width - 5);

            y = y + (rect.height / 2);
        } else {
            x = x + (rect.width / 2);

            if (up)
                y = y + 5;
            else
                y = y + (rect.height - 5);
        }

        Point pt = new Point(x, y);

        try {
            ra.setMouseAction(RbtReplayAction.MOUSE_CLICK, RbtReplayAction.MOUSEBUTTON_LEFT, false, false, pt, pt);
        } catch (RbtReplayAction.IllegalArgumentException ex) { /* Won't get thrown */}

        ra.setDelay(50);
        // Unlike the direct-set case, this action is partial and carries a delay of 50.
        ra.setPartialAction(true);

        return ra;
    }
}
