/*
 * Handles a Swing panel as a plain container whose replay action is the caller's own action,
 * returned as given.
 */
package rational.robot.jfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtPanel;
import rational.robot.openapi.RbtReplayAction;

public class JfcPanelProxy
        extends JfcContainerProxy
        implements IRbtPanel, IRbtContainer, IRbtBase {

    public RbtReplayAction getReplayAction(RbtReplayAction ra) {
        return ra;
    }

}
