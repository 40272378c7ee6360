package rational.robot.awt;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtWindow;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;

public class AwtWindowProxy extends AwtPanelProxy implements IRbtWindow, IRbtContainer, IRbtBase {
    /**
     * Get the caption of the java.awt.Window.
     */
    public String getCaption() {
        // The caption is whatever the window's getTitle returns.
        return RbtReflection.invokeStringMethod("getTitle", theObject);
    }

    /**
     * The java.awt.Window is said to be a Framed Window when it has
     * no parent and is not a java.applet.Applet.
     */
    public boolean isFramedWindow() {
        // A parentless Applet is excluded, so only top-level non-applet windows count as framed.
        if (getParent() == null && !ProxyUtilities.isInstanceOf(theObject,"java.applet.Applet"))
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
