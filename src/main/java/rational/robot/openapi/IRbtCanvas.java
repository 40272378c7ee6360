package rational.robot.openapi;

import java.awt.Point;

/**
 * Interface for a proxy-class for Canvas objects.
 * 
 * @keywords interface Canvas.
 */
public abstract interface IRbtCanvas
{
	/**
	 * Return the replay action for this location in this canvas.
	 * 
	 * @param aParameter The result of getAreaAtPoint().
	 * @keywords replay canvas
	 */
	abstract RbtReplayAction getReplayAction(Object aParameter, RbtReplayAction anAction);

	/**
 	 * Returns the replay action for this canvas.
	 * 
	 * @param anAction The action to perform.
	 * @keywords replay canvas
	 */
	abstract RbtReplayAction getReplayAction(RbtReplayAction anAction);

	/**
	 * Return the number of areas on this canvas.
	 * Use in conjunction with getArea(). 
	 * 
	 * @see #getArea(int)
 	 * @keywords canvas
	 */
	abstract int getAreaCount();

	/**
	 * Return the area descipription.
	 * 
	 * @param anArea The result of a call to getArea().
	 * @keywords canvas
	 */
	abstract String getAreaDescription(Object anArea);

	/**
	 * Return the area at an index.
	 * Use in conjunction with getAreaCount().
	 * 
	 * @param anIndex The area to get.
	 */
	abstract Object getArea(int anIndex);
	
	/**
	 * Get the name of the area on this canvas at the location.
	 * 
	 * @param anArea The result of a call to getArea(). 
	 * @keywords canvas
	 */
	abstract String getAreaName(Object anArea);
	
	/**
	 * Get the area to at this point on this canvas.
	 */
	abstract Object getAreaAtPoint(java.awt.Point aPoint);

}
