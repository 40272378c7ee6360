package rational.robot.openapi;

/**
 * Interface for a proxy-class for Menu item objects.
 * 
 * @keywords interface. menu item.
 */
public abstract interface IRbtMenuItem extends IRbtBase
{
	/**
	 * Return the replay action for this menu.
	 * @keywords replay menu menu item
	 */
	abstract RbtReplayAction getReplayAction(RbtReplayAction anAction);

	/**
	 * Get the mnemonic key for the item
	 * 
	 * @return Integer
	 */
	abstract int getMnemonic();

	/**
	 * Is the item highlighted
	 * 
	 * @keywords menu item highlighted
	 */
	abstract boolean isHighlighted();

	/**
	 * Get the associated accelerator text.
	 * 
	 * @keywords menu item accelerator
	 */
	abstract String getAccelerator();

}
