package rational.robot.openapi;

/**
 * Interface for a proxy-class for JSpinner components.
 * 
 * @keywords interface jspinner dropdown edit
 */
public abstract interface IRbtSpinner extends IRbtBase
{
	/**
	 * Return the replay action for this object.
	 */
	abstract RbtReplayAction getReplayAction(int anIndex);

	/**
	 * Get the minimum value possible.
	 */
	abstract int getMin();

	/**
	 * Get the Maximum value possible.
	 */
	abstract int getMax();

	/**
	 * Get the item at the index (if not numeric)
	 */
	abstract String getItemImage(int anIndex);

	/**
	 * Is the value numeric
	 */
	abstract boolean isNumeric();

	/**
	 * Is this spinner editable.
	 */
	abstract boolean isEditable();

	/**
	 * Get the indexvalue.
	 */
	abstract int getCurrentItem();

	/**
	 * Set the indexvalue.
	 */
	abstract void setCurrentItem(int anItemValue);

	/**
	 * The value to increment by.
	 */
	abstract int getIncrementBy();

}
