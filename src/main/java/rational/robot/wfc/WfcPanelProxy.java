/*
 * Treats a panel as a container that adds no action of its own: getReplayAction returns the action
 * it receives unchanged.
 */
package rational.robot.wfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtPanel;
import rational.robot.openapi.RbtReplayAction;

/**
 * Internal use only.
 *
 */
public class WfcPanelProxy extends WfcContainerProxy implements IRbtPanel, IRbtContainer, IRbtBase {

	/**
	 * Internal use only.
	
	*/
    public RbtReplayAction getReplayAction(RbtReplayAction lastKnownReplayAction)
    {
    	return lastKnownReplayAction;
    }

}
