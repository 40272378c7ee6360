package rational.robot.awt;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtLabel;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * The Proxy for all AWT Label objects
 */
public class AwtLabelProxy extends AwtBaseProxy implements IRbtLabel, IRbtBase {
    //////////////////////////////////////////////////////////////////////////////////////////
    // Define default abstract methods of the base class
    //////////////////////////////////////////////////////////////////////////////////////////
    public String getLabel() {
        // The label is the text as returned, without trimming, and may be null.
        return RbtReflection.invokeStringMethod("getText", theObject);
    }


    /**
     * The action is passed along unchanged, since a label needs no adjustment.
     */
    public RbtReplayAction getReplayAction(RbtReplayAction action) {
        // just pass this action along
        return action;
    }
}
