/*
 * Base proxy for Bongo widgets. It wraps one object set through setObject and forwards most
 * properties to it through reflection. Screen position is built by adding the widget's own
 * location to the location of each ancestor up the getParent chain. The walk stops at the first
 * AWT Component, whose screen point is added instead. If no Component is found, the player panel's
 * screen point is added. isPointInObject and getScreenRectangle both rely on this calculation.
 */
package rational.robot.marimba;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;

public class BongoBaseProxy implements IRbtBase {

    /**
     * Null until setObject is called. Every forwarded call targets this object.
     */
    Object theObject = null;

    /**
     * Get object location
     */
    protected Point getLocation(Object oBongo) {
        Object oPoint = RbtReflection.invokeMethod("getLocation", oBongo);
        // A missing location is treated as the origin, so the position sums continue instead of
        // failing on null.
        if (oPoint == null) {
            oPoint = new Point(0, 0);
        }
        return (Point) oPoint;
    }

    /**
     * Has focus
     */
    public boolean hasFocus() {
        return RbtReflection.invokeBooleanMethod("hasFocus", theObject);
    }

    /**
     * Is point in object.
     */
    public boolean isPointInObject(Point oScreenPoint) {
        Point oPresPoint = getLocationOnScreen();
        Point oPoint = getLocation(theObject);
        // Converts the screen point into the parent-relative coordinates that inside expects. A
        // screen point (150,120), widget screen origin (100,100) and local location (10,5) give
        // (60,25).
        oPresPoint.x = oScreenPoint.x - oPresPoint.x + oPoint.x;
        oPresPoint.y = oScreenPoint.y - oPresPoint.y + oPoint.y;
        return RbtReflection.invokeBooleanMethod("inside", theObject, new Object[] {new Integer(oPresPoint.x), new Integer(oPresPoint.y)}, new Class[] {int.class, int.class});
    }

    /**
     * Get upper left corner of object on screen.
     */
    protected Point getLocationOnScreen() {
        Point oPoint = getLocation(theObject);
        Object oParent = getParent();
        boolean bFound = false;
        // Non-Component ancestors add their relative locations. The first Component adds its
        // screen point and ends the walk.
        while (!bFound && oParent != null) {
            Point oTemp = null;
            if (oParent instanceof Component) {
                oTemp = ProxyUtilities.getPointOnScreen(oParent);
                bFound = true;   // calculated
            } else {    // otherwise, it's a Bongo-based class
                oTemp = getLocation(oParent);
            }
            oPoint.x += oTemp.x;
            oPoint.y += oTemp.y;
            oParent = RbtReflection.invokeMethod("getParent", oParent);
        }

        if (bFound == false) {
            // Reached when the parent chain ends without a Component: the player panel's screen
            // position serves as the base.
            Point oTemp = ProxyUtilities.getPointOnScreen(RbtReflection.invokeMethod("getPlayerPanel", theObject));
            oPoint.x += oTemp.x;
            oPoint.y += oTemp.y;
        }

        return oPoint;
    }

    public boolean isEnabled() {
        // Enabled is the inverse of isDisabled.
        if (RbtReflection.invokeBooleanMethod("isDisabled", theObject)) {
            return false;
        }
        return true;
    }

    public boolean isShowing() {
        return RbtReflection.invokeBooleanMethod("isShowing", theObject);
    }

    public Object getParent() {
        return RbtReflection.invokeMethod("getParent", theObject);
    }

    /**
     * Get programmatic name
     */
    public String getProgrammaticName(boolean bCreateNew) {
        return RbtReflection.invokeStringMethod("getName", theObject);
    }

    public boolean isValidProperty(String sName, String sValue, boolean isRegularExpression) {
        // Any property value is accepted, whatever its name or pattern.
        return true;
    }

    public String getToolTip() {
        return RbtReflection.invokeStringMethod("getTip", theObject);
    }

    public int getRobotCommand() {
        return IRbtBase.USE_DEFAULT;
    }

    public String getLabel() {
        return null;
    }

    /**
     * Gets containers rectangle
     *
     * @return Rectangle representing container area
     */
    public Rectangle getScreenRectangle() {
        Point oPoint = getLocationOnScreen();
        // The size is used without a null check, and its width and height become the rectangle's
        // extent.
        Dimension oSize = ProxyUtilities.getSize(theObject);
        return new Rectangle(oPoint.x, oPoint.y, oSize.width, oSize.height);
    }

    public void setObject(Object theObject) {
        this.theObject = theObject;
    }
}
