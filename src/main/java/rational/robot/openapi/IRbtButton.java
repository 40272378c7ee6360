package rational.robot.openapi;

/**
 * Interface for a proxy-class for buttons.
 * 
 * @keywords interface, command button
 */
public abstract interface IRbtButton extends IRbtBase
{
	/**
	 * The button is not checked.
	 */
	public static final int STATE_NOT_CHECKED = 0;
	/**
	 * The button is checked.
	 */
	public static final int STATE_CHECKED = 1;
	/**
	 * The button is in an indeterminate state (neither checked, nor unchecked).
	 */
	public static final int STATE_INDETERMINATE = 2;

	/**
	 * Return the state of the button
	 */
	abstract int getState();

	/**
	 * Return true if the button has a checked or selected state, i.e. the button is a checkbox, a radio button, a toggle button or
	 * item thereof.
	 */
	abstract boolean hasState();

	/**
	 * Return the replay action for this button.
	 * 
	 * @param anAction
	 *            the JavaAction for the click
	 * @keywords replay action
	 */
	abstract RbtReplayAction getReplayAction(RbtReplayAction anAction);

}
