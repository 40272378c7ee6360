package rational.robot.klgroup;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.CRobotState;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;

/**
 * Base proxy for KLG components. Every component property is read by calling a method by name on
 * theObject through RbtReflection. theObject is null until setObject is called.
 */
public class KlgBaseProxy implements
	IRbtBase
{

    /**
       Field which contains the actual KLG object
    */
    Object theObject = null;


    /**
       Retrieves whether the object has focus. Always false.
    */
    public boolean hasFocus()
    {        
	return false;
    }
    
    
    /**
       Conducts the check to determine if an object contains a specified point.
       @return Whether the point is within the object's screen rectangle
    */
    public boolean isPointInObject(Point point)
    {
	Rectangle rectangle = this.getScreenRectangle();
	
	// All four edges are inclusive. For x = 10 and width = 5, points with x from 10 to 15 count as
	// inside. A null rectangle never contains the point.
	if (rectangle != null && point.x >= rectangle.x && point.x <= rectangle.x + rectangle.width &&
	    point.y >= rectangle.y && point.y <= rectangle.y + rectangle.height)
	{
	    return true;
	}
	
	return false;
    }

    
    /**
       Retrieves the text of the tooltip associated with this object.
       Always null.
    */
    public String getToolTip()
    {
	return null;
    }
    
    
    /**
       Retrieves whether the object is enabled
    */
    public boolean isEnabled()
    {
	return RbtReflection.invokeBooleanMethod("isEnabled", theObject);
    }
    
    
    /**
       Retrieves whether the object is showing
    */
    public boolean isShowing()
    {
	return RbtReflection.invokeBooleanMethod("isShowing", theObject);
    }


    /**
       Retrieves the Robot command associated with the KLG component
    */
    public int getRobotCommand()
    {
	return IRbtBase.USE_DEFAULT;
    }
    
    
    /**
       Retrieves the parent of the KLG component
    */
    public Object getParent()
    {
	return RbtReflection.invokeMethod("getParent", theObject);
    }
    
    
    /**
       Retrieves the label text associated with this object
    */
    protected String getLabelText()
    {
	return getObjectText(RbtReflection.invokeMethod("getLabel", theObject));
    }
    

    /**
       Retrieves the text of a KLG object. Only works for java.lang.String and
       the JC equivalent at this stage.
       @param obj The KLG object whose text is to be retrieved
       @returns The String contained in the object. null otherwise. A null also
       indicates that the parameter passed is already a null or not of the
       types just described.
    */
    protected String getObjectText(Object obj)
    {
	if (ProxyUtilities.isInstanceOf(obj, "java.lang.String"))
	{
	    return ProxyUtilities.getCleanString((String)obj);	
	}
	else if (ProxyUtilities.isInstanceOf(obj, "jclass.util.JCString"))
	{
	    return ProxyUtilities.getCleanString(getJCStringValue(obj));
	}

	return null;
    }
    
    
    /**
       Retrieves the programmatic name for a control if it has one associated
       with it.
       @param shortcut This flag indicates whether we will allow short names
       to pass as a valid name. If set to true, any non-empty name is
       returned. If set to false, only names longer than one character
       starting with '.' or '_' are accepted
       @returns Formatted name for the object. If one can't be found, then
       the empty string is returned
    */
    public String getProgrammaticName(boolean shortcut)
    {
	// Surrounding spaces are trimmed before the checks. For example, "_ok" is accepted with or
	// without shortcut, "ok" only with shortcut, and "_" never. Rejected or missing names yield
	// "", never null.
	String name = RbtReflection.invokeStringMethod("getName", theObject);
	
	if (name != null)
	{
	    // Ignore surrounding spaces in the name
	    name = name.trim();
	    
	    // if name is valid
	    if ((shortcut && name.length() > 0) ||
		(name.length() > 1 && 
		 (name.charAt(0) == '.' || name.charAt(0) == '_')))
	    {
		return name;
	    }
	}
	
	return "";
    }

    /**
       Isvalid property; takes in the property string and values to make a
       distinction as to if the property should be generated for this
       control.
    */
    public boolean isValidProperty(String prop, String value, boolean caseSensitive)
    {
      // Every property is always generated
      return true;
    }


    /**
       Retrieves the Java.AWT.Rectangle that bounds the visible portion of this
       control's visible region.
       @returns The visible rectangle or null if an error occurs. 
    */
    public Rectangle getScreenRectangle()
    {
	Object theDirectObject = theObject;
	
	try
	{
	    // Any failure while looking at the parent chain is caught below, and the component's own
	    // bounds are used instead.
	    Object parent = RbtReflection.invokeMethod("getParent", theObject);
	    Object grandparent =
		RbtReflection.invokeMethod("getParent", parent);
	    
	    // Inside a JCScrolledWindow, use the parent's bounds when the
	    // object is at least as wide or as high as its parent
	    if (CRobotState.getState().getUseObjectRelativeCoords() == 0 &&
		ProxyUtilities.isInstanceOf(grandparent,
					    "jclass.bwt.JCScrolledWindow"))
	    {
		Object childBounds = RbtReflection.invokeMethod("getBounds",
								theObject);
		Object parentBounds = RbtReflection.invokeMethod("getBounds",
								 parent);
		
		if (childBounds != null && parentBounds != null)
		{
		    Rectangle childRectangle = (Rectangle)childBounds;
		    Rectangle parentRectangle = (Rectangle)parentBounds;
		    
		    // Example: a 300x50 child in a 200x100 parent is wider, so the parent's rectangle is
		    // reported. The scroll-window check only runs when getUseObjectRelativeCoords() is 0.
		    if (childRectangle.width >= parentRectangle.width ||
			childRectangle.height >= parentRectangle.height)
		    {
			theDirectObject = parent;
		    }
		}
	    }
	}
	    catch(Throwable t)
	{
	    theDirectObject = theObject;
	}
	
	// getBounds gives the size but parent-relative x and y, so x and y are replaced by the screen
	// location. If either call yields null, the result is null.
	Object locationOnScreen =
	    RbtReflection.invokeMethod("getLocationOnScreen", theDirectObject);
	
	if (locationOnScreen != null)
	{
	    Object dimension =
		RbtReflection.invokeMethod("getBounds", theDirectObject);
	    
	    if (dimension != null)
	    {
		Point point = (Point)locationOnScreen;
		Rectangle rectangle = (Rectangle)dimension;
		
		rectangle.x = point.x;
		rectangle.y = point.y;
		
		return rectangle;
	    }
	}
	
	return null;
    }

    
    /**
       Sets the KLG object wrapped by this proxy.
    */
    public void setObject(Object obj)
    {
	// Must be called before any other method, since all reads go through theObject.
	this.theObject = obj;
    }
    
    
    /**
       Retrieves the actual text string contained within a JCString.
    */
    protected String getJCStringValue(Object obj)
    {
	String value = null;
	
	if (obj != null)
	{
	    value = RbtReflection.invokeStringMethod("getString", obj);
	}
	
	return value;
    }

    
    /**
       Base method, which will be overridden
    */
    public String getLabel()
    {
	return "";
    }
}
