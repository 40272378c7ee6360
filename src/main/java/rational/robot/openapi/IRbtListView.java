package rational.robot.openapi;

/**
 * Interface for a proxy-class for ListView objects.
 * 
 * @keywords interface. List box.
 */
public abstract interface IRbtListView extends IRbtBase
{
	/**
	 * Return the replay action for this object.
	 * 
	 * @keywords replay item list view
	 * @param anIndexList A integer[] representing the items to select.
	 * @param doExtendFlag Is the selection to be extended (only for lists with multiselect). 
	 * @param doCheckFlag Are the items to be checked (only for lists with check boxes).
	 */
	abstract RbtReplayAction getReplayAction(int[] anIndexList, boolean doExtendFlag, boolean doCheckFlag);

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
	 * @keywords selected items in list view multiple selections
	 */
	abstract int[] getSelectedIndices();

	/**
	 * Set a list of multiple selections. Should only be called when allowsMultipleSelections() returns true.
	 * 
	 * @keywords selected items in list view multiple selections
	 */
	abstract void setSelectedIndices(int[] indices);

	/**
	 * Unselect a list of multiple selections. Should only be called when allowsMultipleSelections() returns true.
	 * 
	 * @keywords selected items in list view multiple selections
	 */
	abstract void clearSelectedIndices(int[] indices);
	
	/**
	 * Clear all item selections. Should only be called when allowsMultipleSelections() returns true.
	 * 
	 * @keywords selected items in list view multiple selections
	 */
	abstract void clearSelectedIndices();

	/**
	 * Return the number of items in the list box.
	 * 
	 * @keywords selected items in list view multiple selections
	 */
	abstract int getItemCount();

	/**
	 * Return the number of columns in the list view.
	 * 
	 * @keywords columns list view report
	 */
	abstract int getColumnCount();

	/**
	 * Return the name of the column.
	 * 
	 * @param anIndex The column index.
	 * @keywords columns list view report
	 */
	abstract String getColumnName(int anIndex);

	/**
	 * Does the list view have a column header.
	 * 
	 * @keywords columns list view report
	 */
	abstract boolean hasHeader();

	/**
	 * Return the number of rows in the list view.
	 * 
	 * @keywords columns list view report
	 */
	abstract int getRowCount();

	/**
	 * Return the image of an item at a row and column.
	 * 
	 * @param aRowIndex The row of the item.
	 * @param aColumnIndex The column of the item.
	 * @keywords columns list view report image item
	 */
	abstract String getCellImage(int aRowIndex, int aColumnIndex);

	/**
	 * Does this list box allow mutiple selections.
	 * 
	 * @keywords selected items in list view multiple selections
	 */
	abstract boolean getAllowsMultipleSelections();
}
