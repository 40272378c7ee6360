/*
 * Exposes a button that reports no checked state. It finds the label by trying the target's
 * getLabel, then getText, then getText on whatever getContent returns, stopping at the first
 * non-empty result.
 */
package rational.robot.oracle;

import rational.robot.openapi.IRbtButton;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class OracleButtonProxy extends OracleBaseProxy implements IRbtButton {

    /**
     * Paired with hasState returning false; a subclass that tracks state overrides both methods.
     */
    public int getState() {
        return IRbtButton.STATE_INDETERMINATE;
    }

    public boolean hasState() {
        return false;
    }

    public String getLabel() {
        String label = RbtReflection.invokeStringMethod("getLabel", theObject);
        // A null or empty result moves on to the next source. If every source fails, the last
        // value tried is returned, which may be null or empty.
        if (label == null || label.length() == 0) {
            label = RbtReflection.invokeStringMethod("getText", theObject);
            // Fall back to the text of the button's content object
            if (label == null || label.length() == 0) {
                if (RbtReflection.hasMethod("getContent", theObject)) {
                    Object content = RbtReflection.invokeMethod("getContent", theObject);
                    if (content != null) {
                        label = RbtReflection.invokeStringMethod("getText", content);
                    }
                }
            }
        }
        return label;
    }

    public RbtReplayAction getReplayAction(RbtReplayAction obj) {
        return obj;
    }
}
