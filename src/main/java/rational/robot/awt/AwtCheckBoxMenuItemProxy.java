package rational.robot.awt;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtCheckBoxMenuItem;
import rational.robot.openapi.IRbtMenuItem;
import rational.robot.openapi.RbtReflection;

/**
 * The Proxy for all AWT CheckBoxMenuItem objects.
 */
public class AwtCheckBoxMenuItemProxy extends AwtMenuItemProxy implements IRbtCheckBoxMenuItem, IRbtMenuItem,
        IRbtBase {
	/**
	 * getState, returns the state of the check box menu as unchecked or checked.
	 * @return Returns 1 if the check box menu item is checked, otherwise 0.
	 */
    public int getState() {
        // Only true from getState counts as selected. Any other result is reported as not
        // selected.
        if (RbtReflection.invokeBooleanMethod("getState", theObject))
            return IRbtCheckBoxMenuItem.STATE_SELECTED;
        return IRbtCheckBoxMenuItem.STATE_NOT_SELECTED;
    }

}
