/*
 * Lists a menu bar's menus as container children through reflection, using getMenu(int) for each
 * child and the menu count for the total.
 */
package rational.robot.awt;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtMenuBar;
import rational.robot.openapi.RbtReflection;

/**
 * The Proxy for all AWT MenuBar objects
 */
public class AwtMenuBarProxy extends AwtBaseProxy implements IRbtMenuBar, IRbtContainer, IRbtBase {
    //////////////////////////////////////////////////////////////////////////////////////////
    // Define methods of interface IRbtContainer
    //////////////////////////////////////////////////////////////////////////////////////////
    public Object getChild(int nIndex) {
        Object paraInt[] = new Object[] { new Integer(nIndex) };
        Class classes[] = new Class[] { int.class };
        // Child order follows the menu bar's own menu indexes.
        Object objMenu = RbtReflection.invokeMethod("getMenu", theObject, paraInt, classes);
        return objMenu;
    }

    public int getChildCount() {
        // getMenuCount is used when the object has it; otherwise countMenus is called.
        if (RbtReflection.hasMethod("getMenuCount", theObject))
            return RbtReflection.invokeIntMethod("getMenuCount", theObject);
        return RbtReflection.invokeIntMethod("countMenus", theObject);
    }
}
