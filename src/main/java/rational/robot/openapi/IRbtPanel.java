package rational.robot.openapi;

/**
 * Interface for a proxy-class for Panel objects.
 * 
 * @keywords interface. Panel.
 */
public abstract interface IRbtPanel extends IRbtContainer, IRbtBase
{
	/**
	 * Return the replay action for this object.
	 * 
	 * @keywords replay label
	 */
	abstract RbtReplayAction getReplayAction(RbtReplayAction anAction);
}
