package rational.robot.openapi;

/**
 *  Interface for a proxy-class for separator menu items.
 *  
 * @keywords interface menu separator
 */
public abstract interface IRbtMenuSeparator extends IRbtBase
{
	/**
	 * Return a replay action to get this item.
	 */
	abstract RbtReplayAction getReplayAction();
}
