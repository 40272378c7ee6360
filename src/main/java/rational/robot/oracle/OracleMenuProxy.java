/*
 * Represents one label on a menu bar as a menu. The parent bar maps the label to its index with
 * getIndexFromLabel, and that index gives the label's popup through getPopupAt and its mnemonic
 * through getMnemonicAt. Child, count and showing queries first call isPopupSet, which refreshes
 * the popup field. They then read items, item count or isShowing from that popup. With no popup,
 * the menu reports null children, a count of zero, not showing and a mnemonic of -1.
 */
package rational.robot.oracle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtMenu;
import rational.robot.openapi.IRbtMenuItem;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class OracleMenuProxy
        extends OracleBaseProxy
        implements IRbtMenu, IRbtMenuItem, IRbtContainer, IRbtBase {

    /**
     * Popup cached by isPopupSet; callers read it only right after isPopupSet returned true, when
     * it is non-null.
     */
    Object popup = null;
    /**
     * @see IRbtContainer#getChild
     */
    public Object getChild(int ii) {
        if (isPopupSet()) {
            Class[] types = new Class[] {Integer.TYPE};
            Object[] params = new Object[] {new Integer(ii)};
            return RbtReflection.invokeMethod("getItem", popup, params, types);
        } else {
            return null;
        }
    }

    /**
     * @see IRbtMenuItem#getMnemonic
     */
    public int getMnemonic() {
        // A Character from getMnemonicAt is returned as its char code, e.g. 'F' gives 70. Any
        // other result falls back to the target's own getMnemonic.
        if (isPopupSet()) {
            Object parent = getParent();
            Class[] types;
            Object[] params;
            if ( parent != null) {
                params = new Object[] { theObject };
                // The label class is loaded by name so the lookup matches a getIndexFromLabel that
                // takes that type.
                types = new Class[] { RbtReflection.loadClass("oracle.forms.uiClient.v1_4.ui.LWMenuBarLabel") };
                if (RbtReflection.hasMethod("getIndexFromLabel", parent, types)) {
                    int index = RbtReflection.invokeIntMethod("getIndexFromLabel", parent, params, types);
                    // The arrays are reused: slot 0 switches from the label object to its int
                    // index for the next call.
                    params[0] = new Integer(index);
                    types[0] = Integer.TYPE;
                    Object obj = RbtReflection.invokeMethod("getMnemonicAt", parent, params, types);
                    if (obj != null && obj instanceof Character) {
                        return ((Character)obj).charValue();
                    }
                }
            }
            return RbtReflection.invokeIntMethod("getMnemonic", theObject);
        }
        return -1;
    }

    /**
     * Get this menu's popup.
     */
    private boolean isPopupSet() {
        // Returns true only when there is a parent with getIndexFromLabel for the label class and
        // getPopupAt returns a non-null popup; the result of getPopupAt is stored in popup.
        Object parent = getParent();
        Class[] types;
        Object[] params;
        if ( parent != null) {
            params = new Object[] { theObject };
            types = new Class[] { RbtReflection.loadClass("oracle.forms.uiClient.v1_4.ui.LWMenuBarLabel") };
            if (RbtReflection.hasMethod("getIndexFromLabel", parent, types)) {
                int index = RbtReflection.invokeIntMethod("getIndexFromLabel", parent, params, types);
                params[0] = new Integer(index);
                types[0] = Integer.TYPE;
                popup = RbtReflection.invokeMethod("getPopupAt", parent, params, types);
                return popup != null;
            }
        }
        return false;
    }

    /**
     * @see IRbtMenuItem#isHighlighted()
     */
    public boolean isHighlighted() {
        return false;
    }

    /**
     * @see IRbtMenu#isPopupShowing()
     */
    public boolean isPopupShowing() {
        if (isPopupSet()) {
            return RbtReflection.invokeBooleanMethod("isShowing", popup);
        } else {
            return false;
        }
    }

    /**
     * @see IRbtContainer#getChildCount
     */
    public int getChildCount() {
        if (isPopupSet()) {
            return RbtReflection.invokeIntMethod("getItemCount", popup);
        } else {
            return 0;
        }
    }

    /**
     * @see IRbtMenuItem#getAccelerator()
     */
    public String getAccelerator() {
        return null;
    }

    /**
     * @see IRbtMenuItem#getLabel
     */
    public String getLabel() {
        return RbtReflection.invokeStringMethod("getText", theObject);
    }

    public RbtReplayAction getReplayAction(RbtReplayAction obj) {
        return obj;
    }
}
