/*
 * Reads a Swing menu item's mnemonic, highlight state, accelerator text and label by invoking its
 * methods through RbtReflection on theObject, and climbs its menu hierarchy. getParent replaces a
 * popup container with the JMenu or JMenuBar that invoked it. getReplayAction uses the same climb
 * to find the nearest showing ancestor when the item itself is hidden. Replay alternates a mouse
 * move and a click on that ancestor through one static state field, so calls from different item
 * proxies affect each other.
 */
package rational.robot.jfc;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import rational.robot.openapi.RbtProxyDebug;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtMenuItem;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class JfcMenuItemProxy
        extends JfcBaseProxy
        implements IRbtMenuItem, IRbtBase {
    static private final int MENU_DEFAULT = 0;
    static private final int MENU_INHOVER = 42;
    /**
     * Shared by all instances. getReplayAction flips it between MENU_DEFAULT and MENU_INHOVER so
     * replays for hidden items alternate a move and a click, and a showing item resets it to
     * MENU_DEFAULT.
     */
    static private int nMenuActionState = MENU_DEFAULT;

    /**
     * Checks obj's class and then each superclass against the javax.swing and com.sun.java.swing
     * names for className, so subclasses count as the Swing type; null gives false. Example: a
     * direct subclass of javax.swing.JMenu matches "JMenu" on its superclass.
     */
    protected static boolean IsType(Object obj, String className) {
        String clsName;
        String baseName;
        Class cls;

        if (obj != null) {
            cls = obj.getClass();

            clsName = "com.sun.java.swing." + className;
            baseName = "javax.swing." + className;
            while (cls != null) {
                String nm = cls.getName();
                if (nm.equals(baseName) || nm.equals(clsName))
                    return true;
                cls = cls.getSuperclass();
            }
            return false;
        } else {
            return false;
        }
    }

    public int getMnemonic() {
        return RbtReflection.invokeIntMethod("getMnemonic", theObject);
    }

    public boolean isHighlighted() {
        // JMenu is tested first because a JMenu is also a JMenuItem. A menu's highlight is its
        // selected state, a plain item reports whether it is armed, and any other type counts as
        // highlighted.
        if (IsType(theObject, "JMenu")) {
            return RbtReflection.invokeBooleanMethod("isSelected", theObject);
        } else if (IsType(theObject, "JMenuItem")) {
            return RbtReflection.invokeBooleanMethod("isArmed", theObject);
        } else {
            return true;
        }
    }

    public Object getParent() {
        return getParent(theObject);
    }

    /**
     * Takes the component's parent and, when that parent's invoker is a JMenu or JMenuBar, returns
     * the invoker instead, so a popup holding items is replaced by the menu that opened it;
     * otherwise the raw parent is returned.
     */
    private Object getParent(Object comp) {
        Object parent = RbtReflection.invokeMethod("getParent", comp);
        Object invoker = RbtReflection.invokeMethod("getInvoker", parent);
        if (IsType(invoker, "JMenu") || IsType(invoker, "JMenuBar")) {
            return invoker;
        }
        else {
            return parent;
        }
    }

    public String getAccelerator() {
        Object keystroke = RbtReflection.invokeMethod("getAccelerator", theObject);
        // A null keystroke means no accelerator and yields null, not an empty string.
        if (keystroke != null) {
            String shortcut = "";
            int modifiers = RbtReflection.invokeIntMethod("getModifiers", keystroke);

            // Modifier prefixes are added in the fixed order SHIFT, CTRL, META, ALT, followed by
            // the key text; for example SHIFT and CTRL with the S key give SHIFT-CTRL-S.
            if ((modifiers & InputEvent.SHIFT_MASK) != 0)
                shortcut = "SHIFT-";
            if ((modifiers & InputEvent.CTRL_MASK) != 0)
                shortcut += "CTRL-";
            if ((modifiers & InputEvent.META_MASK) != 0)
                shortcut += "META-";
            if ((modifiers & InputEvent.ALT_MASK) != 0)
                shortcut += "ALT-";
            int keycode = RbtReflection.invokeIntMethod("getKeyCode", keystroke);
            shortcut += KeyEvent.getKeyText(keycode);
            return shortcut;
        } else {
            return null;
        }
    }

    public String getLabel() {
        String label = RbtReflection.invokeStringMethod("getText", theObject);
        // The text is trimmed before the emptiness test, so whitespace-only text also falls
        // through to the accessible name, then the icon description, and finally an empty string;
        // a non-empty label is returned trimmed.
        if (label == null || ((label = label.trim()).length() == 0)) {
            if (IsType(theObject, "JComponent")) {
                Object accObj = RbtReflection.invokeMethod("getAccessibleContext", theObject);
                if (accObj != null) {
                    String accLabel = null;
                    // Any Throwable while reading the accessible name is swallowed so the icon
                    // description can still be tried.
                    try {
                        accLabel = SwingSupport.getAccessibleName(accObj);
                        if (accLabel != null && ((accLabel = accLabel.trim()).length() != 0))
                            return accLabel;
                    } catch (Throwable t) {
                        // nothing to do here
                    }
                }
            }
            // Reached only when neither the text nor the accessible name gave a label; the icon's
            // trimmed description is used if it is non-empty.
            if (IsType(theObject, "JMenuItem")) {
                Object item = RbtReflection.invokeMethod("getIcon", theObject);
                if (item != null) {
                    RbtProxyDebug.println("Label: we have icon");
                    String description =
                            RbtReflection.invokeStringMethod("getDescription", item);
                    if (description != null && ((description = description.trim()).length() != 0))
                        return description;
                }
            }
            return "";
        } else {
            return label;
        }
    }

    public RbtReplayAction getReplayAction(RbtReplayAction ra) {
        // A showing item gets the caller's action back unchanged, and the alternation restarts so
        // the next hidden-item replay begins with a move.
        if (RbtReflection.invokeBooleanMethod("isShowing", theObject)) {
            nMenuActionState = MENU_DEFAULT;

            return ra;
        }

        try {
            // Climbs with the same invoker-aware getParent until an ancestor reports isShowing; if
            // the climb reaches null, no action is built and null is returned.
            Object container = getParent(theObject);
            while (container != null &&
                    !RbtReflection.invokeBooleanMethod("isShowing", container)) {
                container = getParent(container);
            }
            if (container != null) {
                Point pt = (Point) RbtReflection.invokeMethod("getLocationOnScreen", container);
                Rectangle rect = (Rectangle) RbtReflection.invokeMethod("getBounds", container);

                // Targets the middle of the ancestor: at screen point (100, 200) with size 80 by
                // 20 the point becomes (140, 210).
                pt.x += rect.width / 2;
                pt.y += rect.height / 2;

                int mouseAction = RbtReplayAction.MOUSE_CLICK;

                // Alternate the mouse action on the showing parent between calls
                if (nMenuActionState != MENU_INHOVER) {
                    // The first call after a reset hovers over the ancestor; the next call clicks
                    // it and resets the state, so move and click pairs repeat.
                    nMenuActionState = MENU_INHOVER;
                    mouseAction = RbtReplayAction.MOUSE_MOVE;
                } else {
                    nMenuActionState = MENU_DEFAULT;
                }

                ra.setMouseAction(mouseAction, RbtReplayAction.MOUSEBUTTON_LEFT, false, false, pt, pt);
                // The same ra object passed in is configured with the mouse action, marked partial
                // and returned.
                ra.setPartialAction(true);

                return ra;
            }
        } catch (Throwable ex) {
            // Reflection or cast failures are logged and fall through to return null, the same
            // result as finding no showing ancestor.
            RbtProxyDebug.println("*** JfcMenuItemProxy.getReplayAction[" + ex + "]");
        }

        return null;
    }
}
