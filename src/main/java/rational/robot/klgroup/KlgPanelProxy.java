/*
 * Exposes a wrapped panel's children to the replay framework by calling its component methods
 * reflectively on theObject. Children are fetched by index and counted, and the replay hook hands
 * back the action it was given unchanged.
 */
package rational.robot.klgroup;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtPanel;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/*
 * Klg Panel
 */
public class KlgPanelProxy	
	extends 	KlgBaseProxy		
	implements IRbtPanel, IRbtContainer, IRbtBase		
{

/**
 * getChild method comment.
 */
public Object getChild(int ii) 
{
	return RbtReflection.invokeMethod(
							"getComponent",
							theObject,
							new Object[] {new Integer(ii)},
							new Class[] {int.class});
}
/**
 * getChildCount method comment.
 */
public int getChildCount() 
{
	int	ii;

	ii = 0;
	// Prefers getComponentCount and falls back to countComponents; if neither exists the count
	// stays 0.
	if (RbtReflection.hasMethod("getComponentCount", theObject))
	{
		return RbtReflection.invokeIntMethod("getComponentCount", theObject);
	}
	else if (RbtReflection.hasMethod("countComponents", theObject))
	{
		return RbtReflection.invokeIntMethod("countComponents", theObject);
	}
	return ii;
}
/**
 * getReplayAction method comment.
 */
public RbtReplayAction getReplayAction(RbtReplayAction rra)
{
	/* Not implemented
	 */
	return rra;
}
}
