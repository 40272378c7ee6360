/*
 * Wraps argument-free reflective calls on window and peer objects so callers get an Object, int or
 * boolean back instead of handling reflection exceptions. Every call goes through the
 * four-argument invokeMethod, which clears and then sets the shared static invokeExceptionRaised
 * flag. A caller that needs to tell failure from a null, zero or false result must read that flag
 * right after the call, before any other invocation. getUIBandFromAwtFrame follows frame, menu
 * bar, peer and its uib field to a base object, and only does so when the native layer reports the
 * MS JVM.
 */
package com.ms.awt;

import java.awt.Frame;
import java.awt.MenuBar;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import rational.robot.JavaNative;
import rational.robot.RbtDebug;
import rational.robot.openapi.RbtReflection;

public class MSWindowMonitor {
	/**
	 * Cleared at the start of every invokeMethod call and set on any failure. It is static and
	 * shared, so it only describes the most recent call from any thread.
	 */
	static boolean invokeExceptionRaised = false;




	public static Object invokeMethod (String methodName, Object base,
									   Object[] params, Class[] paramsClass) {

		invokeExceptionRaised = false;

		Method method;
		Object mobj = null;

		try {
			Class theClass = base.getClass();
			// getMethod sees public methods only, inherited ones included. A null base throws
			// NullPointerException here, which the Throwable branch catches, giving a null result.
			method = theClass.getMethod(methodName, paramsClass);
			mobj = method.invoke(base, params);
		}
		catch (InvocationTargetException e) {
			invokeExceptionRaised = true;
			RbtDebug.println("RbtReflection::invokeMethod InvocationTargetException [" + methodName + "]");

		} catch (NoSuchMethodException e) {
			invokeExceptionRaised = true;
			RbtDebug.println("RbtReflection::invokeMethod NoSuchMethodException [" + methodName + "]");

		} catch (IllegalAccessException e) {
			invokeExceptionRaised = true;
			RbtDebug.println("RbtReflection::invokeMethod IllegalAccessException [" + methodName + "]");

		} catch (Throwable e) {
			invokeExceptionRaised = true;
			RbtDebug.println("RbtReflection::invokeMethod unknown exception on [" + methodName + "]");
		}

		// Null both on failure and when the method returned null or was void; only
		// invokeExceptionRaised tells these apart.
		return mobj;
	}



	public static Object invokeMethod (String methodName, Object base) {
		return invokeMethod(methodName, base, new Object [0], new Class[0]);
	}



	public static Object getTarget(Object base) {
		return invokeMethod("getTarget", base);
	}



	public static int getHwnd(Object theObj) {
		return invokeIntMethod("getHwnd", theObj);
	}



	public static Object getUIBandFromAwtFrame(Object theObj) {
		Object theUIB = null;

		try {
			if (JavaNative.get().IsMSJVM()) {
				if (theObj instanceof Frame) {

					// get the frame's menubar
					Object menuBarObj = RbtReflection.invokeMethod("getMenuBar", theObj);
					if ((menuBarObj != null) && (menuBarObj instanceof MenuBar)) {
						MenuBar theMB = (MenuBar) menuBarObj;
						WMenuBarPeer mbhwnd = (WMenuBarPeer) RbtReflection.invokeMethod("getPeer", theMB);
						// A null peer makes mbhwnd.uib throw, as does a peer that is not a
						// WMenuBarPeer at the cast; the outer catch turns both into a null result.
						theUIB = RbtReflection.invokeMethod("getBase", mbhwnd.uib);
						return theUIB;
					}
				}
			}
		}

		catch (Throwable e) {
			if (RbtDebug.DEBUG) {
				RbtDebug.println("exception in getuibandfromawtframe " + e);
			}
		}
		return null;
	}





	/**
	 * The named method must return an Integer. A null result, including any failed call, gives 0.
	 */
	protected static int invokeIntMethod(String methodName, Object theObj){

		Object methodObj = invokeMethod (methodName, theObj);

	    int rc = 0;

		if ( methodObj != null) {
			rc = ((Integer)methodObj).intValue();
		}
		return rc;
	}



	public static int getNearestHwnd(Object theObj) {
		return invokeIntMethod("getNearestHwnd", theObj);
	}



	public static Vector allWindows () {
		return WWindowPeer.allWindows;
	}



	public static boolean isWindowless(Object theObj) {
		boolean retVal = invokeBooleanMethod("isWindowless", theObj);

		// A failed lookup or call counts as windowless. Without this check, invokeBooleanMethod's
		// false would read as "has a window".
		if (invokeExceptionRaised) return true;
		return retVal;
	}



	protected static boolean invokeBooleanMethod(String methodName, Object theObj){

		Object methodObj = invokeMethod (methodName, theObj);

		boolean rc = false;

		if ( methodObj != null) {
			rc = ((Boolean)methodObj).booleanValue();
		}
		return rc;
	}



	public static int getTopHwnd(Object theObj) {
		return invokeIntMethod("getTopHwnd", theObj);
	}

}
