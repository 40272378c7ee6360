package rational.robot.jfc;

import rational.robot.openapi.RbtReflection;

/**
 * Hands each call on to SwingSupport10 (com.sun.java.swing, Swing 1.0) or
 * SwingSupport11 (javax.swing), by the package of the object given; called
 * by reflection so that SwingSupport10 is never linked for a javax.swing object.
 */
public class SwingSupport
{
	private static final Class[] OBJECT_PARAM = { Object.class };

	private static boolean isSwing10(Class cls)
	{
		for (; cls != null; cls = cls.getSuperclass())
		{
			if (cls.getName().startsWith("com.sun.java."))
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
		String impl = (obj != null && isSwing10(obj.getClass()))
			? "rational.robot.jfc.SwingSupport10"
			: "rational.robot.jfc.SwingSupport11";
		return RbtReflection.invokeStaticMethod(methodName, RbtReflection.loadClass(impl), args, types);
	}

	public static String getAccessibleName(Object accessibleContext)
	{
		return (String) invoke("getAccessibleName", accessibleContext, new Object[] { accessibleContext }, OBJECT_PARAM);
	}
}
