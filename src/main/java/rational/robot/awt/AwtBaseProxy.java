package rational.robot.awt;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.JavaAppRootSupport;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;

/**
 * The base Proxy for all simple AWT objects.
 */
public class AwtBaseProxy implements IRbtBase {
    //////////////////////////////////////////////////////////////////////////////////////////
    // Define locals
    //////////////////////////////////////////////////////////////////////////////////////////
    public Object theObject             = null;

    //////////////////////////////////////////////////////////////////////////////////////////
    // Define default abstract methods of the base class
    //////////////////////////////////////////////////////////////////////////////////////////
    public boolean hasFocus() {
        // object may not always have focus. We don't check here.
        return false;
    }

    /**
     * Could also be located in the super class, but for clarity reason, it is
     * implemented here.
     */
    public boolean isPointInObject(Point ptGlobal) {
        // Edges count as inside, so a rectangle at (10, 20) of size 100 x 50 takes x from 10 to
        // 110 and y from 20 to 70. With no rectangle the point is never inside.
        Rectangle rectInObject = getScreenRectangle();
        if (rectInObject != null && ptGlobal.x >= rectInObject.x && ptGlobal.x <= rectInObject.x + rectInObject.width
                && ptGlobal.y >= rectInObject.y && ptGlobal.y <= rectInObject.y + rectInObject.height)
                    return true;
        return false;
    }

    public boolean isEnabled() {
        // All queries below are reflective calls on theObject, so setObject must have been called
        // first.
        return RbtReflection.invokeBooleanMethod("isEnabled", theObject);
    }

    public boolean isShowing() {
        return RbtReflection.invokeBooleanMethod("isShowing", theObject);
    }

    public Object getParent() {
        return RbtReflection.invokeMethod("getParent", theObject);
    }

    public String getProgrammaticName(boolean bAllowableUIOnly) {
        // The name is trimmed before any test, so a name of only blanks counts as empty.
        String strName = RbtReflection.invokeStringMethod("getName", theObject);
        if (strName != null) {
            strName = strName.trim();
            int nLength = strName.length();
            // A name of two or more characters starting with '.' or '_' is returned without the UI
            // component check.
            if (nLength > 1 && (strName.charAt(0) == '.' || strName.charAt(0) == '_'))
                // names starting with '.' or '_' are returned without the UI check
                return strName;
            // Any other non-empty name is returned only when bAllowableUIOnly is true or theObject
            // is a UI component. Otherwise the result is "", never null.
            if (nLength > 0 && (bAllowableUIOnly == true || JavaAppRootSupport.isUIComp(theObject)))
                return strName;
        }
        return "";
    }

    public boolean isValidProperty(java.lang.String name, java.lang.String value, boolean regExpr) {
        return true;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // Define some helpers
    //////////////////////////////////////////////////////////////////////////////////////////
    private void Debug(String str) {
    }

    /**
     * Return "tooltip" of the object
     */
    public String getToolTip() {
        return null;
    }

    public int getRobotCommand() {
        return IRbtBase.USE_DEFAULT;
    }

    public String getLabel() {
        return null;
    }

    /**
     * @return Returns the absolute rectangle on the screen
     */
    public Rectangle getScreenRectangle() {
        // A location of (0, 0) together with a size of 0 x 0 is taken as no rectangle, and null is
        // returned. Callers must handle null.
        Point ptScreenLoc = ProxyUtilities.getPointOnScreen(theObject);
        Dimension dim = ProxyUtilities.getSize(theObject);

        if (ptScreenLoc.x != 0 || ptScreenLoc.y != 0 || dim.width != 0 || dim.height != 0) return new Rectangle(
                ptScreenLoc, dim);
        else
            return null;
    }

    public void setObject(Object object) {
        // The proxy keeps no other state about the object, so it can be pointed at a new object at
        // any time.
        theObject = object;
    }
}
