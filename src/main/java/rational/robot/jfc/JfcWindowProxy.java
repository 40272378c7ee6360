package rational.robot.jfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtPanel;
import rational.robot.openapi.IRbtWindow;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;

/**
 * The Proxy for the Swing windows and root containers: JFrame, JDialog, JWindow,
 * JApplet, JRootPane, JInternalFrame and JDesktopPane
 */
public class JfcWindowProxy
        extends JfcPanelProxy
        implements IRbtWindow, IRbtPanel, IRbtContainer, IRbtBase {

    /**
     * Get the title of the window; null for the windows without one.
     */
    public String getCaption() {
        return RbtReflection.invokeStringMethod("getTitle", theObject);
    }

    /**
     * A Swing window is a Framed Window when it has no parent and is
     * not a java.applet.Applet.
     */
    public boolean isFramedWindow() {
        if (getParent() == null && !ProxyUtilities.isInstanceOf(theObject, "java.applet.Applet"))
            return true;
        else
            return false;
    }

    /**
     * The label of a window is its caption.
     */
    public String getLabel() {
        return getCaption();
    }
}
