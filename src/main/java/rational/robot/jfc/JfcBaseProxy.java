/*
 * Base proxy for a Swing component held in theObject, which setObject must assign before other
 * calls. Its state is read by reflection. Type checks walk the superclass chain, comparing class
 * names under both the javax.swing and com.sun.java.swing packages. getScreenRectangle chooses
 * between the component's own area and its scroll-pane viewport. getProgrammaticName picks a name
 * from the component name, the accessible name, or fallbacks, in priority order.
 */
package rational.robot.jfc;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.CRobotState;
import rational.robot.openapi.RbtProxyDebug;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;

public class JfcBaseProxy implements IRbtBase {
	public Object theObject = null;

/**
 * For example, "JFrame" matches javax.swing.JFrame, com.sun.java.swing.JFrame, or any subclass of
 * either. Null gives false.
 */
protected static boolean IsType(Object obj, String expname) {
	if(obj != null)
	{
		Class mycl = obj.getClass();
		String exname = new StringBuffer().append("com.sun.java.swing.").append(expname).toString();
		String jxname = new StringBuffer().append("javax.swing.").append(expname).toString();
		
		while(mycl != null)
		{
			String realname = mycl.getName();
			
			if(realname.equals(jxname))
			{
				return true;
			}

			if(realname.equals(exname))
			{
				return true;
			}

			mycl = mycl.getSuperclass();
		}
		return false;
	}
	else
		return false;
	
}

public boolean hasFocus() {
	return RbtReflection.invokeBooleanMethod("hasFocus", theObject);
}

public boolean isPointInObject(Point p) {
	Rectangle r = getScreenRectangle();
	// The bounds are inclusive on every edge. The result is false when no on-screen rectangle
	// exists.
	return r != null && p.x >= r.x && p.x <= (r.x + r.width) && p.y >= r.y && p.y <= (r.y + r.height);
}

public boolean isEnabled() {
	return RbtReflection.invokeBooleanMethod("isEnabled", theObject);
}

public boolean isShowing() {
	return RbtReflection.invokeBooleanMethod("isShowing", theObject);
}

public Object getParent() {
	return RbtReflection.invokeMethod("getParent", theObject);
}

protected static boolean IsScrollPane(Object obj) {
	if(obj != null)
	{
		Class mycl = obj.getClass();
		while(mycl != null)
		{
			String realname = mycl.getName();
			if(realname.equals("com.sun.java.swing.JScrollPane"))
			{
				return true;
			}
			if(realname.equals("javax.swing.JScrollPane"))
			{
				return true;
			}

			mycl = mycl.getSuperclass();
		}
		return false;
	}
	else
		return false;
	
}

/**
 * The scroll bar of the scroll pane whose view is this component (a list, a tree)
 */
protected Object getScrollbar(String method) {
	// The component's parent is taken as the viewport and the grandparent as the scroll pane. The
	// named method is invoked only if that grandparent really is a scroll pane.
	Object scrollPane = RbtReflection.invokeMethod("getParent", getParent());
	return IsScrollPane(scrollPane) ? RbtReflection.invokeMethod(method, scrollPane) : null;
}

public String getProgrammaticName(boolean factory) {
	String pgmname = RbtReflection.invokeStringMethod("getName", theObject);
	boolean wantComputed = CRobotState.getState().getUseAnyName();

	// First choice: any name in factory mode with any-name use on, or a trimmed name longer than
	// one character that starts with '.'. The trim happens only when the first test fails.
	if ((pgmname != null) &&
	    (((factory && wantComputed)) || ((pgmname = pgmname.trim()).length() > 1 && (pgmname.charAt(0)=='.')))) {
		return pgmname;
	}

	Object accessible = RbtReflection.invokeMethod("getAccessibleContext", theObject);
	if(accessible != null)
	{
		try
		{
			String compname = SwingSupport.getAccessibleName(accessible);
			if((compname != null) && ((compname = compname.trim()).length() != 0))
			{
				// A frame's accessible name equal to its trimmed title is dropped, so the checks
				// below it run.
				if (IsType(theObject, "JFrame"))
				{
					String frametitle = RbtReflection.invokeStringMethod("getTitle", theObject);
					if((frametitle != null) && (frametitle.trim().equals(compname)))
						compname = null;
				}
			
				if(compname != null)
					return compname;
			}
		}
		catch(Throwable t)
		{
			// Failures while reading the accessible name are logged, and the remaining fallbacks
			// still run.
			RbtProxyDebug.println("ComputePName["+t + "]");
		}
	}

	// Next choice: a name such as "_x", longer than one character and starting with '_'. After
	// that, factory mode takes any non-empty name. Otherwise the result is the empty string.
	if((pgmname != null) &&
	  (((factory && wantComputed)) || ((pgmname.length() > 1) && (pgmname.charAt(0)=='_')))) {
		return pgmname;
	}

	if (factory && (pgmname != null) && (pgmname.length()>0)) {
		return pgmname;
	}

	return "";
}

public boolean isValidProperty(String property, String value, boolean regexp) {
	return true;
}

/**
 * True for null or for the empty string.
 */
public boolean IsNull(String exp) {
	if((exp == null) || exp.equals("")) {
		return true;
	}
	else
	{
		return false;
	}
}

public String getToolTip() {
	return null;
}

protected static boolean IsJTree(Object obj) {
	if(obj != null) {
		Class mycl = obj.getClass();
		while(mycl != null) {
			String realname = mycl.getName();
			if(realname.equals("javax.swing.JTree")) {
				return true;
			}
			mycl = mycl.getSuperclass();
		}
	}
	return false;
}

public int getRobotCommand() {
	return IRbtBase.USE_DEFAULT;
}

public String getLabel() {
	return "";
}

public Rectangle getScreenRectangle() {
	Object ui = theObject;

	try {
		Object parent = RbtReflection.invokeMethod("getParent", theObject);
		Object grandParent = RbtReflection.invokeMethod("getParent", parent);

		// always use ourselves for a JTree; otherwise use the directly contained scroll pane view

		if((CRobotState.getState().getUseObjectRelativeCoords() == 0) && IsScrollPane(grandParent) && !IsJTree(ui)) {
				Object childRect = RbtReflection.invokeMethod("getBounds", theObject);
				Object parentRect = RbtReflection.invokeMethod("getBounds", parent);

				if((childRect != null) && (parentRect != null)) {
					Rectangle crect = (Rectangle)childRect;
					Rectangle prect = (Rectangle)parentRect;

					if((crect.width >= prect.width) || (crect.height >= prect.height)) {
						ui = parent;
					}
				}
			}

	} catch(Throwable t) {
		// Any reflection failure falls back to the component's own area.
		ui = theObject;
	}

	Point p = ProxyUtilities.getPointOnScreen(ui);
	Dimension d = ProxyUtilities.getSize(ui);
	// A zero position with a zero size is treated as not on screen and gives null.
	if (p.x == 0 && p.y == 0 && d.width == 0 && d.height == 0) {
		return null;
	}
	return new Rectangle(p, d);
}

public void setObject (Object obj) {
	theObject = obj;
}



}
