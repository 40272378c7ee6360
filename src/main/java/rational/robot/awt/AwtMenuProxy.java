package rational.robot.awt;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtMenu;
import rational.robot.openapi.IRbtMenuItem;
import rational.robot.openapi.RbtReflection;

/**
 * Proxy for a java.awt.Menu. Every query goes through reflection on theObject rather than through
 * AWT types.
 */
public class AwtMenuProxy extends AwtMenuItemProxy implements IRbtMenu, IRbtMenuItem, IRbtContainer, IRbtBase {

    /**
     * Get the java.awt.MenuItem of the java.awt.Menu at the
     * specified index.
     */
    public Object getChild(int idx) {
        Object[] args = {new Integer(idx)};
        Class[] types = {Integer.TYPE};
        return RbtReflection.invokeMethod("getItem", theObject, args, types);
    }

    /**
     * Determine if the java.awt.PopupMenu associated with the java.awt.Menu is
     * currently being displayed (i.e. visible on the screen).
     */
    public boolean isPopupShowing() {
        if (getChildCount() != 0) {
            // With items present, the menu counts as showing when its first item yields a screen
            // location.
            Object pt = RbtReflection.invokeMethod("getLocationOnScreen", getChild(0));
            return (pt != null);
        } else {
                    return true;
        }
    }

    /**
     * Get the number of the children MenuItems of the java.awt.Menu.
     */
    public int getChildCount() {
        // countItems is the older AWT name. It is used only when getItemCount is not present.
        if (RbtReflection.hasMethod("getItemCount",theObject))
            return RbtReflection.invokeIntMethod("getItemCount", theObject);
        else
            return RbtReflection.invokeIntMethod("countItems", theObject);
    }

}
