package rational.robot.openapi;

/**
 * Interface for a proxy-class for a slider.
 * 
 * @keywords interface horizontal slider
 */
public abstract interface IRbtSlider extends IRbtBase
{
	/**
	 * Return the position of the slider.
	 * 
	 * @keywords position slider
	 */
	abstract int getValue();

	/**
	 * Set the position of the slider.
	 * 
	 * @keywords position slider
	 */
	abstract void setValue(int aPosition);

	/**
	 * Return the replay action for this object.
	 * 
	 * @keywords replay slider trackbar
	 */
	abstract RbtReplayAction getReplayAction(int anAction);

	/**
	 * Return the horizontal orientation of the slider.
	 * 
	 * @keywords position slider horizontal
	 */
	abstract boolean isHorizontal();

	/**
	 * Return the major tick spacing for the slider(if any).
	 * 
	 * @keywords position slider
	 */
	abstract int getMajorTickSpacing();

	/**
	 * Does the slider have a minor tick spacing.
	 * 
	 * @keywords position slider
	 */
	abstract boolean hasMinorTickSpacing();
	
	/**
	 * Return the minor tick spacing for the slider(if any).
	 * 
	 * @keywords position slider
	 */
	abstract int getMinorTickSpacing();

}
