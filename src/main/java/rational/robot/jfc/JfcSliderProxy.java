/*
 * Exposes a Swing slider's value, tick spacing and orientation by calling its methods
 * reflectively; no replay action is produced.
 */
package rational.robot.jfc;

import java.awt.Adjustable;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtSlider;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class JfcSliderProxy
        extends JfcBaseProxy
        implements IRbtSlider, IRbtBase {
    public int getValue() {
        return RbtReflection.invokeIntMethod("getValue", theObject);
    }

    /**
     * Boxes the value and names the int type so reflection resolves setValue(int).
     */
    public void setValue(int value) {
        Object[] args = new Object[1];
        Class[] params = new Class[1];
        args[0] = new Integer(value);
        params[0] = Integer.TYPE;
        RbtReflection.invokeMethod("setValue", theObject, args, params);
    }

    public int getMajorTickSpacing() {
        return RbtReflection.invokeIntMethod("getMajorTickSpacing", theObject);
    }

    public int getMinorTickSpacing() {
        return RbtReflection.invokeIntMethod("getMinorTickSpacing", theObject);
    }

    /**
     * Reports minor tick spacing as present regardless of the slider's settings.
     */
    public boolean hasMinorTickSpacing() {
        return true;
    }

    /**
     * True only when getOrientation equals Adjustable.HORIZONTAL.
     */
    public boolean isHorizontal() {
        int val = RbtReflection.invokeIntMethod("getOrientation", theObject);
        if (val != Adjustable.HORIZONTAL)
            return false;
        else
            return true;
    }

    /**
     * Always null, whatever position is requested.
     */
    public RbtReplayAction getReplayAction(int position) {
        return null;
    }
}
