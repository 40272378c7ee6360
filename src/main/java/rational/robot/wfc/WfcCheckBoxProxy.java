/*
 * Reports a WFC check box's checked state and text to the robot through reflection. getState maps
 * the control's getChecked result onto the IRbtButton state constants, and replay passes the
 * default action through unchanged.
 */
package rational.robot.wfc;

import rational.robot.openapi.IRbtButton;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

///////////////////////////////////////////////////////////////////////////////
//  Overview:
//  This class handles concerns specific to check boxes.
///////////////////////////////////////////////////////////////////////////////
public class WfcCheckBoxProxy extends WfcBaseProxy implements IRbtButton{

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtButton#hasState()
	 */
	public boolean hasState(){
		return true;
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtButton#getState()
	 */
	public int getState(){
		int state = IRbtButton.STATE_INDETERMINATE;
		// hasState returns true in this class, so the indeterminate value survives only if a
		// subclass overrides hasState to return false.
		if( hasState() ){
			state = IRbtButton.STATE_NOT_CHECKED;
			if( RbtReflection.invokeBooleanMethod("getChecked", theObject) ){
				state = IRbtButton.STATE_CHECKED;
			}
		}
		return state;
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtButton#getLabel()
	 */
	public String getLabel(){
		return RbtReflection.invokeStringMethod("getText", theObject);
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtButton#getReplayAction(rational.robot.openapi.RbtReplayAction)
	 */
	public RbtReplayAction getReplayAction(RbtReplayAction defaultAction){
		return defaultAction;
	}

}
