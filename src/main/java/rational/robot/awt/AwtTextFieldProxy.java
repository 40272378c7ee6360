package rational.robot.awt;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtEditBox;
import rational.robot.openapi.RbtReflection;

/**
 * Edit box proxy that only reads state: editability, full text and selected text, each through
 * reflection.
 */
public class AwtTextFieldProxy extends AwtBaseProxy implements IRbtEditBox, IRbtBase {

    /**
     * Whether the text field is editable.
     */
    public boolean isEditable() {
        return RbtReflection.invokeBooleanMethod("isEditable", theObject);
    }
 
    /**
     * Gets the entire text of the text field.
     */
    public String getText() {
        return RbtReflection.invokeStringMethod("getText", theObject);
    }

    /**
     * Gets the selected text of the text field.
     */
    public String getSelectedText() {
        return RbtReflection.invokeStringMethod("getSelectedText", theObject);
    }

}
