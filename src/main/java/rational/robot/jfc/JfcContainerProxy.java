/*
 * Lists the children of a Swing container through reflection: getComponent(int) gives a child and
 * getComponentCount the count. JfcMenuBarProxy overrides both methods.
 */
package rational.robot.jfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.RbtReflection;

/**
 * The Proxy for all Swing containers
 */
public class JfcContainerProxy extends JfcBaseProxy implements IRbtContainer, IRbtBase {

    public Object getChild(int nIndex) {
        Object args[] = new Object[] { new Integer(nIndex) };
        // The primitive int type lets the lookup match Container.getComponent(int).
        Class params[] = new Class[] { int.class };
        return RbtReflection.invokeMethod("getComponent", theObject, args, params);
    }

    public int getChildCount() {
        return RbtReflection.invokeIntMethod("getComponentCount", theObject);
    }
}
