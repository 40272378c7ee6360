/*
 * Reports whether a checkbox menu item is selected. JCheckBoxMenuItem and its subclasses are read
 * through getState, and any other item through isSelected.
 */
package rational.robot.jfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtCheckBoxMenuItem;
import rational.robot.openapi.IRbtMenuItem;
import rational.robot.openapi.RbtReflection;

public class JfcCheckBoxMenuItemProxy extends JfcMenuItemProxy implements IRbtCheckBoxMenuItem, IRbtMenuItem, IRbtBase
 {

	public JfcCheckBoxMenuItemProxy() {
		super();
	}

public int getState() {
	int state = IRbtCheckBoxMenuItem.STATE_NOT_SELECTED;

	{
		boolean selected = false;
		// Only the JCheckBoxMenuItem check decides which accessor is used. Both accessors map true
		// to STATE_SELECTED.
		if(JfcMenuItemProxy.IsType(theObject, "JCheckBoxMenuItem"))
		{
			selected=RbtReflection.invokeBooleanMethod("getState", theObject);
		}
		else
		{
			selected=RbtReflection.invokeBooleanMethod("isSelected", theObject);
		}
		if(selected)
		{
			state = IRbtCheckBoxMenuItem.STATE_SELECTED;

		}
	}
	return state;
}
}
