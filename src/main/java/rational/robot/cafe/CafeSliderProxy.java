/*
 * Slider proxy that reads and writes the value by reflection and reports the tick frequency as
 * major spacing with no minor spacing. It infers orientation from class names.
 */
package rational.robot.cafe;

import rational.robot.awt.AwtBaseProxy;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtSlider;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class CafeSliderProxy extends AwtBaseProxy 
  	 implements IRbtSlider, IRbtBase 
{
	public int getValue()
	{	
		return RbtReflection.invokeIntMethod("getValue", theObject);
	}
	
	public void setValue( int value )
	{
		Object a[] = {new Integer(value)};
		Class  n[] = {int.class};
		RbtReflection.invokeMethod("setValue", theObject, a, n);
	}
	
	public int getMajorTickSpacing()
	{
		return RbtReflection.invokeIntMethod("getTickFreq", theObject);
	}
	
	public int getMinorTickSpacing()
	{
		return 0;
	}
	
	public boolean hasMinorTickSpacing()
	{
		return false;
	}
	
	public boolean isHorizontal()
	{
		// Checks the simple class name (after the last dot) of each class up the hierarchy; any
		// class named VerticalSlider means vertical, and reaching the top without a match means
		// horizontal.
		Class c = theObject.getClass();
		String name;
		
		while(c != null)
		{
			name = c.getName();
			int idx = name.lastIndexOf('.');
			if(idx > 0)
				name = name.substring(idx + 1, name.length());
			if(name.equals("VerticalSlider"))
				return false;
				
			c = c.getSuperclass();
		}
		return true;
	}
	
	public RbtReplayAction getReplayAction( int delta )
	{
		return null;
	}
}
