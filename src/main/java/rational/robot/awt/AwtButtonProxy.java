package rational.robot.awt;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtButton;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * The Proxy for all AWT Button objects
 */
public class AwtButtonProxy extends AwtBaseProxy implements IRbtButton {
    //////////////////////////////////////////////////////////////////////////////////////////
    // Define default methods of the base class
    //////////////////////////////////////////////////////////////////////////////////////////
    // Only AWT checkbox has state
    public int getState() {
        // Only a checkbox has a state. Anything else reports indeterminate.
        int nState = IRbtButton.STATE_INDETERMINATE;
        if (hasState()) {
            nState = IRbtButton.STATE_NOT_CHECKED;
            // A checkbox maps getState true to checked and anything else to not checked.
            if (RbtReflection.invokeBooleanMethod("getState", theObject))
                nState = IRbtButton.STATE_CHECKED;
        }
        return nState;
    }

    public boolean hasState() {
        if (theObject instanceof java.awt.Checkbox)
            return true;
        return false;
    }

    public int getRobotCommand() {
        // A checkbox with a checkbox group is reported as a radio button. A checkbox without a
        // group falls through to the default command.
        if (theObject instanceof java.awt.Checkbox) {
            // AWT check box or radio button
            // If it belongs to a check box group, it is treated as a
            // radio button.
            if (RbtReflection.invokeMethod("getCheckboxGroup", theObject) != null) return IRbtBase.JAVA_RADIOBUTTON;
        }
        return super.getRobotCommand();
    }

    public String getLabel() {
        String strLabel = RbtReflection.invokeStringMethod("getLabel", theObject);
        // An empty label also falls back to getText. The result can still be null or empty when
        // both are missing.
        if (strLabel == null || strLabel.length() == 0) {
            // label may be null if the button has no text, but only an image.
            strLabel = RbtReflection.invokeStringMethod("getText", theObject);
        }
        return strLabel;
    }

    public RbtReplayAction getReplayAction(RbtReplayAction action) {
        // just pass this action along
        return action;
    }
}
