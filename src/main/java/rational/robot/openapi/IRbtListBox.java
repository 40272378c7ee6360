package rational.robot.openapi;

/**
 * Interface for a proxy-class for ListBox objects.
 * 
 * @keywords interface. List box.
 */
public abstract interface IRbtListBox extends IRbtBase
{
	/**
	 * Return the replay action for this object.
	 * 
	 * @keywords replay item list
	 * @param anIndexList A integer[] representing the items to select.
	 * @param anUncheckList A integer[] representing the items to uncheck.
	 * @param doExtendFlag Is the selection to be extended (only for lists with multiselect). 
	 * @param doCheckFlag Are the items to be checked (only for lists with check boxes).
	 */
	abstract RbtReplayAction getReplayAction(int[] anIndexList, int[] anUncheckList, boolean doExtendFlag, boolean doCheckFlag);

	/**
	 * Does this list box have a checked state.
	 * 
	 * @keywords checked items in list
	 */
	abstract boolean hasCheckedState();

	/**
	 * Return the item off the list based on text.
	 * If more than one exists, the results will be undefined.
	 * 
	 * @param anImageText The image text to find. 
	 * @keywords selected items in list
	 */
	abstract int getItem(String anImageText);

	/**
	 * Return the item image at a specific index.
	 * 
	 * @param anIndex The image to return.
	 * @keywords selected items in list image item
	 */
	abstract String getItemImage(int anIndex);

	/**
	 * Return a list of all multiple selected indices; null if none. Should only be called when allowsMultipleSelections() returns
	 * true.
	 * 
	 * @keywords selected items in list multiple selections
	 */
	abstract int[] getSelectedIndices();

	/**
	 * Set a list of multiple selections. Should only be called when allowsMultipleSelections() returns true.
	 * 
	 * @keywords selected items in list multiple selections
	 */
	abstract void setSelectedIndices(int[] indices);

	/**
	 * Unselect a list of multiple selections. Should only be called when allowsMultipleSelections() returns true.
	 * 
	 * @keywords selected items in list multiple selections
	 */
	abstract void clearSelectedIndices(int[] indices);
	
	/**
	 * Clear all item selections. Should only be called when allowsMultipleSelections() returns true.
	 * 
	 * @keywords selected items in list multiple selections
	 */
	abstract void clearSelectedIndices();

	/**
	 * Return a list of all checked indices; null if none.
	 * 
	 * @keywords checked items in list
	 */
	abstract int[] getCheckedIndices();

	/**
	 * Check a list of items.
	 * 
	 * @keywords checked items in list
	 */
	abstract void setCheckedIndices(int[] indices);

	/**
	 * Clear the checks of a supplied list of items.
	 * 
	 * @keywords checked items in list
	 */
	abstract void clearCheckedIndices(int[] indices);
		
	/**
	 * Return the number of items in the list box.
	 * 
	 * @keywords selected items in list multiple selections
	 */
	abstract int getItemCount();

	/**
	 * Does this list box allow mutiple selections.
	 * 
	 * @keywords selected items in list multiple selections
	 */
	abstract boolean getAllowsMultipleSelections();
}
