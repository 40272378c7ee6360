package rational.robot.jfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtToolBar;
import rational.robot.openapi.RbtReplayAction;

/**
 * The Proxy for the Swing JToolBar (and its separators)
 */
public class JfcToolBarProxy
        extends JfcContainerProxy
        implements IRbtToolBar, IRbtContainer, IRbtBase {

    public RbtReplayAction getReplayAction(RbtReplayAction ra) {
        return ra;
    }

}
