package rational.robot.jfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtEditBox;
import rational.robot.openapi.RbtReflection;

/**
 * The Proxy for the Swing text components: JTextField, JTextArea,
 * JPasswordField, JTextPane and JEditorPane
 */
public class JfcTextFieldProxy extends JfcBaseProxy implements IRbtEditBox, IRbtBase {

    /**
     * Whether the text component is editable.
     */
    public boolean isEditable() {
        return RbtReflection.invokeBooleanMethod("isEditable", theObject);
    }

    /**
     * Gets the entire text of the text component.
     */
    public String getText() {
        return RbtReflection.invokeStringMethod("getText", theObject);
    }

    /**
     * Gets the selected text of the text component.
     */
    public String getSelectedText() {
        return RbtReflection.invokeStringMethod("getSelectedText", theObject);
    }
}
