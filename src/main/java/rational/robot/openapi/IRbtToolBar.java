package rational.robot.openapi;

/** 
 * Interface for a proxy-class for toolbar objects.
 */
public abstract interface IRbtToolBar
{
	/**
	 * Return the replay action for this object.
	 * 
	 * @keywords replay toolbar
	 */
	abstract RbtReplayAction getReplayAction(RbtReplayAction anAction);
}
