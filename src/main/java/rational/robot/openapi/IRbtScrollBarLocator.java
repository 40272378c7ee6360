package rational.robot.openapi;

/**
 * Locator for a horizontal or vertical scrollbar.
 * 
 * @keywords interface horizontal vertical scrollbar
 */
public abstract interface IRbtScrollBarLocator
{
	/**
	 * Get the vertical scroll bar.
	 */
	abstract Object getVerticalScrollbar();

	/**
	 * Get the horizontal scroll bar associated with this object.
	 */
	abstract Object getHorizontalScrollbar();
}
