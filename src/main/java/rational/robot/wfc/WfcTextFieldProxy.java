/*
 * Reads an edit box's state from the control in theObject through RbtReflection: the box is
 * editable exactly when getReadOnly returns false, and getText and getSelectedText pass the
 * control's strings through.
 */
package rational.robot.wfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtEditBox;
import rational.robot.openapi.RbtReflection;

/**
 * Internal use only.
 *
 */
public class WfcTextFieldProxy extends WfcBaseProxy implements IRbtEditBox, IRbtBase {

	/**
	 * Internal use only.
	
	*/
    public boolean isEditable()
    {

        boolean isReadOnly = RbtReflection.invokeBooleanMethod("getReadOnly", theObject);

        return (isReadOnly) ? false : true;
        
    }


	/**
	 * Internal use only.
	
	*/
    public String getText()
    {        
        return RbtReflection.invokeStringMethod("getText", theObject);
        
    }


	/**
	 * Internal use only.
	
	*/
    public String getSelectedText()
    {        
        return RbtReflection.invokeStringMethod("getSelectedText", theObject);
        
    }

}
