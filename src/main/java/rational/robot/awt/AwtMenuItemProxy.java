package rational.robot.awt;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.RbtProxyDebug;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtMenuItem;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * The Proxy for all AWT MenuItem objects
 */
public class AwtMenuItemProxy extends AwtBaseProxy implements IRbtMenuItem, IRbtBase {
    //////////////////////////////////////////////////////////////////////////////////////////
    // Defind locals
    //////////////////////////////////////////////////////////////////////////////////////////
    private static final int    MENU_DEFAULT     = 0;
    /**
     * This value is only compared for equality with MENU_DEFAULT.
     */
    private static final int    MENU_INHOVER     = 42;
    /**
     * This is static, so the hover and click alternation is shared by all menu item proxies.
     */
    private static int          nMenuActionState = MENU_DEFAULT;

    //////////////////////////////////////////////////////////////////////////////////////////
    // Define default abstract methods of the base class
    //////////////////////////////////////////////////////////////////////////////////////////
    /**
     *  returns int the mnemonic associated with the AWT menu item.
     */
    public int getMnemonic() {
        // AWT menu items report no mnemonic.
        return -1;
    }

    /**
     * @return Returns true.
     */
    public boolean isHighlighted() {
        return true;
    }

    /**
     * Returns the parent of the current menu item.
     * @return Returns the parent object of the current menu item.
     */
    public Object getParent() {
        return RbtReflection.invokeMethod("getParent", theObject);
    }

    /**
     * getAccelerator, gets the value of accelerators of the menu item.
     * @return Returns the accelerator of a menu.
     */
    public String getAccelerator() {
        // The accelerator is the shortcut's toString text, or null when there is no shortcut.
        Object objShortcut = RbtReflection.invokeMethod("getShortcut", theObject);
        if (objShortcut != null) {
            return RbtReflection.invokeStringMethod("toString", objShortcut);
        }
        return null;
    }

    public String getLabel() {
        String strLabel = RbtReflection.invokeStringMethod("getLabel", theObject);
        // The name is used only when the label is null. An empty label is kept, and the result is
        // trimmed.
        if (strLabel == null) {
            strLabel = RbtReflection.invokeStringMethod("getName", theObject);
        }
        if (strLabel != null) {
            strLabel = strLabel.trim();
        }
        return strLabel;
    }

    public RbtReplayAction getReplayAction(RbtReplayAction action) {
        // A hidden item cannot be hit directly, so the action targets the centre of its nearest
        // showing ancestor. The action is partial and is replayed again.
        if (!RbtReflection.invokeBooleanMethod("isShowing", theObject)) { // the menu item is not visible
            try {
                Object objParent = RbtReflection.invokeMethod("getParent", theObject);
                // The walk stops at the first showing ancestor. When none is showing, it ends at
                // null.
                while (objParent != null && !RbtReflection.invokeBooleanMethod("isShowing", objParent))
                    objParent = RbtReflection.invokeMethod("getParent", objParent);
                // the first showing ancestor
                if (objParent != null) {
                    // For a location of (200, 100) and a size of 80 x 20, the centre is (240,
                    // 110).
                    Point globalLocation = (Point) RbtReflection.invokeMethod("getLocationOnScreen", objParent);
                    Rectangle globalSize = (Rectangle) RbtReflection.invokeMethod("getBounds", objParent);
                    globalLocation.x += globalSize.width / 2;
                    globalLocation.y += globalSize.height / 2;
                    int nEventCode = RbtReplayAction.MOUSE_CLICK;
                    // Calls alternate: the first one moves the mouse to open the ancestor, and the
                    // next one clicks and resets the state.
                    if (nMenuActionState != MENU_INHOVER) {
                        nMenuActionState = MENU_INHOVER;
                        nEventCode = RbtReplayAction.MOUSE_MOVE;
                    }
                    else {
                        nMenuActionState = MENU_DEFAULT;
                    }
                    action.setMouseAction(nEventCode, RbtReplayAction.MOUSEBUTTON_LEFT, false, false, globalLocation, globalLocation);
                    action.setPartialAction(true);
                    return action;
                }
            } catch (Throwable t) {
                RbtProxyDebug.println("*** JfcMenuItemProxy.getReplayAction[" + t + "]");
            }
            // Null is returned when no ancestor is showing or any step fails.
            return null;
        }
        else
        // just pass this action along
        {
            // A visible item resets the state, so the next hidden item starts with a move.
            nMenuActionState = MENU_DEFAULT;
            return action;
        }
    }
}
