package rational.robot.wfc;

import rational.robot.openapi.RbtReflection;

/**
 * Internal use only.
 *
 */
public class WfcProgressBarProxy extends WfcBaseProxy {

	/**
	 * Internal use only.
	
	*/
    public String getLabel() {
        // The label is the bar's getText result, returned as is.
        return RbtReflection.invokeStringMethod("getText", theObject);
    }
}
