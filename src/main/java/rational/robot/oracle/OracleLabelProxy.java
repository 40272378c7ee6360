/*
 * Exposes a label whose text comes from the target's getText method, read by reflection; a replay
 * action passed in is returned unchanged.
 */
package rational.robot.oracle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtLabel;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class OracleLabelProxy extends OracleBaseProxy implements IRbtLabel, IRbtBase {

    public String getLabel() {
        return RbtReflection.invokeStringMethod("getText", theObject);
    }

    public RbtReplayAction getReplayAction(RbtReplayAction obj) {
        return obj;
    }
}
