/*
 * Exposes a text field as an edit box by reading isEditable, getText and getSelectedText from the
 * target through reflection, with no logic of its own.
 */
package rational.robot.oracle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtEditBox;
import rational.robot.openapi.RbtReflection;

public class OracleTextFieldProxy
        extends OracleBaseProxy implements IRbtEditBox, IRbtBase {

    /*
     * @see  IRbtEditBox#isEditable
     */
    public boolean isEditable() {
        return RbtReflection.invokeBooleanMethod("isEditable", theObject);
    }

    /*
     * @see  IRbtEditBox#getText
     */
    public String getText() {
        return RbtReflection.invokeStringMethod("getText", theObject);
    }

    /*
     * @see  IRbtEditBox#getSelectedText
     */
    public String getSelectedText() {
        return RbtReflection.invokeStringMethod("getSelectedText", theObject);
    }
}
