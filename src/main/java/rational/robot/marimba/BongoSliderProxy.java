/*
 * Adapts a Bongo slider: major tick spacing comes from getIncrementValue, and minor ticks are
 * fixed at 1 and reported as absent. Replay converts the target value to a pixel offset with
 * valueToPixels and clicks at that offset along the slider's centre line.
 */
package rational.robot.marimba;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtSlider;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Proxy for Bongo slider objects
 */
public class BongoSliderProxy extends BongoBaseProxy implements IRbtSlider, IRbtBase {

    /*
     * Get current slider value
     */
    public int getValue() {
        return RbtReflection.invokeIntMethod("getValue", theObject);
    }

    public void setValue(int nValue) {
        RbtReflection.invokeMethod("setValue", theObject, new Object[] {new Integer(nValue)}, new Class[] {int.class});
        // repaint runs after the value changes so the new position is drawn.
        RbtReflection.invokeMethod("repaint", theObject);
    }

    public int getMajorTickSpacing() {
        return RbtReflection.invokeIntMethod("getIncrementValue", theObject);
    }

    public int getMinorTickSpacing() {
        return 1;
    }

    public boolean hasMinorTickSpacing() {
        return false;
    }

    public boolean isHorizontal() {
        // Only orientation 1 counts as vertical here, unlike the scroll bar, where only 0 counts
        // as horizontal.
        if (RbtReflection.invokeIntMethod("getOrientation", theObject) == 1) {
            return false;
        }
        return true;
    }

    /**
     * Get replay action that clicks at the pixel position of the value.
     * A null will be returned if the action can't be created.
     */
    public RbtReplayAction getReplayAction(int nOption) {
        Rectangle rView = getScreenRectangle();
        int nPixValue = RbtReflection.invokeIntMethod("valueToPixels", theObject, new Object[] {new Integer(nOption)}, new Class[] {int.class});
        Point P = new Point(rView.x, rView.y);
        if (isHorizontal()) {
            // A horizontal slider at (50,200), 20 high, with a pixel offset of 120 is clicked at
            // (170,210).
            P.x += nPixValue;
            P.y += rView.height / 2;
        } else {
            P.x += rView.width / 2;
            P.y += nPixValue;
        }

        try {
            RbtReplayAction replayAction = new RbtReplayAction();
            replayAction.setMouseAction(RbtReplayAction.MOUSE_CLICK, RbtReplayAction.MOUSEBUTTON_LEFT, false, false, P, P);
            replayAction.setDelay(50);
            replayAction.setPartialAction(false);
            return replayAction;
        } catch (Throwable ex) {
            // Any failure while building the action yields null.
            return null;
        }
    }
}
