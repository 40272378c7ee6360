/*
 * Holds the single native bridge that the whole JVM shares, in a static field that set fills and
 * destruct clears. get returns null before set and after destruct, so callers must allow for that;
 * RbtDebug.println, for one, catches every Throwable around its call. The abstract methods are
 * what a bridge must supply: listing windows and roots, sending console and debug text, and
 * passing object data and typed properties to the native side.
 */
package rational.robot;

import java.util.Vector;

/**
 * The bridge to Robot's native library: one instance per JVM, a SunNative
 * or an MSNative, set by the spy that created it.
 */
public abstract class JavaNative
{
	/**
	 * The one instance every caller of get receives; it stays null until set is called.
	 */
	private static JavaNative theNative = null;

	public static JavaNative get()
	{
		return theNative;
	}

	/**
	 * Replaces any earlier bridge; the old instance is not told that it was replaced.
	 */
	public static void set(JavaNative jni)
	{
		theNative = jni;
	}

	/**
	 * Only drops the reference, so get returns null afterwards until set is called again.
	 */
	public static void destruct()
	{
		theNative = null;
	}

	public abstract boolean IsMSJVM();

	/**
	 * @return the CClassInfo of every showing top-level window
	 */
	public abstract Vector getVisibleApplets();

	public abstract Vector getApplets();

	public abstract CClassInfo getRoot(Object key, int flags);

	public abstract void ConsoleMessage(String x);

	public abstract void sendDebugMessage(String x);

	public abstract void sendProxyDebugMessage(String x);

	public abstract boolean ObjectDataStart(int nType);

	public abstract void ObjectDataString(String strMessage, int nType);

	public abstract void ObjectDataEnd();

	public abstract boolean RegisterPropertiesStart();

	public abstract void RegisterPropertiesEnd();

	public abstract void RegisterStringProperty(String sName, String sValue, int nSize);

	public abstract void RegisterArrayProperty(String sName, String sValue, int nSize);

	public abstract void RegisterBooleanProperty(String sName, boolean bValue);

	public abstract void RegisterIntegerProperty(String sName, int nValue);

	public abstract void RegisterFloatProperty(String sName, float fValue);

	public abstract void RegisterDoubleProperty(String sName, double dValue);

	public abstract void RegisterColorProperty(String sName, int r, int g, int b);
}
