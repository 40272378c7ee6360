package rational.robot.cafe;

import rational.robot.awt.AwtBaseProxy;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtEditBox;
import rational.robot.openapi.RbtReflection;

/**
 * Proxy class for Cafe TextField objects.
 */
public class CafeTextFieldProxy extends AwtBaseProxy implements IRbtEditBox, IRbtBase {
	/**
	 * Tells whether this object is editable.
	 * 
	 * @return a boolean value indicating whether this object is editable
	 */
	public boolean isEditable() {
		// Each accessor forwards by reflection to the same-named method on the wrapped text field.
		return RbtReflection.invokeBooleanMethod("isEditable", this.theObject);
	}

	/**
	 * Retrieve the current contents of the text box.
	 * 
	 * @return a String containing the text in the TextField.
	 */
	public String getText() {
		return RbtReflection.invokeStringMethod("getText", this.theObject);
	}

	/**
	 * Retrieve the currently selected text of this object.
	 * 
	 * @return a String containing the currently selected text in the TextField.
	 */
	public String getSelectedText() {
		// The result is whatever the field reports for its current selection.
		return RbtReflection.invokeStringMethod("getSelectedText", this.theObject);
	}
}
