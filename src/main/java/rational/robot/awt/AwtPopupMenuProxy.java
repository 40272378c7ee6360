package rational.robot.awt;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtPopupMenu;
import rational.robot.openapi.RbtReflection;

/**
 * Proxy for a java.awt.PopupMenu. All calls are reflective on theObject.
 */
public class AwtPopupMenuProxy extends AwtContainerProxy implements IRbtPopupMenu, IRbtContainer, IRbtBase {

    /**
     * Get the java.awt.MenuItem of the java.awt.PopupMenu at the specified index
     */
    public Object getChild(int idx) {
        Object[] args = {new Integer(idx)};
        Class[] types = {Integer.TYPE};
        // The index is passed with the primitive int type so that getItem(int) is matched.
        return RbtReflection.invokeMethod("getItem", theObject, args, types);
    }

    /**
     * Get the owner of the java.awt.PopupMenu
     */
    public Object getParent() {
        return RbtReflection.invokeMethod("getParent", theObject);
    }

    /**
     * Get the number of the children MenuItems of the java.awt.PopupMenu.
     */
    public int getChildCount() {
        // Falls back to countItems when getItemCount is not available.
        if (RbtReflection.hasMethod("getItemCount",theObject))
            return RbtReflection.invokeIntMethod("getItemCount", theObject);
        else
            return RbtReflection.invokeIntMethod("countItems", theObject);
    }

}
