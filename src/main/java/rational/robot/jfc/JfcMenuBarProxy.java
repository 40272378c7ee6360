/*
 * Narrows the children of a menu bar to its menus by overriding both container methods.
 * getMenu(int) returns null at an index whose component is not a JMenu, so a walk can meet null
 * children.
 */
package rational.robot.jfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtMenuBar;
import rational.robot.openapi.RbtReflection;

/**
 * The Proxy for the Swing JMenuBar: its children are its menus
 */
public class JfcMenuBarProxy
        extends JfcContainerProxy
        implements IRbtMenuBar, IRbtContainer, IRbtBase {

    public Object getChild(int nIndex) {
        Object args[] = new Object[] { new Integer(nIndex) };
        Class params[] = new Class[] { int.class };
        return RbtReflection.invokeMethod("getMenu", theObject, args, params);
    }

    public int getChildCount() {
        return RbtReflection.invokeIntMethod("getMenuCount", theObject);
    }
}
