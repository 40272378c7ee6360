package rational.robot.klgroup;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtScrollBar;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/*
 * Klg Scroll Bar
 * This is bounds AND selection.  If it's part of a text box should it be bounds?
 */
public class KlgScrollBarProxy	
	extends 	KlgBaseProxy	
	implements IRbtScrollBar, IRbtBase 		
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
	// Passes Boolean.TRUE as a second argument, so the bar must offer setValue(int, boolean) for
	// the reflective lookup to succeed.
	RbtReflection.invokeMethod(
							"setValue", 
							theObject,
							new Object[] {new Integer(ii), Boolean.TRUE},
							new Class[] {int.class, boolean.class});
}
/**
 * getUnitIncrement method comment.
 */
public int getUnitIncrement() 
{
	return RbtReflection.invokeIntMethod("getUnitIncrement", theObject);
}
/**
 * getBlockIncrement method comment.
 */
public int getBlockIncrement() 
{
	return RbtReflection.invokeIntMethod("getBlockIncrement", theObject);
}
/*
 * getAssociatedObject method comment.
 */
public Object getAssociatedObject() 
{
	/* Get parent, this should be the list, text area, multi column list or outliner
	 */
	Object	objParent;
	
	objParent = getParent();
	// Only a list, text area, multi-column list or outliner parent counts as associated; any other
	// parent gives null.
	if (ProxyUtilities.isInstanceOf(objParent, "jclass.bwt.JCList"))
	{
			return objParent;
	}
	else if (ProxyUtilities.isInstanceOf(objParent, "jclass.bwt.JCTextArea"))
	{
			return objParent;
	}
	else if (ProxyUtilities.isInstanceOf(objParent, "jclass.bwt.JCMultiColumnList"))
	{
			return objParent;
	}
	else if (ProxyUtilities.isInstanceOf(objParent, "jclass.bwt.JCOutliner"))
	{
			return objParent;
	}
	else
	{
		return null;
	}
}
/**
 * isHorizontal method comment.
 */
public boolean isHorizontal() 
{
	int			iOrient;

	iOrient = RbtReflection.invokeIntMethod("getOrientation", theObject);
	// Orientation 0 is read as horizontal; every other value reads as vertical.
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
