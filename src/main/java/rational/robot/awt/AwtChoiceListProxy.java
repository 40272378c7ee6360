/*
 * Presents the drop-down list window of an AWT Choice as a combo list box. It finds the owning
 * Choice by probing the screen just above and below the list, wraps that Choice in an
 * AwtChoiceProxy, and forwards item queries and selection to it. Scrollbars are looked up among
 * the list window's own components. Replay actions click the Choice and then send arrow keys for
 * the distance to the target item.
 */
package rational.robot.awt;

import java.awt.Choice;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;

import rational.robot.openapi.RbtProxyDebug;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtComboListBox;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtScrollBarLocator;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;
import rational.robot.openapi.RbtState;

/**
 * The Proxy for all AWT editable or non-editable Choice objects
 */
public class AwtChoiceListProxy extends AwtContainerProxy implements IRbtComboListBox, IRbtScrollBarLocator,
        IRbtContainer, IRbtBase {
    //////////////////////////////////////////////////////////////////////////////////////////
    // Define locals
    //////////////////////////////////////////////////////////////////////////////////////////
    private Object           theChoice = null;
    /**
     * Created the first time setChoice(true) finds a Choice, then kept and never rebuilt, even if
     * a later probe finds a different Choice; while it is null the forwarding methods return -1, 0
     * or null.
     */
    private AwtChoiceProxy proxy     = null;

    //////////////////////////////////////////////////////////////////////////////
    // Define methods of interface IRbtScrollBarLocator
    //////////////////////////////////////////////////////////////////////////////

    public java.lang.Object getVerticalScrollbar() {
        return getScrollbar(false);
    }

    /**
     * Returns the first child Scrollbar whose orientation matches the request, or null if none
     * matches; any orientation other than HORIZONTAL counts as vertical.
     */
    private Object getScrollbar(boolean bHorizontal) {
        int nCount = RbtReflection.invokeIntMethod("getComponentCount", theObject);
        Class classes[] = new Class[] { int.class };
        for (int i = 0; i < nCount; i++) {
            Object paraInt[] = new Object[] { new Integer(i) };
            Object objComp = RbtReflection.invokeMethod("getComponent", theObject, paraInt, classes);
            if (objComp != null && objComp instanceof java.awt.Scrollbar) {
                boolean bHorizontalScrollbar = RbtReflection.invokeIntMethod("getOrientation", objComp) == java.awt.Scrollbar.HORIZONTAL;
                if ((bHorizontalScrollbar && bHorizontal) || (!bHorizontalScrollbar && !bHorizontal))
                    return objComp;
            }
        }
        return null;
    }

    //////////////////////////////////////////////////////////////////////////////
    // Define methods of interface IRbtComboListBox
    //////////////////////////////////////////////////////////////////////////////
    public int getItem(String name) {
        setChoice(true);
        if (proxy != null)
            return proxy.getItem(name);
        return -1;
    }

    public Object getHorizontalScrollbar() {
        return getScrollbar(true);
    }

    /**
     * Probes 10 pixels above the list first, then 10 pixels below, both at its horizontal center;
     * for a list at (50, 200) sized 100x80 the probes are (100, 190) and (100, 290). A probe that
     * hits no Choice leaves theChoice unchanged, so a Choice found earlier is kept.
     */
    private void setChoice(boolean bCreateProxy) {
        Rectangle rect = getScreenRectangle();
        Object objTemp = ProxyUtilities.getObjectAtPoint(new Point(rect.x + (rect.width / 2), rect.y - 10), theObject);
        if (objTemp != null && objTemp instanceof Choice)
            theChoice = objTemp;
        else {
            objTemp = ProxyUtilities.getObjectAtPoint(new Point(rect.x + (rect.width / 2), rect.y + rect.height + 10),
                    theObject);
            if (objTemp != null && objTemp instanceof Choice)
                theChoice = objTemp;
        }
        if (bCreateProxy && theChoice != null && proxy == null) {
            proxy = new AwtChoiceProxy();
            proxy.setObject(theChoice);
        }
    }

    public String getItemImage(int nIndex) {
        setChoice(true);
        if (proxy != null)
            return proxy.getItemImage(nIndex);
        return null;
    }

    public int getItemCount() {
        setChoice(true);
        if (proxy != null)
            return proxy.getItemCount();
        return 0;
    }

    public java.lang.Object getAssociatedComboBox() {
        // Passing false updates theChoice without creating the forwarding proxy.
        setChoice(false);
        return theChoice;
    }

    public int getSelectedIndex() {
        RbtState state = RbtState.getState();

        // for a mouse event, derive the index from the mouse position in the list
        if (state.getEventState() == RbtState.EVENTSTATE_PREUP) {
            Point ptMouse = state.getScreenLocation();
            if (ptMouse != null) {
                try {
                    // Row height is the list height divided by the number of visible rows. That
                    // count is a first-child Scrollbar's visible amount, or the full item count
                    // when there is no scrollbar, and the scroll value is added as an offset.
                    Rectangle rect = getScreenRectangle();
                    Object objChild = getChild(0);
                    int nVisible = 0, nValue = 0;
                    if (objChild != null && objChild instanceof Scrollbar) {
                        Scrollbar scrollbar = (Scrollbar) objChild;
                        nValue = scrollbar.getValue();
                        nVisible = scrollbar.getVisibleAmount();
                    }
                    else
                        nVisible = getItemCount();
                    // Example: with a list top of 100, a height of 160 and 8 visible rows, each
                    // row is 20 pixels; a pointer at y 145 is row 2, and with scroll value 3 the
                    // result is 5.
                    return nValue + ((ptMouse.y - rect.y) / (rect.height / nVisible));
                } catch (Throwable t) {
                    RbtProxyDebug.println("*** ChoiceList Exception: [" + t + "]");
                    // Any exception in the position math, such as a division by zero when no rows
                    // are visible, falls back to the Choice's own selected index.
                    setChoice(true);
                    return (proxy != null) ? proxy.getSelectedIndex() : -1;
                }
            }
        }
        setChoice(true);
        if (proxy != null)
            return proxy.getSelectedIndex();
        return -1;
    }

    public void setSelectedIndex(int nIndex) {
        setChoice(true);
        if (proxy != null)
            proxy.setSelectedIndex(nIndex);
    }

    /**
     * The replay clicks 10 pixels in from the Choice's right edge and 10 pixels down from its top
     * to open it. It then moves the selection with arrow keys by the difference from the current
     * index.
     */
    public RbtReplayAction getReplayAction(int nIndex) {
        RbtReplayAction action = new RbtReplayAction();
        int nSelectedIndex = getSelectedIndex();
        int nDelta = nIndex - nSelectedIndex;
        String strKey = "";

        try {
            // When no Choice is found, the proxy is null and the resulting exception is swallowed,
            // so the action carries keys but no mouse part.
            setChoice(true);
            Rectangle rect = proxy.getScreenRectangle();
            Point ptMouseDown = new Point(rect.x + rect.width - 10, rect.y + 10);
            action.setMouseAction(RbtReplayAction.MOUSE_CLICK, RbtReplayAction.MOUSEBUTTON_LEFT, false, false, ptMouseDown,
                    ptMouseDown);
        } catch (Throwable t) {}

        // Going from index 2 to 5 gives a delta of 3 and the keys "{DOWN 3}"; going from 5 to 4
        // gives "{UP}". A zero delta leaves the key string empty.
        if (nDelta > 0) {
            if (nDelta == 1)
                strKey = "{DOWN}";
            else
                strKey = "{DOWN " + Integer.toString(nDelta) + "}";
        }
        else if (nDelta < 0) {
            if (nDelta == -1)
                strKey = "{UP}";
            else
                strKey = "{UP " + (-nDelta) + "}";
        }
        action.setKeys(strKey);
        return action;
    }
}
