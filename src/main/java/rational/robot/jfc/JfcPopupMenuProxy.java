/*
 * Lists a popup menu's children either as ordinary container children, when it is the list popup
 * of a combo box, or from its menu sub-elements. AllowChildren decides on first use, caching the
 * answer in this instance's flags, whether any children are exposed. When the event state is
 * unknown, a popup reached from a menu bar through its menus reports no children. The parent
 * reported is the popup's invoker.
 */
package rational.robot.jfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtPopupMenu;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtState;

public class JfcPopupMenuProxy
        extends JfcContainerProxy
        implements IRbtPopupMenu, IRbtContainer, IRbtBase {

    /**
     * True until AllowChildren first runs; after that the cached bHasChildren and
     * bIsComboListPopup values are reused.
     */
    protected boolean bCheckForHasChildren = true;
    protected boolean bHasChildren = true;
    /**
     * Set when the invoker is a JComboBox and the container has exactly one child; getChild and
     * getChildCount then defer to the container proxy.
     */
    protected boolean bIsComboListPopup = false;

    public Object getChild(int index) {
        if (AllowChildren()) {
            if (bIsComboListPopup) {
                return super.getChild(index);
            } else {
                // Sub-elements come back as an array; a null result or an index past its end gives
                // null.
                Object obj = RbtReflection.invokeMethod("getSubElements", theObject);

                if (obj != null) {
                    Object[] subElements = (Object[]) obj;
                    if (index < subElements.length) {
                        return subElements[index];
                    }
                }
            }
        }
        return null;
    }

    public Object getParent() {
        return RbtReflection.invokeMethod("getInvoker", theObject);
    }

    public int getChildCount() {
        Object obj;
        int nCount = 0;

        if (AllowChildren()) {
            if (bIsComboListPopup) {
                nCount = super.getChildCount();
            } else {
                obj = RbtReflection.invokeMethod("getSubElements", theObject);
                if (obj != null) {
                    Object[] subElements = (Object[]) obj;
                    nCount = subElements.length;
                }
            }
        }
        return nCount;
    }

    /**
     * Does this JfcPopupMenuProxy have children?
     *
     * @return true, unless this popup menu is attached to a menu bar.
     */
    protected boolean AllowChildren() {
        Object obj;

        // The check runs only on the first call, so later changes to the invoker or the event
        // state do not change the cached answer.
        if (bCheckForHasChildren) {
            bCheckForHasChildren = false;

            obj = RbtReflection.invokeMethod("getInvoker", theObject);

            if (IsType(obj, "JComboBox") && super.getChildCount() == 1) {
                bIsComboListPopup = true;
            } else if (RbtState.getState().getEventState() == RbtState.EVENTSTATE_UNKNOWN) {
                // Climbs from the invoker: a JMenu moves to its parent, a JPopupMenu to its
                // invoker, and reaching a JMenuBar turns children off. Example: a popup opened by
                // a JMenu inside a JMenuBar climbs from the JMenu to the JMenuBar and reports no
                // children; any other type stops the climb with children left on.
                while (obj != null) {
                    if (IsType(obj, "JMenuBar")) {
                        bHasChildren = false;
                        break;
                    } else if (IsType(obj, "JMenu")) {
                        obj = RbtReflection.invokeMethod("getParent", obj);
                    } else if (IsType(obj, "JPopupMenu")) {
                        obj = RbtReflection.invokeMethod("getInvoker", obj);
                    } else {
                        break;
                    }
                }
            } else {
                // In any known event state, children are always allowed.
                bHasChildren = true;
            }
        }

        return bHasChildren;
    }

    /**
     * Same class-hierarchy name match as the other proxies: the javax.swing or com.sun.java.swing
     * form of className, with null giving false.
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
                if (nm.equals(baseName) || nm.equals(clsName)) {
                    return true;
                }
                cls = cls.getSuperclass();
            }
            return false;
        } else {
            return false;
        }
    }
}
