package rational.robot.openapi;

/**
 * Interface for a proxy-class for a scrollbar.
 * 
 * @keywords interface vertical scrollbar
 */
public abstract interface IRbtScrollBar extends IRbtBase
{
	/**
	 * Return the position of the scrollbar.
	 */
	abstract int getValue();

	/**
	 * Set the position of the scrollbar.
	 * 
	 * @param aPosition The position to set to.
	 */
	abstract void setValue(int aPosition);

	/**
	 * Is the scrollbar horizontal.
	 */
	abstract boolean isHorizontal();

	/**
	 * Get the amount to increment by.
	 */
	abstract int getUnitIncrement();

	/**
	 * Get the amount to increment by when clicking on the scroll bar yet not on the thumb or one of the buttons.
	 */
	abstract int getBlockIncrement();

	/**
	 * Get the object this scroll bar is associated with.
	 */
	abstract Object getAssociatedObject();

	/**
	 * Return the replay action for this object.
	 * 
	 * @keywords replay scrollbar
	 */
	abstract RbtReplayAction getReplayAction(int anAction);
}
