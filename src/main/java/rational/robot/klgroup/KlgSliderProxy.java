/*
 * Maps a slider's value, tick spacing and orientation onto the replay slider interface through
 * reflective calls on theObject. Tick spacings come from its block and unit increments, and no
 * replay action is built.
 */
package rational.robot.klgroup;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtSlider;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/*
 * Klg Slider
 */
public class KlgSliderProxy	
	extends 	KlgBaseProxy		
	implements IRbtSlider, IRbtBase		
{

/**
 * getValue method comment.
 */
public int getValue() 
{
	return RbtReflection.invokeIntMethod("getValue", theObject);
}
/**
 * setValue method comment.
 */
public void setValue(int ii) 
{
	RbtReflection.invokeMethod(
							"setValue", 
							theObject,
							new Object[] {new Integer(ii)},
							new Class[] {int.class});
}
/**
 * getMajorTickSpacing method comment.
 */
public int getMajorTickSpacing() 
{
	// Major spacing is read from the block increment; minor spacing below uses the unit increment.
	return RbtReflection.invokeIntMethod("getBlockIncrement", theObject);
}
/**
 * getMinorTickSpacing method comment.
 */
public int getMinorTickSpacing() 
{
	return RbtReflection.invokeIntMethod("getUnitIncrement", theObject);
}/**
 * hasMinorTickSpacing method comment.
 */
public boolean hasMinorTickSpacing() 
{
	return true;
}/**
 * isHorizontal method comment.
 */
public boolean isHorizontal() 
{
	int			iOrient;

	iOrient = RbtReflection.invokeIntMethod("getOrientation", theObject);
	// Only orientation code 0 reads as horizontal; any other value counts as vertical.
	if (iOrient != 0) 
	{
		return false;
	}
	return true;
}
/**
 * getReplayAction method comment.
 */
public RbtReplayAction getReplayAction(int iWhat)
{
	/* Not implemented
	 */
	return null;
}
}
