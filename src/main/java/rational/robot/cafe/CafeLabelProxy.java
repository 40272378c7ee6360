package rational.robot.cafe;

import rational.robot.awt.AwtBaseProxy;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtLabel;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class CafeLabelProxy extends AwtBaseProxy implements IRbtLabel, IRbtBase {
    /**
     * Gets the text of the label.
     */
    public String getLabel() {
        return RbtReflection.invokeStringMethod("getText", theObject);
    }

    /**
     * This method does nothing. Just returns the parameter passed.
     */
    public RbtReplayAction getReplayAction(RbtReplayAction ra) {
        return ra;
    }

}
