/*
 * Treats a Swing menu as a container whose children are its menu components, read reflectively
 * through getMenuComponentCount and getMenuComponent. Label, parent and replay behaviour come from
 * the menu item proxy it extends.
 */
package rational.robot.jfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtMenu;
import rational.robot.openapi.IRbtMenuItem;
import rational.robot.openapi.RbtReflection;

public class JfcMenuProxy
        extends JfcMenuItemProxy
        implements IRbtMenu, IRbtMenuItem, IRbtContainer, IRbtBase {

    public Object getChild(int index) {
        // An index at or above the count gives null without calling getMenuComponent; otherwise
        // the index is boxed and paired with the int type so the reflective lookup finds
        // getMenuComponent(int).
        if (index < getChildCount()) {
            Object[] args = new Object[1];
            Class[] params = new Class[1];
            args[0] = new Integer(index);
            params[0] = Integer.TYPE;

            return RbtReflection.invokeMethod("getMenuComponent", theObject, args, params);
        } else {
            return null;
        }
    }

    public boolean isPopupShowing() {
        return RbtReflection.invokeBooleanMethod("isPopupMenuVisible", theObject);
    }

    public int getChildCount() {
        return RbtReflection.invokeIntMethod("getMenuComponentCount", theObject);
    }
}
