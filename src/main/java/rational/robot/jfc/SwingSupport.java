/*
 * Each public method boxes its arguments, picks the implementation class from its first argument
 * with isSwing10, and calls the static method of the same name and parameter types there through
 * RbtReflection. The int-returning methods unbox the Integer result and give 0 when the result is
 * null.
 */
package rational.robot.jfc;

import rational.robot.openapi.RbtReflection;

/**
 * Hands each call on to SwingSupport10 (com.sun.java.swing, Swing 1.0) or
 * SwingSupport11 (javax.swing), by the package of the object given or of what
 * it extends (com.sun.java.swing.plaf, whose looks javax.swing keeps, tells
 * nothing); called by reflection so that SwingSupport10 is never linked for a
 * javax.swing object.
 */
public class SwingSupport
{
	/**
	 * Lookup signature shared by every one-argument call; each argument is declared as Object, so
	 * one signature serves both implementations.
	 */
	private static final Class[] OBJECT_PARAM = { Object.class };

	/**
	 * Walks the class and each of its superclasses, and recurses into the interfaces of each one.
	 * An interface's getSuperclass is null, so its super-interfaces are reached only through
	 * getInterfaces. Example: com.sun.java.swing.JList matches at once, while a
	 * com.sun.java.swing.plaf.basic class is passed over and the walk goes on to its superclass.
	 */
	private static boolean isSwing10(Class cls)
	{
		for (; cls != null; cls = cls.getSuperclass())
		{
			if (cls.getName().startsWith("com.sun.java.") && !cls.getName().startsWith("com.sun.java.swing.plaf."))
				return true;
			Class[] ca = cls.getInterfaces();
			for (int i = 0; i < ca.length; i++)
				if (isSwing10(ca[i]))
					return true;
		}
		return false;
	}

	private static Object invoke(String methodName, Object obj, Object[] args, Class[] types)
	{
		// A null object has no class to test, so it goes to SwingSupport11.
		String impl = (obj != null && isSwing10(obj.getClass()))
			? "rational.robot.jfc.SwingSupport10"
			: "rational.robot.jfc.SwingSupport11";
		return RbtReflection.invokeStaticMethod(methodName, RbtReflection.loadClass(impl), args, types);
	}

	public static String getAccessibleName(Object accessibleContext)
	{
		return (String) invoke("getAccessibleName", accessibleContext, new Object[] { accessibleContext }, OBJECT_PARAM);
	}

	public static int ListModel_getSize(Object model)
	{
		Object ret = invoke("ListModel_getSize", model, new Object[] { model }, OBJECT_PARAM);
		return (ret != null) ? ((Integer) ret).intValue() : 0;
	}

	public static Object ListModel_getElementAt(Object model, int index)
	{
		// The index is boxed but typed as Integer.TYPE, so the lookup finds an int parameter
		// rather than an Integer one.
		return invoke("ListModel_getElementAt", model, new Object[] { model, new Integer(index) },
			new Class[] { Object.class, Integer.TYPE });
	}

	public static int ListSelectionModel_SINGLESELECTION(Object model)
	{
		Object ret = invoke("ListSelectionModel_SINGLESELECTION", model, new Object[] { model }, OBJECT_PARAM);
		return (ret != null) ? ((Integer) ret).intValue() : 0;
	}

	public static Object getList(Object comboBox)
	{
		return invoke("getList", comboBox, new Object[] { comboBox }, OBJECT_PARAM);
	}

	public static Object getListCellRendererComponent(Object renderer, Object list, Object value, int index, boolean isSelected, boolean hasFocus)
	{
		// The renderer, not the list, decides which implementation is called.
		return invoke("getListCellRendererComponent", renderer,
			new Object[] { renderer, list, value, new Integer(index), new Boolean(isSelected), new Boolean(hasFocus) },
			new Class[] { Object.class, Object.class, Object.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE });
	}
}
