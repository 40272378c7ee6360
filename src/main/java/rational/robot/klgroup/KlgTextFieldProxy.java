/*
 * Gives a text field's edit box state by forwarding isEditable, getText and getSelectedText to the
 * wrapped object through reflection, one call each, with no caching or conversion of the results.
 */
package rational.robot.klgroup;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtEditBox;
import rational.robot.openapi.RbtReflection;

/**
 * Proxy for KLG TextField objects
 */
public class KlgTextFieldProxy extends KlgBaseProxy implements IRbtEditBox, IRbtBase {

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
        return RbtReflection.invokeStringMethod("getText", theObject);
    }

    /**
     * Get selected text
     */
    public String getSelectedText() {
        return RbtReflection.invokeStringMethod("getSelectedText", theObject);
    }
}
