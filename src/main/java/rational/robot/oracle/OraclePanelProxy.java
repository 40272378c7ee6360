/*
 * A container proxy for panels: it inherits child lookup from OracleContainerProxy and returns any
 * replay action given to it unchanged.
 */
package rational.robot.oracle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtPanel;
import rational.robot.openapi.RbtReplayAction;

public class OraclePanelProxy
        extends OracleContainerProxy
        implements IRbtPanel, IRbtContainer, IRbtBase {

    public RbtReplayAction getReplayAction(RbtReplayAction obj) {
        return obj;
    }
}
