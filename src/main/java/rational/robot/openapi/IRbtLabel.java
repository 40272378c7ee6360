package rational.robot.openapi;

/**
 * Interface for a proxy-class for Label objects.
 * 
 * @keywords interface. Label.
 */
public abstract interface IRbtLabel extends IRbtBase
{
	/**
	 * Return the replay action for this object.
	 * 
	 * @keywords replay label
	 */
	abstract RbtReplayAction getReplayAction(RbtReplayAction anAction);
}
