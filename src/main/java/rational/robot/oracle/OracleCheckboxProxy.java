/*
 * Extends the button proxy so a checkbox reports state: hasState is true here, so getState maps
 * the target's isSelected result to checked or not checked.
 */
package rational.robot.oracle;

import rational.robot.openapi.IRbtButton;
import rational.robot.openapi.RbtReflection;

public class OracleCheckboxProxy extends OracleButtonProxy implements IRbtButton {

    public int getState() {
        int ret = IRbtButton.STATE_INDETERMINATE;
        if (hasState()) {
            ret = IRbtButton.STATE_NOT_CHECKED;
            if (RbtReflection.invokeBooleanMethod("isSelected", theObject)) {
                ret = IRbtButton.STATE_CHECKED;
            }
        }
        return ret;
    }

    public boolean hasState() {
        return true;
    }
}
