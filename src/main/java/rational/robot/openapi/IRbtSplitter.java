package rational.robot.openapi;

/**
 * Interface for a proxy-class for splitter components.
 * 
 * @keywords interface JSplitter dividor handle
 */
public abstract interface IRbtSplitter extends IRbtBase
{
	/**
	 * Get the dividor value
	 * 
	 * @keywords Splitter Pane
	 */
	abstract int getDividerValue();

	/**
	 * Set the dividor value
	 * 
	 * @keywords Splitter Pane
	 */
	abstract void setDividerValue(int aValue);

	/**
	 * Is this splitter horizontal sizing
	 * 
	 * @keywords Splitter Pane
	 */
	abstract boolean isHorizontal();

	/**
	 * Return the replay action for this object.
	 * 
	 * @keywords replay splitter handle
	 */
	abstract RbtReplayAction getReplayAction(int anAction);

}
