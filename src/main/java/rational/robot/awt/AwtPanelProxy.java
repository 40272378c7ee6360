package rational.robot.awt;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtPanel;
import rational.robot.openapi.RbtReplayAction;

/**
 * Window proxies extend this class. A panel adds no replay behaviour and passes the action through
 * unchanged.
 */
public class AwtPanelProxy extends AwtContainerProxy implements IRbtPanel, IRbtContainer, IRbtBase {

    /**
     * This method does nothing. Just returns the parameter passed.
     */
    public RbtReplayAction getReplayAction(RbtReplayAction ra) {
        return ra;
    }

}
