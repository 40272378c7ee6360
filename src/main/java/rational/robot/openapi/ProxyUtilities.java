package rational.robot.openapi;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import rational.robot.CClassInfo;
import rational.robot.CLocateFromPoint;
import rational.robot.CRobotState;
import rational.robot.JavaAppRootSupport;
import rational.robot.JavaClassMapper;
import rational.robot.JavaNative;
import rational.robot.ProxySupport;

/**
 * Static class common utilities to all Robot proxy classes.
 * 
 * @see rational.robot.openapi.IRbtProperties
 * @keywords proxy, extensibility, properties, swing, jfc
 */
public class ProxyUtilities
{

	/**
	 * Is the object an instance of the named class or one of its subclasses.
	 * 
	 * @param aComponent The object to query.
	 * @param aClassName The fully qualified class name.
	 * @return true(isInstanceOf) or false
	 */
	public static boolean isInstanceOf(Object aComponent, String aClassName)
	{
		// A null object is never an instance of anything and yields false.
		if (aComponent != null)
		{
			Class aClass = aComponent.getClass();
			while (aClass != null)
			{
				// Classes are compared by name along the superclass chain only. Interfaces are
				// never matched here, and a same-named class from another class loader also
				// matches.
				if (aClass.getName().equals(aClassName))
				{
					return true;
				}
				aClass = aClass.getSuperclass();
			}
		}
		return false;
	}

	/**
	 * Return the location of the target component in screen coordinates
	 * 
	 * @param aComponent
	 *            is the target component used as reference
	 * @return the location on the screen (x,y)
	 */
	public static Point getPointOnScreen(Object aComponent)
	{
		java.awt.Point aPoint = (java.awt.Point) RbtReflection.invokeMethod("getLocationOnScreen", aComponent);
		if (aPoint != null)
		{
			return aPoint;
		}
		// A failed reflective call gives (0,0), which callers cannot tell apart from a component
		// at the screen origin.
		return new Point();
	}

	/**
	 * getAllChildren:
	 * 
	 * @param obj
	 *            is the object to check for children
	 * @param aVct
	 *            the vector to store the resutls in
	 */
	public static void getAllChildren(Object obj, Vector aVct)
	{
		// Depth-first walk. Each child is appended before its own descendants, so a parent always
		// precedes them in aVct.
		CClassInfo objClsInfo = JavaClassMapper.GetCompInfo(obj);
		if (objClsInfo == null)
			return;
		Object objProxy = objClsInfo.getProxyObject();
		if (ProxySupport.isContainer(objProxy) == false)
		{
			return;
		}
		int childCount = ProxySupport.getChildCount(objProxy);
		for (int i = 0; i < childCount; ++i)
		{
			Object child = ProxySupport.getChild(objProxy, i);
			// protection against cyclic references.
			if ((child == null) || (child == obj))
			{
				continue;
			}
			// Children without class info are still added. The recursive call then returns at once
			// for them.
			aVct.addElement(child);
			getAllChildren(child, aVct);
		}
	}

	/**
	 * getAllLeafChildren:
	 * 
	 * @param obj
	 *            is the object to check for children
	 * @param aVct
	 *            the vector to store the resutls in
	 */
	public static void getAllLeafChildren(Object obj, Vector aVct)
	{
		// Containers are only descended into, never added. Children without class info are dropped
		// entirely, unlike in getAllChildren.
		CClassInfo objClsInfo = JavaClassMapper.GetCompInfo(obj);
		if (objClsInfo == null)
			return;
		Object objProxy = objClsInfo.getProxyObject();
		if (ProxySupport.isContainer(objProxy) == false)
		{
			return;
		}
		int childCount = ProxySupport.getChildCount(objProxy);
		for (int i = 0; i < childCount; ++i)
		{
			Object child = ProxySupport.getChild(objProxy, i);
			// protection against cyclic references.
			if ((child == null) || (child == obj))
			{
				continue;
			}
			CClassInfo childInfo = JavaClassMapper.GetCompInfo(child);
			if (childInfo == null)
			{
				continue;
			}
			if (ProxySupport.isContainer(childInfo.getProxyObject()) == false)
			{
				aVct.addElement(child);
			}
			else
			{
				getAllLeafChildren(child, aVct);
			}
		}
	}

	/**
	 * Preprocessing for the string extracted from the java component: characters that are neither identifier parts
	 * nor listed punctuation are replaced by blanks.
	 * 
	 * @param aPropertyValue
	 *            is the string to process
	 * @return processed string
	 */
	public static String getPropertyString(String aPropertyValue)
	{
		// Null comes back unchanged. Otherwise the length never changes, because each rejected
		// character becomes one blank; for example, "a\tb" becomes "a b".
		if (aPropertyValue == null)
			return aPropertyValue;
		boolean flagDirty = false;
		char[] symbs = aPropertyValue.toCharArray();
		for (int i = 0; i != symbs.length; ++i)
		{
			char ch = symbs[i];
			// Identifier-ignorable characters count as identifier parts in Java, so they are
			// tested separately to be blanked as well.
			if (Character.isJavaIdentifierPart(ch) == false || Character.isIdentifierIgnorable(ch))
			{
				// punctuation kept as is
				switch (ch)
				{
					case '-':
					case '.':
					case '~':
					case ':':
					case '#':
					case '$':
					case '!':
					case '^':
					case '(':
					case ')':
					case '{':
					case '}':
					case '+':
					case '\\':
					case '?':
					case '@':
					case '>':
					case '<':
					case ',':
					case ';':
					case '[':
					case ']':
					case '&':
					case '/':
					case '\'':
					case '"':
					case '=':
					case '`':
					case '%':
					case '*':
					case '|':
						continue;
				}
				flagDirty = true;
				symbs[i] = ' ';
			}
		}
		if (flagDirty)
		{
			return new String(symbs);
		}
		// When nothing was replaced, the same instance is returned and no new string is built.
		return aPropertyValue;
	}

	private static boolean isSpecialChar(char[] aSpecChars, char aTestChar)
	{
		for (int i = 0; i < aSpecChars.length; i++)
		{
			if (aSpecChars[i] == aTestChar)
				return true;
		}
		return false;
	}

	/**
	 * Return the Root Element of the object hierarchy in which the object is found.
	 * 
	 * @param aComponent
	 *            is the target component used as reference
	 * @return null or the root object
	 */
	public static Object getRoot(Object aComponent)
	{
		if (aComponent == null)
			return null;
		CClassInfo aContainerCls = JavaClassMapper.GetCompInfo(aComponent);
		CClassInfo root = JavaAppRootSupport.getRoot(aContainerCls, null);
		if (root != null)
			return root.getComponent();
		return null;
	}

	/**
	 * Does the object's class or one of its superclasses directly implement the named interface.
	 * 
	 * @param aComponent The object to query.
	 * @param aClassName The fully qualified interface name.
	 * @return true or false
	 */
	public static boolean isInterfaceOf(Object aComponent, String aClassName)
	{
		// getInterfaces lists only interfaces declared directly on each class. An interface
		// reached only through another interface, such as IRbtBase through IRbtWindow, is not
		// found.
		if (aComponent != null)
		{
			Class[] anInterfaces;
			Class aClass = aComponent.getClass();
			while (aClass != null)
			{
				anInterfaces = aClass.getInterfaces();
				for (int i = 0; i < anInterfaces.length; i++)
				{
					if (anInterfaces[i].getName().equals(aClassName))
					{
						return true;
					}
				}
				aClass = aClass.getSuperclass();
			}
		}
		return false;
	}

	/**
	 * getObjectAtPoint.
	 * <p>
	 * may return null.
	 */
	public static Object getObjectAtPoint(Point aPoint, Object aContainer)
	{
		// aPoint must not be null. The container's root is searched first, then every visible
		// applet in order, and the first hit wins.
		CLocateFromPoint loc = new CLocateFromPoint(aPoint.x, aPoint.y);

		Object aRoot = getRoot(aContainer);
		if (aRoot != null)
		{
			// Locate the object from the point passed.
			loc.DirectedSearch(JavaClassMapper.GetCompInfo(aRoot));
			if (loc.IsLocated())
			{
				return loc.GetObject();
			}
		}

		// The container was not found or the object is not on top of the container.
		java.util.Vector appVector = JavaNative.get().getVisibleApplets();
		if (appVector != null)
		{
			java.util.Enumeration appEnum = appVector.elements();
			while (appEnum.hasMoreElements())
			{
				// Locate the object from the point passed.
				loc.DirectedSearch((CClassInfo) appEnum.nextElement());
				if (loc.IsLocated())
				{
					return loc.GetObject();
				}
			}
		}
		return null;
	}

	/**
	 * getObjectAtPoint: search the visible applets for an object of the named class at the point.
	 */
	public static Object getObjectAtPoint(Point aPoint, String aContainer)
	{
		// Unlike the other overload, only the visible applets are searched. The located object
		// must have exactly the class name aContainer, without subclass matching, and aContainer
		// must not be null.
		CLocateFromPoint loc = new CLocateFromPoint(aPoint.x, aPoint.y);

		java.util.Vector appVector = JavaNative.get().getVisibleApplets();
		if (appVector != null)
		{
			java.util.Enumeration appEnum = appVector.elements();
			while (appEnum.hasMoreElements())
			{
				// Locate the object from the point passed.
				loc.DirectedSearch((CClassInfo) appEnum.nextElement());
				if (loc.IsLocated())
				{
					Object root = loc.GetObject();
					if (root != null)
					{
						if (aContainer.equals(RbtReflection.getClassName(root)))
						{
							return loc.GetObject();
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * getChildren: Get the immediate children only!
	 * 
	 * @param obj
	 *            is the object to check for children
	 * @param aVct
	 *            the vector to store the resutls in
	 */
	public static void getChildren(Object obj, Vector aVct)
	{
		CClassInfo objClsInfo = JavaClassMapper.GetCompInfo(obj);
		if (objClsInfo == null)
			return;
		Object objProxy = objClsInfo.getProxyObject();
		if (ProxySupport.isContainer(objProxy) == false)
		{
			return;
		}
		int iChildCount = ProxySupport.getChildCount(objProxy);
		for (int i = 0; i < iChildCount; ++i)
		{
			Object child = ProxySupport.getChild(objProxy, i);
			// protection against cyclic references.
			if ((child == null) || (child == obj))
			{
				continue;
			}
			aVct.addElement(child);
		}
	}

	/**
	 * getLeafChildren: Get the immediate children only!
	 * 
	 * @param obj
	 *            is the object to check for children
	 * @param aVct
	 *            the vector to store the resutls in
	 */
	public static void getLeafChildren(Object obj, Vector aVct)
	{
		// Only non-container direct children are collected. Nested containers and their contents
		// are skipped.
		CClassInfo objClsInfo = JavaClassMapper.GetCompInfo(obj);
		if (objClsInfo == null)
			return;
		Object objProxy = objClsInfo.getProxyObject();
		if (ProxySupport.isContainer(objProxy) == false)
		{
			return;
		}
		int iChildCount = ProxySupport.getChildCount(objProxy);
		for (int i = 0; i < iChildCount; ++i)
		{
			Object child = ProxySupport.getChild(objProxy, i);
			// protection against cyclic references.
			if ((child == null) || (child == obj))
			{
				continue;
			}
			CClassInfo childInfo = JavaClassMapper.GetCompInfo(child);
			if (childInfo == null)
			{
				continue;
			}
			if (ProxySupport.isContainer(childInfo.getProxyObject()) == false)
			{
				aVct.addElement(child);
			}
		}
	}

	/**
	 * Preprocessing for the string extracted from the java component. Note that this only changes the string,
	 * without the help of the nls conversion tables. Configured special characters are kept as is.
	 * 
	 * @param aPropertyValue
	 *            is the string to process
	 * @return processed string
	 */
	public static String getCleanString(String aPropertyValue)
	{
		if (aPropertyValue == null)
			return aPropertyValue;
		boolean flagDirty = false;
		char[] symbs = aPropertyValue.toCharArray();
		// Configured special characters are tested first, so they survive even when the rules
		// below would blank them.
		char[] anIgnoreChars = CRobotState.getState().getSpecialChars();
		for (int i = 0; i != symbs.length; ++i)
		{
			char ch = symbs[i];
			if ((anIgnoreChars.length > 0) && (isSpecialChar(anIgnoreChars, ch) == true))
			{
				continue;
			}
			if (Character.isJavaIdentifierPart(ch) == false || Character.isIdentifierIgnorable(ch))
			{
				// punctuation kept as is
				switch (ch)
				{
					// This list is shorter than the one in getPropertyString: , ; [ ] / ' " and `
					// are blanked here unless configured as special.
					case '-':
					case '.':
					case '~':
					case ':':
					case '#':
					case '$':
					case '!':
					case '^':
					case '(':
					case ')':
					case '{':
					case '}':
					case '&':
					case '+':
					case '\\':
					case '?':
					case '@':
					case '>':
					case '<':
					case '=':
					case '%':
					case '*':
					case '|':
						continue;
				}
				flagDirty = true;
				symbs[i] = ' ';
			}
		}
		if (flagDirty)
		{
			return new String(symbs);
		}
		return aPropertyValue;
	}

	/**
	 * Return the proxy object if defined.
	 * 
	 * @return the Robot proxy object
	 */
	public static Object getProxyObject(Object obj)
	{
		if (obj != null)
		{
			CClassInfo objCls = JavaClassMapper.GetCompInfo(obj);
			if (objCls != null)
			{
				return objCls.getProxyObject();
			}
		}
		return null;
	}

	/**
	 * Return the size of the target component
	 * 
	 * @param aComponent
	 *            is the target component used as reference
	 * @return the size of the component.
	 */
	public static Dimension getSize(Object aComponent)
	{
		java.awt.Dimension aDim = (java.awt.Dimension) RbtReflection.invokeMethod("getSize", aComponent);
		if (aDim != null)
		{
			return aDim;
		}
		return new Dimension();
	}

	/**
	 * Return the bounds of the target component
	 * 
	 * @param aComponent
	 *            is the target component used as reference
	 * @return the bounds of the component.
	 */
	public static Rectangle getBounds(Object aComponent)
	{
		// A failed reflective call yields an empty rectangle at (0,0), not null.
		java.awt.Rectangle aRect = (java.awt.Rectangle) RbtReflection.invokeMethod("getBounds", aComponent);
		if (aRect != null)
		{
			return aRect;
		}
		return new Rectangle();
	}
}
