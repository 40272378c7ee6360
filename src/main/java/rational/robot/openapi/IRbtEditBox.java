package rational.robot.openapi;

/**
 * Interface for a proxy-class for edit boxes.
 * 
 * @keywords interface, edit box
 */
public abstract interface IRbtEditBox extends IRbtBase
{

	/**
	 * Is the edit field editable?
	 * 
	 * @return is the edit field editable.
	 */
	abstract boolean isEditable();

	/**
	 * Get the text currently in the edit control.
	 * 
	 * @return The text.
	 */
	abstract String getText();

	/**
	 * Get the selected text in the edit control.
	 * 
	 * @return The text.
	 */
	abstract String getSelectedText();

}
