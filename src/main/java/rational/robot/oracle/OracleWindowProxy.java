/*
 * Takes a window's caption from the title of its parent window, or from its own title when
 * getParentWindow gives null, and uses that caption as its label.
 */
package rational.robot.oracle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtWindow;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;

public class OracleWindowProxy extends OraclePanelProxy implements IRbtWindow, IRbtContainer, IRbtBase
{
    public String getCaption() {
        Object parentWindow = RbtReflection.invokeMethod("getParentWindow", theObject);
        if (parentWindow == null)  {
            parentWindow = theObject;
        }
        return RbtReflection.invokeStringMethod("getTitle", parentWindow );
    }

    /*
     * @see IRbtWindow#isFramedWindow
     */
    public boolean isFramedWindow() {
        // Framed means the window has no parent and is not an instance of java.applet.Applet.
        return getParent() == null && !ProxyUtilities.isInstanceOf(theObject, "java.applet.Applet");
    }

    /**
     * @see #getCaption()
     */
    public String getLabel() {
        return getCaption();
    }
}
