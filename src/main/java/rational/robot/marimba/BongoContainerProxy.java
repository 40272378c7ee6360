/*
 * Lists a Bongo container's children by reading its widgets array and nwidgets count as fields
 * through reflection, rather than calling methods.
 */
package rational.robot.marimba;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.RbtReflection;

public class BongoContainerProxy extends BongoBaseProxy implements IRbtContainer, IRbtBase {

    public Object getChild(int nIndex) {
        Object oWidgets = RbtReflection.getField("widgets", theObject);
        if (oWidgets != null) {
            Object[] aWidgets = (Object[]) oWidgets;
            // An index past the array end gives null. The count comes from nwidgets, not from the
            // array length.
            if (nIndex < aWidgets.length) {
                return aWidgets[nIndex];
            } else {
                return null;
            }
        }
        return null;
    }

    public int getChildCount() {
        return RbtReflection.getIntField("nwidgets", theObject);
    }
}
