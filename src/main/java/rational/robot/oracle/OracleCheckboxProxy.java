package rational.robot.oracle;

import rational.robot.openapi.IRbtButton;
import rational.robot.openapi.RbtReflection;

public class OracleCheckboxProxy extends OracleButtonProxy implements IRbtButton {

    public int getState() {
        int ret = 2;
        if (hasState()) {
            ret = 0;
            if (RbtReflection.invokeBooleanMethod("isSelected", theObject)) {
                ret = 1;
            }
        }
        return ret;
    }

    public boolean hasState() {
        return true;
    }
}
