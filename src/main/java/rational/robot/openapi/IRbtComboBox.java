package rational.robot.openapi;

/**
 * Interface for a proxy-class for comboboxes.
 */
public abstract interface IRbtComboBox extends IRbtBase
{
	/**
	 * Return the replay action for this object.
	 * 
	 * @keywords replay, item, combobox
	 */
	abstract RbtReplayAction getReplayAction();

	/**
	 * Return true if the component is an editable combo box.
	 * 
	 * @keywords combobox, editable
	 */
	abstract boolean isEditable();

	/**
	 * Return the item that is currently selected in the combo box.
	 * 
	 * @keywords combobox
	 */
	abstract int getSelectedIndex();

	/**
	 * Set/Select the item that is currently selected in the combo box.
	 * 
	 * @keywords combobox
	 */
	abstract void setSelectedIndex(int anIndex);

	/**
	 * Return the number of items in the combo box.
	 * 
	 * @keywords combobox
	 */
	abstract int getItemCount();

	/**
	 * Return the item image at a specific index.
	 * 
	 * @param anIndex The image to return.
	 * @keywords combobox image item
	 */
	abstract String getItemImage(int anIndex);

	/**
	 * Return the ListBox associated with the combobox.
	 */
	public abstract Object getAssociatedComboListBox();

	/**
	 * Return the item off the list based on text.
	 * If more than one exists, the results will be undefined.
	 * 
	 * @param anImageText The image text to find.
	 * @keywords combobox image item
	 */
	abstract int getItem(String anImageText);

}
