package rational.robot.jfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtLabel;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * The Proxy for the Swing JLabel
 */
public class JfcLabelProxy extends JfcBaseProxy implements IRbtLabel, IRbtBase {

    /**
     * The text of the label; without one, its accessible name or the
     * description of its icon.
     */
    public String getLabel() {
        String label = RbtReflection.invokeStringMethod("getText", theObject);
        if (label == null || ((label = label.trim()).length() == 0)) {
            Object accObj = RbtReflection.invokeMethod("getAccessibleContext", theObject);
            if (accObj != null) {
                try {
                    String accLabel = SwingSupport.getAccessibleName(accObj);
                    if (accLabel != null && ((accLabel = accLabel.trim()).length() != 0))
                        return accLabel;
                } catch (Throwable t) {
                    // nothing to do here
                }
            }
            Object icon = RbtReflection.invokeMethod("getIcon", theObject);
            if (icon != null) {
                String description = RbtReflection.invokeStringMethod("getDescription", icon);
                if (description != null && ((description = description.trim()).length() != 0))
                    return description;
            }
            return "";
        }
        return label;
    }

    public RbtReplayAction getReplayAction(RbtReplayAction action) {
        // just pass this action along
        return action;
    }
}
