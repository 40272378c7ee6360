package rational.robot.klgroup;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtLabel;
import rational.robot.openapi.RbtReplayAction;

/**
 * Label proxy. The text comes from the KLG getLabel call through getObjectText.
 */
public class KlgLabelProxy extends KlgBaseProxy implements
	IRbtLabel,
	IRbtBase
{
    
    /**
       Retrieves the text of a label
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
