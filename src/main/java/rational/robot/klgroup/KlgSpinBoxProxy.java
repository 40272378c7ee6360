package rational.robot.klgroup;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.awt.AwtBaseProxy;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtSpinner;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/*
 * Klg Spin Box
 */
public class KlgSpinBoxProxy
	extends 	KlgBaseProxy	
	implements IRbtSpinner, IRbtBase		
{

/*
 * getIncrement method comment.
 */
public int getIncrementBy() 
{
	return RbtReflection.invokeIntMethod("getIncrement", theObject);
}
/**
 * getMinimum method comment.
 */
public int getMin() 
{
	return RbtReflection.invokeIntMethod("getMinimum", theObject);
}
/**
 * isNumeric method comment.
 */
public boolean isNumeric() 
{
	return true;
}
/**
 * Numeric spin box has no item images
 * @param nitem
 * @return null
 */
public String getItemImage(int nitem) 
{
	return null;
}
/**
 * getMaximum method comment.
 */
public int getMax()
{
	return RbtReflection.invokeIntMethod("getMaximum", theObject);
}
/**
 * isEditable method comment.
 */
public boolean isEditable()
{
	return ( RbtReflection.invokeBooleanMethod("isEditable", theObject));
}
/*
 * Get screen X,Y for the center of the given arrow button
 */
private Point getCenterPoint(Object theArrow) 
{
	AwtBaseProxy	awtBase;
	Rectangle		rectItem;
	int				x;
	int				y;

	awtBase = new AwtBaseProxy();
	awtBase.setObject(theArrow);
	rectItem = awtBase.getScreenRectangle();
	// Center of the arrow's screen rectangle. Example: x 300 and width 16 give x 308.
	x = rectItem.x + rectItem.width / 2;
	y = rectItem.y + rectItem.height / 2;
	return new Point(x, y);
}
public int 		getCurrentItem()
{
	return RbtReflection.invokeIntMethod("getIntValue", theObject);
}
public void 		setCurrentItem(int ii)
{
	RbtReflection.invokeMethod(
							"setIntValue", 
							theObject,
							new Object[] {new Integer(ii)},
							new Class[] {int.class});
}
/**
 * Replay a click on the arrow that moves toward the requested value
 * @param ii target value
 * @return replay action, or null
 */
public RbtReplayAction getReplayAction(int ii) 
{
	RbtReplayAction replay;
	Point			point;
	Object			spinbtn;
	int 			currentitem;
	int 			deltaitem;
	int 			newitem;

	/* Should never move more than specified increment 
	 */
	replay = null;
	
	/* Get current item, if already at the target, nothing to do
	 */	
	currentitem = RbtReflection.invokeIntMethod("getIntValue", theObject);
	// Already at the target, so no click is needed.
	if (currentitem == ii)
	{
		return null;
	}
	
	/* Set one increment away, the arrow click then reaches the target
	 */
	newitem = 0;
	spinbtn = null;
	deltaitem = getIncrementBy();
	// The value is first set one increment beyond the target on the far side, so a single arrow
	// click lands on it. Example: current 10, target 3, increment 2 sets 5 and clicks the
	// decrement arrow.
	if (currentitem > ii)
	{
		newitem = ii + deltaitem;
		spinbtn = RbtReflection.invokeMethod("getDecrementArrow", theObject);
	}
	else
	{
		newitem = ii - deltaitem;
		spinbtn = RbtReflection.invokeMethod("getIncrementArrow", theObject);
	}
	
	// Without an arrow component no action is built and the value is left unchanged.
	if (spinbtn != null)
	{	
	    try
	    {	    	
			point = getCenterPoint(spinbtn);
			replay = new RbtReplayAction();
            replay.setMouseAction(RbtReplayAction.MOUSE_CLICK,  RbtReplayAction.MOUSEBUTTON_LEFT, false, false, point, point);
            replay.setDelay(50);
            replay.setPartialAction(false);
            // newitem equals ii only when the increment is 0; then the value is not touched.
            if (ii != newitem)
            {
            	// Set last, so if building the action throws, the value stays as it was.
            	setCurrentItem(newitem);
            }
	    }
	    catch (Throwable t)
	    {
	    	replay = null;
	    }		
	}
	return replay;
}
}
