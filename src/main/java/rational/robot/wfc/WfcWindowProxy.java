package rational.robot.wfc;

import com.ms.wfc.ui.Point;

import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtWindow;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;

/**
 * Window proxy.
 */
public class WfcWindowProxy extends WfcPanelProxy implements IRbtWindow, IRbtContainer, IRbtBase {
public WfcWindowProxy() {
	super();
}
/**
 * @return the caption/label of the window.
 */
public String getCaption() {
	return RbtReflection.invokeStringMethod("getText", theObject);
}
/**
 * Test if the object is a window with no parent that is not an applet.
 * @return true if the object framed window, otherwise false.
 */
public boolean isFramedWindow() {
	// An applet is never a framed window, even when it has no parent.
	if(getParent() == null && !ProxyUtilities.isInstanceOf(theObject, "java.applet.Applet"))
		return true;
	return false;
}
/**
 * Return the caption if there is one. Same implemetation as getCaption.
 *
 */
public String getLabel() {
	return getCaption();
}
/**
 * Return the bounds of the window built from its location and size.
 */
public java.awt.Rectangle getScreenRectangle() {
	// Stays null if either getLocation or getBounds returns null.
	Rectangle r = null;
	Object loc = RbtReflection.invokeMethod("getLocation", theObject);
	if(loc != null) {
		Object dim = RbtReflection.invokeMethod("getBounds", theObject);
		if(dim != null) {
			// Point here is the imported com.ms.wfc.ui.Point, not java.awt.Point.
			Point pLoc = (Point) loc;
			com.ms.wfc.ui.Rectangle rDim = (com.ms.wfc.ui.Rectangle) dim;
			// Position comes from getLocation and only the size from getBounds. For example,
			// location (10,20) with bounds 300x200 gives Rectangle(10,20,300,200).
			r = new Rectangle(pLoc.x, pLoc.y, rDim.width, rDim.height);
		}
	}
	return r;
}
}
