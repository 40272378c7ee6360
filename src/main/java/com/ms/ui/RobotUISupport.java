/*
 * Applies the same reflective-call pattern to UI objects and adds a read of a public field by
 * name. invokeMethod and getField both clear and then set the shared static invokeExceptionRaised
 * flag on failure, so callers check it right after each call. The popup helpers are one-line
 * lookups built on these two methods.
 */
package com.ms.ui;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import rational.robot.RbtDebug;

public class RobotUISupport {
	/**
	 * Describes only the latest invokeMethod or getField call, across all threads.
	 */
	static boolean invokeExceptionRaised = false;




	public static Object invokeMethod (String methodName, Object base,
									   Object[] params, Class[] paramsClass) {

		invokeExceptionRaised = false;

		Method method;
		Object mobj = null;

		try {
			Class theClass = base.getClass();
			method = theClass.getMethod(methodName, paramsClass);
			mobj = method.invoke(base, params);
		}
		catch (InvocationTargetException e) {
			invokeExceptionRaised = true;
			RbtDebug.println("JdkSupport::invokeMethod InvocationTargetException [" + methodName + "]");

		} catch (NoSuchMethodException e) {
			invokeExceptionRaised = true;
			RbtDebug.println("JdkSupport::invokeMethod NoSuchMethodException [" + methodName + "]");

		} catch (IllegalAccessException e) {
			invokeExceptionRaised = true;
			RbtDebug.println("JdkSupport::invokeMethod IllegalAccessException [" + methodName + "]");

		} catch (Throwable e) {
			invokeExceptionRaised = true;
			RbtDebug.println("JdkSupport::invokeMethod unknown exception on [" + methodName + "]");
		}

		return mobj;
	}





	public static Object invokeMethod (String methodName, Object base) {
		return invokeMethod(methodName, base, new Object [0], new Class[0]);
	}



    public static Object getMenuLauncherFromPopup (Object thePopup) {
		return invokeMethod("getLauncher", thePopup);
	}

	/**
	 * Class.getField finds public fields only, inherited ones included. A null base throws
	 * NullPointerException, which is caught here; any failure returns null with the flag set.
	 */
	public static Object getField(String fieldName, Object base) {

		invokeExceptionRaised = false;
		try {
			Class theClass = base.getClass();

			Field theField = theClass.getField(fieldName);
			// A field that really holds null also returns null; only the cleared flag shows the
			// read succeeded.
			return theField.get(base);

		}
		catch (NoSuchFieldException e) {
			invokeExceptionRaised = true;
			RbtDebug.println("JdkSupport::getField IllegalAccessException [" + fieldName + "]");
		}
		catch (IllegalAccessException e) {
			invokeExceptionRaised = true;
			RbtDebug.println("JdkSupport::getField IllegalAccessException [" + fieldName + "]");
		}
		catch (IllegalArgumentException e) {
			invokeExceptionRaised = true;
			RbtDebug.println("JdkSupport::getField IllegalArgumentException [" + fieldName + "]");
		}
		catch (NullPointerException e) {
			invokeExceptionRaised = true;

			RbtDebug.println("JdkSupport::getField NullPointerException [" + fieldName + "]");
		}
		return null;
	}



	public static Object getWindowFromPopup (Object thePopup) {
		// The popup's window is read from this public field, using the field name as it stands.
		return getField("_fld010D", thePopup);
	}





}
