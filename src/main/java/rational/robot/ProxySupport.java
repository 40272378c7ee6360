/*
 * Each call works on a proxy only when it is an IRbtBase or IRbtContainer, so null or any other
 * object gets a fixed default: 0, null, "" or false. Callers can then walk the component tree
 * without checking types. JavaAppRootSupport.getRoot climbs parents this way, and
 * GetAppletProgrammaticName reads names this way.
 */
package rational.robot;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;

/**
 * Null-safe access to the proxies handed out by CClassInfo.getProxyObject()
 */
public class ProxySupport
{
	public static boolean isContainer(Object proxy)
	{
		return proxy instanceof IRbtContainer;
	}

	public static int getChildCount(Object proxy)
	{
		if (proxy instanceof IRbtContainer)
			return ((IRbtContainer) proxy).getChildCount();
		return 0;
	}

	/**
	 * @return the child component itself, not its proxy
	 */
	public static Object getChild(Object proxy, int index)
	{
		// A non-container gives null, the same result a missing child would give.
		if (proxy instanceof IRbtContainer)
			return ((IRbtContainer) proxy).getChild(index);
		return null;
	}

	public static String getLabel(Object proxy)
	{
		String label = null;
		// Turns a null label into "", so callers can compare the result without checking for null.
		if (proxy instanceof IRbtBase)
			label = ((IRbtBase) proxy).getLabel();
		return label == null ? "" : label;
	}

	public static Object getParent(Object proxy)
	{
		// A null result ends the upward walk in JavaAppRootSupport.getRoot.
		if (proxy instanceof IRbtBase)
			return ((IRbtBase) proxy).getParent();
		return null;
	}

	public static String getProgrammaticName(Object proxy, boolean isPrimary)
	{
		String name = null;
		if (proxy instanceof IRbtBase)
			name = ((IRbtBase) proxy).getProgrammaticName(isPrimary);
		return name == null ? "" : name;
	}

	public static Rectangle getScreenRectangle(Object proxy)
	{
		if (proxy instanceof IRbtBase)
			return ((IRbtBase) proxy).getScreenRectangle();
		// Unlike the string getters, a non-proxy gets null here, not an empty rectangle.
		return null;
	}

	public static boolean hasFocus(Object proxy)
	{
		return (proxy instanceof IRbtBase) && ((IRbtBase) proxy).hasFocus();
	}

	public static boolean isEnabled(Object proxy)
	{
		return (proxy instanceof IRbtBase) && ((IRbtBase) proxy).isEnabled();
	}

	public static boolean isShowing(Object proxy)
	{
		return (proxy instanceof IRbtBase) && ((IRbtBase) proxy).isShowing();
	}

	public static boolean isPointInObject(Object proxy, Point pt)
	{
		return (proxy instanceof IRbtBase) && ((IRbtBase) proxy).isPointInObject(pt);
	}
}
