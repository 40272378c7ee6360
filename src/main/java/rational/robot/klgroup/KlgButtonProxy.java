package rational.robot.klgroup;

import rational.robot.openapi.IRbtButton;
import rational.robot.openapi.RbtReplayAction;

/**
 * A plain KLG button has no checked state, so hasState is false and getState always reports
 * STATE_INDETERMINATE.
 */
public class KlgButtonProxy extends KlgBaseProxy implements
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
	return IRbtButton.STATE_INDETERMINATE;
    }
    
    
    /**
       Retrieves whether the object has a state
    */
    public boolean hasState()
    {
	return false;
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
