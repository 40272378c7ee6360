package rational.robot.klgroup;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtButton;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Checkbox proxy. hasState is always true and the state is read from the KLG component.
 */
public class KlgCheckBoxProxy extends KlgBaseProxy implements
	IRbtButton
{

    /**
       Retrieves the state of an object. ONLY applicable to checkbox types
       @return int. Return values are: 0, 1
       0 = unchecked
       1 = checked
       2 = N/A
    */
    public int getState()
    {
	// The value is passed through as the component returns it, with no mapping onto the documented
	// codes.
	return RbtReflection.invokeIntMethod("getState", theObject);
    }
    
    
    /**
       Retrieves whether the object has a state
    */
    public boolean hasState()
    {
	return true;
    }
    
    
    /**
       Retrieves the Robot command associated with the KLG component
    */
    public int getRobotCommand()
    {
	Object checkboxgroup = RbtReflection.invokeMethod("getCheckboxGroup",
							  theObject);
	
	// Checkboxes in a group with radio behavior select a single item
	if (checkboxgroup != null &&
	    RbtReflection.invokeBooleanMethod("getRadioBehavior",
					      checkboxgroup))
	{
	    return IRbtBase.JAVA_RADIOBUTTON;
	}
	
	return super.getRobotCommand();
    }
    
    
    /**
       Retrieves the label text associated with this object
    */
    public String getLabel()
    {
	return getLabelText();
    }
    
    
    /**
       Returns the given replay action unchanged
    */
    public RbtReplayAction getReplayAction(RbtReplayAction rra)
    {
	return rra;
    }
}
