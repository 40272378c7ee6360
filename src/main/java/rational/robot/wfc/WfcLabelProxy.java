/*
 * Reports a label control's text by calling getText on theObject through RbtReflection, and hands
 * back the replay action it is given unchanged, so a label adds no action of its own.
 */
package rational.robot.wfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtLabel;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Internal use only.
 *
 */
public class WfcLabelProxy extends WfcBaseProxy implements IRbtLabel, IRbtBase {

	/**
	 * Internal use only.
	
	*/
    public String getLabel() {        
        return RbtReflection.invokeStringMethod("getText", theObject);
    }


	/**
	 * Internal use only.
	
	*/
    public RbtReplayAction getReplayAction(RbtReplayAction lastKnownReplayAction) {
        return lastKnownReplayAction;
    }    
}
