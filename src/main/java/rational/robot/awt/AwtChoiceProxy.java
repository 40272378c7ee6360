/*
 * Wraps an AWT Choice through reflection. Items are read with getItem and getItemCount, and the
 * selection is read with getSelectedIndex and set with select followed by repaint. Replay actions
 * are built from the gap between the target index and the current one. The drop-down window is
 * found by screen probes around the box and cached once found.
 */
package rational.robot.awt;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtComboBox;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * The Proxy for all AWT editable or non-editable Choice objects
 */
public class AwtChoiceProxy extends AwtBaseProxy implements IRbtComboBox, IRbtBase {
    //////////////////////////////////////////////////////////////////////////////////////////
    // Define locals
    //////////////////////////////////////////////////////////////////////////////////////////
    private Object           theChoiceList = null;

    //////////////////////////////////////////////////////////////////////////////
    // Define methods of interface IRbtComboBox
    //////////////////////////////////////////////////////////////////////////////
    public RbtReplayAction getReplayAction(int nIndex) {
        // With no change of index, the action is a click inside the box near its right edge.
        // Otherwise the mouse part stays a no-op at the screen origin and arrow keys are added as
        // a partial action.
        RbtReplayAction action = new RbtReplayAction();
        int nSelectedIndex = getSelectedIndex();
        int nDelta = nIndex - nSelectedIndex;
        String strAction = "";

        try {
            // mouse action at the screen origin
            Point ptMouseMove = new Point(0, 0);
            // Set first so that keyed actions still carry a mouse part; a zero delta replaces it
            // with a click below.
            action.setMouseAction(RbtReplayAction.MOUSE_NO_ACTION, RbtReplayAction.MOUSEBUTTON_LEFT, false, false, ptMouseMove, ptMouseMove);
        } catch (Throwable t) {}

        if (nDelta == 0) {
            try {
                Rectangle rect = getScreenRectangle();
                // For a box at (40, 60) sized 120x20, the click lands at (150, 70).
                Point ptMouseDown = new Point(rect.x + rect.width - 10, rect.y + 10);
                action.setMouseAction(RbtReplayAction.MOUSE_CLICK, RbtReplayAction.MOUSEBUTTON_LEFT, false, false, ptMouseDown,
                        ptMouseDown);
            } catch (Throwable t) {}
        }
        else if (nDelta > 0) {
            // Moving from index 1 to 4 gives a delta of 3 and the keys "{DOWN 3}"; moving from 4
            // to 3 gives "{UP}".
            if (nDelta == 1)
                strAction = "{DOWN}";
            else
                strAction = "{DOWN " + Integer.toString(nDelta) + "}";
        }
        else if (nDelta < 0) {
            if (nDelta == -1)
                strAction = "{UP}";
            else
                strAction = "{UP " + (-nDelta) + "}";
        }
        // Keys are set, and the action flagged partial, only when a key string was built, which
        // means only for a non-zero delta.
        if (strAction.equals("") == false) {
            action.setKeys(strAction);
            action.setPartialAction(true);
        }
        action.setDelay(100);
        return action;
    }

    /**
     * A linear search that returns the first item whose text equals the name, so duplicates
     * resolve to the lowest index; no match gives -1, and a null name throws from equals.
     */
    public int getItem(String name) {
        int nCnt = RbtReflection.invokeIntMethod("getItemCount", theObject);
        for (int i = 0; i < nCnt; i++)
            if (name.equals(getItemImage(i)))
                return i;
        return -1;
    }

    public String getItemImage(int nIndex) {
        Object paraInt[] = new Object[] { new Integer(nIndex) };
        Class classes[] = new Class[] { int.class };
        Object objItem = RbtReflection.invokeMethod("getItem", theObject, paraInt, classes);
        if (objItem != null)
            return (String) objItem;
        // An empty string, not null, is returned when the reflective call yields no item.
        return "";
    }

    public int getItemCount() {
        return RbtReflection.invokeIntMethod("getItemCount", theObject);
    }

    public java.lang.Object getAssociatedComboListBox() {
        // Once found, the window is cached and later calls skip the probes; while none has been
        // found, every call probes again.
        if (theChoiceList != null)
            return theChoiceList;
        Rectangle rect = getScreenRectangle();
        // look for the ChoiceList below the Choice box
        Object objTemp = ProxyUtilities.getObjectAtPoint(new Point(rect.x + (rect.width / 2), rect.y + rect.height + 10),
                "com.ms.awt.ZChoiceDropDownWindow");
        // A hit counts only if its proxy implements IRbtComboListBox. The point 10 pixels below
        // the box is tried before the point 10 pixels above it, both at the horizontal center.
        if (ProxyUtilities.isInterfaceOf(ProxyUtilities.getProxyObject(objTemp),
                "rational.robot.openapi.IRbtComboListBox"))
            theChoiceList = objTemp;
        else {
            // look for the ChoiceList above the Choice box
            objTemp = ProxyUtilities.getObjectAtPoint(new Point(rect.x + (rect.width / 2), rect.y - 10),
                    "com.ms.awt.ZChoiceDropDownWindow");
            if (ProxyUtilities.isInterfaceOf(ProxyUtilities.getProxyObject(objTemp),
                    "rational.robot.openapi.IRbtComboListBox"))
                theChoiceList = objTemp;
        }
        return theChoiceList;
    }

    public boolean isEditable() {
        return RbtReflection.invokeBooleanMethod("isEditable", theObject);
    }

    public int getSelectedIndex() {
        return RbtReflection.invokeIntMethod("getSelectedIndex", theObject);
    }

    public void setSelectedIndex(int nIndex) {
        Object paraInt[] = new Object[] { new Integer(nIndex) };
        Class classes[] = new Class[] { int.class };
        RbtReflection.invokeMethod("select", theObject, paraInt, classes);
        RbtReflection.invokeMethod("repaint", theObject);
    }

    public RbtReplayAction getReplayAction() {
        return null;
    }
}
