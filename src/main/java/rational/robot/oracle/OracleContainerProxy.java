/*
 * Lists a container's children by reflection. It prefers getComponent and getComponentCount, and
 * falls back to getChild and countComponents when the target lacks the preferred method.
 */
package rational.robot.oracle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.RbtReflection;

public class OracleContainerProxy extends OracleBaseProxy implements IRbtContainer, IRbtBase {

    public Object getChild(int ii) {
        try {
            Class[] types = new Class[] {int.class};
            Object[] params = new Object[] {new Integer(ii)};

            // Each method is probed with hasMethod before it is called. Any exception while
            // probing or invoking is swallowed and gives null, as does a target that has neither
            // method.
            if (RbtReflection.hasMethod("getComponent", theObject, types)) {
                return RbtReflection.invokeMethod("getComponent", theObject, params, types);
            }
            if (RbtReflection.hasMethod("getChild", theObject, types)) {
                return RbtReflection.invokeMethod("getChild", theObject, params, types);
            }
        }
        catch (Exception ex) {
        }
        return null;
    }

    public int getChildCount() {
        // Stays 0 when the target has neither count method.
        int result = 0;
        if (RbtReflection.hasMethod("getComponentCount", theObject)) {
            result = RbtReflection.invokeIntMethod("getComponentCount", theObject);
        }
        else if (RbtReflection.hasMethod("countComponents", theObject)) {
            result = RbtReflection.invokeIntMethod("countComponents", theObject);
        }
        return result;
    }
}
