/*
 * Gives a Bongo text widget's edit box view. Text comes from getStringValue, the selection from
 * getSelected and editability from isEditable, each read through reflection on the wrapped object.
 */
package rational.robot.marimba;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtEditBox;
import rational.robot.openapi.RbtReflection;

public class BongoTextProxy extends BongoBaseProxy implements IRbtEditBox, IRbtBase {

    /**
     * IsEditable
     */
    public boolean isEditable() {
        return RbtReflection.invokeBooleanMethod("isEditable", theObject);
    }

    /**
     * GetText
     */
    public String getText() {
        return RbtReflection.invokeStringMethod("getStringValue", theObject);
    }

    /**
     * Get selected text
     */
    public String getSelectedText() {
        return RbtReflection.invokeStringMethod("getSelected", theObject);
    }
}
