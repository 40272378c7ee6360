/*
 * Exposes a tab manager object to the test tool by calling its methods through reflection: tab
 * count, titles and selection come from getTabs, getTab and getCurrentTab on the wrapped object.
 * Children are listed as the pages from getPages followed by up to two arrow buttons. The buttons
 * are found by walking the component tree, through a tab panel to its arrow panel, with temporary
 * panel proxies. getChildCount and getChild share this order, so page indexes come first and
 * button indexes follow. Replay clicks the centre of a tab, after first asking for a hidden tab to
 * be scrolled into view.
 */
package rational.robot.klgroup;

import java.awt.Dimension;
import java.awt.Point;

import rational.robot.openapi.RbtProxyDebug;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtTabbedPane;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Proxy for KLG Tab manager objects
 */
public class KlgTabManagerProxy extends KlgPanelProxy implements IRbtTabbedPane, IRbtContainer, IRbtBase {

    /**
     * Get child object at specified index
     */
    public Object getChild(int nIndex) {
        // Pages take the low indexes. With 3 pages, index 2 is the last page and indexes 3 and 4
        // map to buttons 0 and 1.
        Object oPages = RbtReflection.invokeMethod("getPages", theObject);
        if (oPages != null) {
            Object[] aPages = (Object[]) oPages;

            // Child is one of the pages
            if (aPages.length > nIndex) {
                return aPages[nIndex];
            }

            // Child is one of the buttons
            if (nIndex - aPages.length < 2) {
                // getButton returns null when the arrow panel or the requested arrow button is
                // absent.
                return getButton(nIndex - aPages.length);
            }
        }

        // Shouldn't get here
        return null;
    }

    /**
     * Get Tab manager button count
     */
    private int getButtonCount() {
        // The count is fixed at two whenever an arrow panel is found, without counting the buttons
        // inside it, which matches the two-slot limit in getChild.
        Object oButtonPanel = getButtonPanel();
        if (oButtonPanel != null) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Get tab count
     */
    public int getTabCount() {
        // When getTabs yields null, the count is logged and reported as 0.
        Object oObject = RbtReflection.invokeMethod("getTabs", theObject);
        if (oObject != null) {
            Object[] aTabs = (Object[]) oObject;
            return aTabs.length;
        }

        RbtProxyDebug.println("*** Zero tabs available???");
        return 0;
    }

    /**
     * Get tab title
     */
    public String getTitleAt(int nIndex) {
        // getTab takes a primitive int, so the parameter types name int.class explicitly for
        // reflection to match that signature.
        Object oObject = RbtReflection.invokeMethod("getTab", theObject, new Object[] {new Integer(nIndex)}, new Class[] {int.class});
        if (oObject != null) {
            Object oTitle = RbtReflection.invokeMethod("getLabel", oObject);
            // The label may be a plain String or a JCString. Any other type falls through to the
            // log message and null.
            if (ProxyUtilities.isInstanceOf(oTitle, "java.lang.String")) {
                return (String) oTitle;
            }
            if (ProxyUtilities.isInstanceOf(oTitle, "jclass.util.JCString")) {
                return getJCStringValue(oTitle);
            }
        }

        RbtProxyDebug.println("*** Invalid tab at index[" + nIndex + "]");
        return null;
    }

    /**
     * Get child count
     */
    public int getChildCount() {
        // The page count is added to a button count of 0 or 2. If getPages returns null, only the
        // button count is reported.
        int nCount = getButtonCount();
        Object oPages = RbtReflection.invokeMethod("getPages", theObject);
        if (oPages != null) {
            Object[] aPages = (Object[]) oPages;
            return (nCount + aPages.length);
        }
        return nCount;
    }

    /**
     * Get selected index
     */
    public int getSelectedIndex() {
        return RbtReflection.invokeIntMethod("getCurrentTab", theObject);
    }

    /**
     * Select a tab
     */
    public void setSelectedIndex(int nIndex) {
        // The tab is scrolled into view before it is made current, and repaint then refreshes the
        // display. TRUE is passed as the primitive boolean second argument.
        RbtReflection.invokeMethod("makeTabVisible", theObject, new Object[] {new Integer(nIndex)}, new Class[] {int.class});
        RbtReflection.invokeMethod("setCurrentTab", theObject, new Object[] {new Integer(nIndex), Boolean.TRUE}, new Class[] {int.class, boolean.class});
        RbtReflection.invokeMethod("repaint", theObject);
    }

    /**
     * Get button object
     */
    private Object getButton(int nIndex) {
        Object oPanel = getButtonPanel();
        if (oPanel != null) {
            // A fresh KlgPanelProxy enumerates the arrow panel's children with the same child
            // access used for other panels.
            KlgPanelProxy panel = new KlgPanelProxy();
            panel.setObject(oPanel);

            int nProxyCount = panel.getChildCount();
            int nCount = 0;
            // Only JCArrowButton children are counted, so nIndex 1 returns the second arrow button
            // and other child types are skipped.
            for (int i = 0; i < nProxyCount; i++) {
                Object oChild = panel.getChild(i);
                if (ProxyUtilities.isInstanceOf(oChild, "jclass.bwt.JCArrowButton")) {
                    if (nCount != nIndex) {
                        nCount++;
                        continue;
                    }
                    return oChild;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Get TabManager panel
     */
    private Object getButtonPanel() {
        // This is a two-level search: the tab manager's direct children are searched for a
        // TabPanel, then the same proxy is repointed with setObject to search that panel for a
        // TabArrowPanel. The first match at each level wins.
        KlgPanelProxy panel = new KlgPanelProxy();
        panel.setObject(theObject);
        int nCount = panel.getChildCount();

        // Find tab panel
        Object oTabPanel = null;
        for (int i = 0; i < nCount; i++) {
            Object oChild = panel.getChild(i);
            if (ProxyUtilities.isInstanceOf(oChild, "jclass.bwt.TabPanel")) {
                oTabPanel = oChild;
                break;
            }
        }

        // Get tab arrow panel
        if (oTabPanel != null) {
            panel.setObject(oTabPanel);
            nCount = panel.getChildCount();
            for (int i = 0; i < nCount; i++) {
                Object oChild = panel.getChild(i);
                if (ProxyUtilities.isInstanceOf(oChild, "jclass.bwt.TabArrowPanel")) {
                    return oChild;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Get replay action
     */
    public RbtReplayAction getReplayAction(int nOption) {
        // nOption is the index of the tab to click.
        Object oTab = RbtReflection.invokeMethod("getTab", theObject, new Object[] {new Integer(nOption)}, new Class[] {int.class});
        if (oTab != null) {
            try {
                // Make tab visible if necessary
                if (!RbtReflection.invokeBooleanMethod("isShowing", oTab)) {
                    // For a hidden tab, no click is built. The tab is scrolled into view and a
                    // partial action with a 100 ms delay is returned, so a click is built only
                    // once isShowing reports true.
                    RbtReflection.invokeMethod("makeTabVisible", theObject, new Object[] {new Integer(nOption)}, new Class[] {int.class});
                    RbtReplayAction action = new RbtReplayAction();
                    action.setDelay(100);
                    action.setPartialAction(true);
                    return action;
                }

                // Calculate click location (midpoint of the tab object)
                Point point = null;
                Object oPoint = RbtReflection.invokeMethod("getLocationOnScreen", oTab);
                if (oPoint != null) {
                    point = (Point) oPoint;
                }
                if (point == null) {
                    RbtProxyDebug.println("*** TabManager PointOnScreen is null???");
                    return null;
                }

                Dimension dim = ProxyUtilities.getSize(oTab);
                // The 10x10 fallback places the click 5 pixels inside the tab's origin; an origin
                // of (200,40) gives (205,45).
                if (dim == null || dim.width == 0 || dim.height == 0) {
                    dim = new Dimension(10, 10);
                }
                // A tab at (100,50) of size 60x20 is clicked at (130,60).
                point.x = point.x + dim.width / 2;
                point.y = point.y + dim.height / 2;

                // Create action
                RbtReplayAction action = new RbtReplayAction();
                // The start and end points are the same, so this is a left click in place with no
                // drag.
                action.setMouseAction(RbtReplayAction.MOUSE_CLICK, RbtReplayAction.MOUSEBUTTON_LEFT, false, false, point, point);
                action.setDelay(25);
                action.setPartialAction(false);
                return action;

            } catch (Throwable ex) {
                // Any reflection, cast or action-building failure yields no action.
                return null;
            }
        }
        // Reached when getTab returns null for this index.
        return null;
    }
}
