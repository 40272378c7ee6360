package rational.robot;

import rational.robot.openapi.IRbtWindow;
import rational.robot.openapi.RbtReflection;

/**
 * Finds and names the application root of a top-level window: the applet
 * inside a browser or viewer frame, otherwise the window itself.
 */
public class JavaAppRootSupport
{
	public static Object GetAppletRoot(Object topLevel)
	{
		Object applet = findApplet(topLevel);
		return applet != null ? applet : topLevel;
	}

	private static Object findApplet(Object comp)
	{
		if (RbtReflection.isInstanceOf(comp, "java.applet.Applet"))
			return comp;
		if (comp instanceof java.awt.Container)
		{
			java.awt.Component[] children = ((java.awt.Container) comp).getComponents();
			for (int i = 0; i < children.length; i++)
			{
				Object applet = findApplet(children[i]);
				if (applet != null)
					return applet;
			}
		}
		return null;
	}

	public static String GetAppletCaption(CClassInfo rootInfo)
	{
		Object proxy = (rootInfo == null) ? null : rootInfo.getProxyObject();
		if (proxy instanceof IRbtWindow)
		{
			String caption = ((IRbtWindow) proxy).getCaption();
			return caption == null ? "" : caption;
		}
		return "";
	}

	public static String GetAppletProgrammaticName(CClassInfo rootInfo)
	{
		if (rootInfo == null)
			return "";
		return ProxySupport.getProgrammaticName(rootInfo.getProxyObject(), CRobotState.getState().getUseAnyName());
	}

	/**
	 * The name older recognition strings used: the root's own name, else its simple class name
	 */
	public static String GetOldAppletName(Object topLevel)
	{
		Object root = GetAppletRoot(topLevel);
		String name = RbtReflection.invokeStringMethod("getName", root);
		if (name == null || name.length() == 0)
			name = RbtReflection.ComputeSimpleClassName(root);
		return name;
	}

	/**
	 * @return the hint when its hierarchy holds the object, else the frame or dialog that holds
	 * it (a popup or drop-down window belongs to its owner's hierarchy), else its outermost parent
	 */
	public static CClassInfo getRoot(CClassInfo ci, CClassInfo hintRoot)
	{
		if (ci == null)
			return hintRoot;
		Object obj = ci.getComponent();
		Object top = obj;
		for (int depth = 0; obj != null && depth < 256; depth++)
		{
			if (hintRoot != null && obj == hintRoot.getComponent())
				return hintRoot;
			if (obj instanceof java.awt.Frame || obj instanceof java.awt.Dialog)
				return JavaClassMapper.GetCompInfo(obj);
			top = obj;
			obj = ProxySupport.getParent(JavaClassMapper.GetCompInfo(obj).getProxyObject());
		}
		return JavaClassMapper.GetCompInfo(top);
	}

	/**
	 * AFC (com.ms.ui) components are UI components
	 */
	public static boolean isUIComp(Object obj)
	{
		return RbtReflection.isInstanceOf(obj, "com.ms.ui.UIComponent")
			|| RbtReflection.isInterfaceOf(obj, "com.ms.ui.IUIComponent");
	}
}
