package rational.robot.cafe;

import rational.robot.awt.AwtBaseProxy;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtScrollBar;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Scrollbar proxy whose values are all read from and written to the wrapped object through
 * reflection.
 */
public class CafeScrollBarProxy extends AwtBaseProxy 
  implements IRbtScrollBar, IRbtBase
{
	/**
	 * Returns the current value of the scroll bar
	 *
	 * @return int with the current value
	 */
	public int getValue()
	{
		return RbtReflection.invokeIntMethod("getValue", theObject);
	}

	/**
	 * Sets the value of the scroll bar.
	 *
	 * @param newValue, int new scroll bar value
	 */
	public void setValue( int newValue )
	{
		Object a[] = {new Integer(newValue)};
		Class  p[] = {int.class};
		RbtReflection.invokeMethod("setValue", theObject, a, p);
	}

	/**
	 * Gets the unit increment of the scrollbar (line up)
	 *
	 * @return int line increment value
	 */
	public int getUnitIncrement()
	{
		return RbtReflection.invokeIntMethod("getUnitIncrement", theObject);
	}

	/**
	 * Gets the block increment of the scrollbar (page down)
	 *
	 * @return int page increment
	 */
	public int getBlockIncrement()
	{
		return RbtReflection.invokeIntMethod("getBlockIncrement", theObject);
	}

	/**
	 * Get the associated object; none is provided for this scrollbar.
	 *
	 * @return Object always null
	 */
	public Object getAssociatedObject()
	{
		return null;
	}

	/**
	 * Return true if the scrollbar is horizontal; false otherwise.
	 *
	 * @return boolean true if scrollbar is horizontal; false otherwise
	 */
	public boolean isHorizontal()
	{
		// Orientation 0 is treated as horizontal. Any other orientation value counts as vertical.
		return (RbtReflection.invokeIntMethod("getOrientation", theObject) == 0) ? true : false;
	}

	/**
	 * Track this for recording.
	 */
	public RbtReplayAction getReplayAction( int delta )
	{
		// Always null, so no replay action is produced for a scrollbar delta.
		return null;
	}
}
