/*
 * Reads and selects the tabs of a Swing tabbed pane through reflection and builds a click on a tab
 * for replay. An empty title falls back to the tab icon's description. The replay point is the
 * centre of the tab's bounds, offset by the pane's screen position.
 */
package rational.robot.jfc;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtTabbedPane;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class JfcTabbedPaneProxy
        extends JfcContainerProxy
        implements IRbtTabbedPane, IRbtContainer, IRbtBase {

    public int getTabCount() {
        return RbtReflection.invokeIntMethod("getTabCount", theObject);
    }

    /**
     * The index is boxed and paired with the int type so reflection finds the int overloads of
     * getTitleAt and getIconAt.
     */
    public String getTitleAt(int index) {
        Object[] params = new Object[1];
        Class[] types = new Class[1];
        params[0] = new Integer(index);
        types[0] = Integer.TYPE;
        String title = RbtReflection.invokeStringMethod("getTitleAt", theObject, params, types);
        // A null or empty title falls back to the icon description; with no icon the original null
        // or empty title is returned, and the description itself may be null.
        if (title == null || title.length() == 0) {
            // Try if there's an icon available
            Object obj = RbtReflection.invokeMethod("getIconAt", theObject, params, types);
            if (obj != null) {
                title = RbtReflection.invokeStringMethod("getDescription", obj);
            }
        }
        return title;
    }

    public int getSelectedIndex() {
        return RbtReflection.invokeIntMethod("getSelectedIndex", theObject);
    }

    public void setSelectedIndex(int nIndex) {
        Object[] params = new Object[1];
        Class[] types = new Class[1];
        params[0] = new Integer(nIndex);
        types[0] = Integer.TYPE;
        RbtReflection.invokeMethod("setSelectedIndex", theObject, params, types);
        RbtReflection.invokeMethod("repaint", theObject);
    }

    public RbtReplayAction getReplayAction(int index) {
        Object[] params = new Object[1];
        Class[] types = new Class[1];
        params[0] = new Integer(index);
        types[0] = Integer.TYPE;

        // A null bounds result gives a null action.
        Object result = RbtReflection.invokeMethod("getBoundsAt", theObject, params, types);
        if (result != null) {
            Rectangle rectTab = (Rectangle) result;
            // getBoundsAt is in the pane's coordinates, so the pane's screen point is added: a
            // pane at (300, 100) with tab bounds (10, 5, 60, 20) gives the click point (340, 115).
            Point ptScreen = ProxyUtilities.getPointOnScreen(theObject);
            ptScreen.x += rectTab.x + rectTab.width / 2;
            ptScreen.y += rectTab.y + rectTab.height / 2;

            RbtReplayAction ra = new RbtReplayAction();

            try {
                ra.setMouseAction(RbtReplayAction.MOUSE_CLICK, RbtReplayAction.MOUSEBUTTON_LEFT, false,
                                  false, ptScreen, ptScreen);
            } catch (Throwable ex) { /* Error can't happen */ }
            // The click is a complete action, not a partial one, with a delay of 100.
            ra.setPartialAction(false);
            ra.setDelay(100);
            return ra;
        } else {
            return null;
        }
        
    }
}
