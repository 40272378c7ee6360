/*
 * Exposes a WFC button to the robot as a stateless, non-radio push button. State queries report no
 * state, the label comes from the control's getText, and replay hands back the caller's action
 * unchanged.
 */
package rational.robot.wfc;

import rational.robot.openapi.IRbtButton;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class WfcButtonProxy extends WfcBaseProxy implements IRbtButton{
	
	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtButton#isRadioButton()
	 */
	public boolean isRadioButton(){
		return false;
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtButton#hasState()
	 */
	public boolean hasState(){
		return false;
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtButton#getState()
	 */
	public int getState(){
		return IRbtButton.STATE_INDETERMINATE;
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtButton#getLabel()
	 */
	public String getLabel(){
		// Overrides the base getLabel, which returns an empty string, so buttons are labelled by
		// their text.
		return RbtReflection.invokeStringMethod("getText", theObject);
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtButton#getReplayAction(rational.robot.openapi.RbtReplayAction)
	 */
	public RbtReplayAction getReplayAction(RbtReplayAction action){
		return action;
	}
}
