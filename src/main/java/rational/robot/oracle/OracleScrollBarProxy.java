/*
 * Exposes a scroll bar by calling the target's getValue, setValue, getUnitIncrement,
 * getBlockIncrement and getScrollee methods by reflection. The scrollee is reported as the
 * associated object, and no replay action is produced.
 */
package rational.robot.oracle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtScrollBar;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class OracleScrollBarProxy extends OracleBaseProxy implements IRbtScrollBar, IRbtBase {

    /**
     * @see IRbtScrollBar#getValue
     */
    public int getValue() {
        return RbtReflection.invokeIntMethod("getValue", theObject);
    }

    /**
     * @see IRbtScrollBar#setValue
     */
    public void setValue(int ii) {
        Object[] params = new Object[] {new Integer(ii)};
        Class[]  types = new Class[] {int.class};
        // setValue is looked up with its primitive int signature.
        RbtReflection.invokeMethod("setValue", theObject, params, types);
    }

    /**
     * @see IRbtScrollBar#getUnitIncrement
     */
    public int getUnitIncrement() {
        return RbtReflection.invokeIntMethod("getUnitIncrement", theObject);
    }

    /**
     * @see IRbtScrollBar#getBlockIncrement
     */
    public int getBlockIncrement() {
        return RbtReflection.invokeIntMethod("getBlockIncrement", theObject);
    }

    /**
     * @see IRbtScrollBar#getAssociatedObject
     */
    public Object getAssociatedObject() {
        return RbtReflection.invokeMethod("getScrollee", theObject);
    }

    /**
     * @see IRbtScrollBar#isHorizontal
     */
    public boolean isHorizontal() {
        // An orientation of 0 counts as horizontal and any other value as vertical: 0 gives true,
        // 1 gives false.
        int ret = RbtReflection.invokeIntMethod("getOrientation", theObject);
        return ret == 0 ? true : false;
    }

    /**
     * @see IRbtScrollBar#getReplayAction
     */
    public RbtReplayAction getReplayAction(int eventType) {
        return null;
    }

}
