/*
 * Proxy for a button that reports no checked state. It reads the label from getLabel, falling back
 * to getText when that is null or empty.
 */
package rational.robot.jfc;

import rational.robot.openapi.IRbtButton;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class JfcButtonProxy extends JfcBaseProxy implements  IRbtButton
 {
	public  JfcButtonProxy(){
		super();
	}

public int getState() {
	return IRbtButton.STATE_INDETERMINATE;
}

public boolean hasState() {
	return false;
}

public String  getLabel() {

	String label=RbtReflection.invokeStringMethod("getLabel", theObject);
	if((IsNull(label))) {
		label=RbtReflection.invokeStringMethod("getText", theObject);
	}
	return label;
}

/**
 * The replay action is returned unchanged.
 */
public RbtReplayAction getReplayAction(RbtReplayAction action) {
	return action;
}
}
