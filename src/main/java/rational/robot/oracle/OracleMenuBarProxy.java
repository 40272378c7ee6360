/*
 * Treats a menu bar as a container whose children are the labels returned by the target's
 * getLabelAt(int), counted by getMenuCount; both are called by reflection.
 */
package rational.robot.oracle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtMenuBar;
import rational.robot.openapi.RbtReflection;

public class OracleMenuBarProxy extends OracleBaseProxy implements IRbtMenuBar, IRbtContainer, IRbtBase {

    /**
     * @see IRbtContainer#getChild
     */
    public Object getChild(int ii) {
        // The primitive int type selects the getLabelAt(int) signature.
        Class[] types = new Class[] { Integer.TYPE };
        Object[] params = new Object[] { new Integer(ii) };
        return RbtReflection.invokeMethod("getLabelAt", theObject, params, types);
    }

    /**
     *
     * @see IRbtContainer#getChildCount
     */
    public int getChildCount() {
        return RbtReflection.invokeIntMethod("getMenuCount", theObject);
    }
}
