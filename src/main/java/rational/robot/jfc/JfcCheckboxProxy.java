/*
 * Proxy for a checkbox. Its state comes from isSelected, and its label from getLabel with getText
 * as the fallback when the label is null or empty.
 */
package rational.robot.jfc;

import rational.robot.openapi.IRbtButton;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class JfcCheckboxProxy extends JfcBaseProxy implements IRbtButton
 {
	public  JfcCheckboxProxy(){
		super();
	}

public int getState() {
	int state = IRbtButton.STATE_INDETERMINATE;
	
	// hasState is always true, so the indeterminate starting value is never returned.
	if(hasState()) {
		boolean selected=RbtReflection.invokeBooleanMethod("isSelected", theObject);
		if(selected) {
			state = IRbtButton.STATE_CHECKED;
		}
		else {
			state = IRbtButton.STATE_NOT_CHECKED;
		}
	}
	return state;
}

public boolean hasState() {
	return true;
}

public String getLabel() {

	String label=RbtReflection.invokeStringMethod("getLabel", theObject);
	if((IsNull(label))) {
		label=RbtReflection.invokeStringMethod("getText", theObject);
	}
	return label;
}

public RbtReplayAction getReplayAction(RbtReplayAction action) {
	return action;
}
}
