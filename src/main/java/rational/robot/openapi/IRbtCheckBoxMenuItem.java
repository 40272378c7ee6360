package rational.robot.openapi;

/**
 * Interface for a proxy-class for checkbox menu items.
 * 
 * @keywords interface checkbox menu item
 */
public interface IRbtCheckBoxMenuItem extends IRbtMenuItem, IRbtBase
{
	/**
	 * The button is not checked/selected
	 */
	public static final int STATE_NOT_SELECTED = 0;
	/**
	 * The button is checked/selected
	 */
	public static final int STATE_SELECTED = 1;
	/**
	 * The checkbox is neither checked, nor unchecked (a special TriState checkbox).
	 */
	public static final int STATE_INDETERMINATE = 2;
	
	/**
	 * Return the state of the button
	 */
	public abstract int getState();
}
