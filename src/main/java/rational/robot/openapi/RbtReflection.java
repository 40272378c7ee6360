/*
 * Wraps Java reflection so callers can read public fields, test for and call public methods and
 * constructors, load classes by name and compare type names, all by string name and without
 * handling checked exceptions. Most failures are caught, logged through RbtProxyDebug and turned
 * into a default result: null, false, 0 or an empty string. Because those defaults can also be
 * real results, the core lookup, invoke, load and constructor methods clear the shared
 * invokeExceptionRaised flag on entry and set it when they catch an exception, so a caller should
 * read the flag right after its call. The typed helpers such as invokeIntMethod and
 * getBooleanField build on invokeMethod, getField and getStaticField and unbox their result.
 */
package rational.robot.openapi;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;


public class RbtReflection
{
	/**
	 * One flag is shared by every caller and every thread, and any later reflective call
	 * overwrites it, so it only describes the most recent call; methods that return early on a
	 * null object or class leave it false or untouched.
	 */
	public static volatile boolean invokeExceptionRaised = false;

	// these are used as placeholders for methods and
	// constructors with no arguments
	
	public final static Object [] NilArgs = new Object [] {};
	/**
	 * Passing NilCls to getMethod or getConstructor selects the overload that takes no parameters.
	 */
	public final static Class   [] NilCls  = new Class [] {};

	/**
	 * public methods
	 *
	 */		

	public static boolean  getBooleanField(String id, Object obj)
	{
		// Reads a public Boolean field through getField; a missing field, a null value or a value
		// that is not a Boolean (the ClassCastException is caught) all yield false.
		try
		{
			Object o = getField(id, obj);
			if (o != null)
				return ((Boolean)o).booleanValue();
		}
		catch (Exception e) {}

		return false;
	}



	/**
	 * Reads a public static field through getStaticField and unboxes it; returns 0 when the field
	 * is missing, null or not an Integer.
	 */
	public static int getStaticIntField(String id, Class cls)
	{
		try
		{
			Object o = getStaticField(id,cls);

			if (o != null)
				return ((Integer)o).intValue();
		}
		catch (Exception e) {}

		return 0;
	}

	/**
	 * Looks up a public method that takes no parameters; see the three-argument overload.
	 */
	public static Class getReturnType(String fullMethodName, Object obj)
	{
		return RbtReflection.getReturnType(fullMethodName,obj,RbtReflection.NilCls);
	}

	/**
	 * Returns the runtime class's fully qualified name, null for a null object and an empty string
	 * if the lookup throws.
	 */
	public static String  getClassName(Object o)
	{
		if (o == null) return null;
		try
		{
			return o.getClass().getName();
		}
		catch (Exception e) {}
		return "";
	}

	/**
	 * Strips everything up to the last dot, e.g. java.util.HashMap becomes HashMap and a.B$C
	 * becomes B$C; a name with no dot (dot is -1) comes back unchanged.
	 */
	public static String  ComputeSimpleClassName(Object o)
	{
		if (o == null) return null;
		try
		{
			String cls_name = getClassName(o);
			int dot = cls_name.lastIndexOf('.');
			if (dot > 0)
			{
				cls_name = cls_name.substring(dot+1,cls_name.length());
			}
			return cls_name;
		}
		catch (Exception e) {}
		return "";
	}

	/**
	 * Resolves a public method, declared or inherited, on class c by exact parameter types and
	 * invokes it on obj, which may be null for a static method. A null class returns null without
	 * setting the flag. Any failure, including an exception thrown by the target method, is logged
	 * and returns null with invokeExceptionRaised set, so a void or null-returning method and a
	 * failed call both give null and only the flag tells them apart.
	 */
	public static Object invokeMethod(String
	functionName, Object obj, Class c, Object []
	arguments, Class [] parameterTypes)
	{
		RbtReflection.invokeExceptionRaised = false;

		try
		{
			Method m = null;

			if (c == null)
				return null;

			m = c.getMethod(functionName, parameterTypes);
			// a public method of a class that is not public (a private inner class) is called all the same
			m.trySetAccessible();
			Object rVal = m.invoke(obj, arguments);
			RbtReflection.invokeExceptionRaised = false;
			return rVal;

		}
		catch (java.lang.reflect.InvocationTargetException e)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::invokeMethod "
			+ "InvocationTargetException [" + functionName
			+ "][" + e + "][" + e.getMessage() + "] obj["
			+ obj + "]" + " exc[" + e.getTargetException()
			+ "]");
		}
		catch (NoSuchMethodException e)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::invokeMethod "
			+ "NoSuchMethodException ["
			+ functionName + "]");
		}
		catch (IllegalAccessException e)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::invokeMethod "
			+ "IllegalAccessException ["
			+ functionName + "] obj[" + obj + "]");
		}
		catch (Throwable t)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::invokeMethod "
			+ "exception [" + t + "] on ["
			+ functionName + "]");
		}
		return null;
	}

	/**
	 * Uses obj's runtime class, so methods are found on the actual subclass rather than a declared
	 * type; a null obj returns null and leaves the flag as the previous call set it.
	 */
	public static Object  invokeMethod(String
	functionName, Object obj, Object []
	arguments, Class [] parameterTypes)
	{

		if (obj == null)
			return null;

		return invokeMethod(functionName, obj, obj.getClass(),
			arguments, parameterTypes);
	}

	/**
	 * Calls a public no-argument method on obj.
	 */
	public static Object  invokeMethod(String
	functionName, Object obj)
	{
		return invokeMethod(functionName, obj,
			RbtReflection.NilArgs, RbtReflection.NilCls);
	}




	/**
	 * Walks obj's class and each superclass; at every level it checks the directly implemented
	 * interfaces by fully qualified name and, through getInterface, the interfaces those extend.
	 * Names are compared as strings, so the named interface never has to be loaded, and
	 * invokeExceptionRaised is not touched.
	 */
	public static boolean  isInterfaceOf(Object obj, String bName)
	{
		if (obj != null)
		{
			Class cls = obj.getClass();

			while (cls != null)
			{
				Class ca[] = cls.getInterfaces();
				for (int i = 0; i < ca.length; i++)
				{
					if (ca[i].getName().equals(bName) || getInterface(ca[i], bName) != null)
						return true;
				}
				cls = cls.getSuperclass();
			}
			return false;
        }

		return false;
    }	




	/**
	 * Reads a public field, declared or inherited, from obj's runtime class; primitive values come
	 * back boxed, e.g. an int field as an Integer. A missing or inaccessible field returns null
	 * with invokeExceptionRaised set, while a null obj returns null with it cleared.
	 */
	public static Object getField(String fieldName, Object obj)
	{
		RbtReflection.invokeExceptionRaised = false;

		try
		{
			if (obj == null)
				return null;

			Class ref = obj.getClass();
			Field f = ref.getField(fieldName);
			Object o = f.get(obj);
			RbtReflection.invokeExceptionRaised = false;

			return o;
		}
		catch (NoSuchFieldException e)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::getField "
			+ "IllegalAccessException ["
			+ fieldName + "]");
		}
		catch (IllegalAccessException e)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::getField "
			+ "IllegalAccessException ["
			+ fieldName + "]");
		}
		catch (IllegalArgumentException e)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::getField "
			+ "IllegalArgumentException ["
			+ fieldName + "]");
		}
		catch (NullPointerException e)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::getField "
			+ "NullPointerException ["
			+ fieldName + "]");
		}
		return null;
	}


	/**
	 * getMethod throws instead of returning null, so a false answer always comes through a catch
	 * and sets invokeExceptionRaised, except for a null class, which returns false with the flag
	 * cleared.
	 */
	public static boolean hasMethod(String functionName, Class c,
				Class [] parameterTypes)
	{
		RbtReflection.invokeExceptionRaised = false;

		try
		{
			Method m = null;
			if (c == null)
				return false;

			m = c.getMethod(functionName, parameterTypes);
			RbtReflection.invokeExceptionRaised = false;
			return (m != null);
		}
		catch (java.lang.NoSuchMethodException e)
		{
			RbtReflection.invokeExceptionRaised = true;
		}
		catch (Exception e)
		{
			RbtReflection.invokeExceptionRaised = true;
		}
		return false;
	}

	/**
	 * Checks obj's runtime class; a null obj gives false and leaves the flag as the previous call
	 * set it.
	 */
	public static boolean hasMethod(String functionName, Object obj, Class [] parameterTypes)
	{
		if (obj == null)
			return false;
		return RbtReflection.hasMethod(
			functionName, obj.getClass(), parameterTypes
		);
	}

	/**
	 * Checks for a public method that takes no parameters.
	 */
	public static boolean hasMethod(String functionName, Object obj)
	{
		return RbtReflection.hasMethod(
			functionName,
			obj,
			RbtReflection.NilCls
		);
	}


	/**
	 * A null result, a failed call or a non-Boolean result all give false, so read
	 * invokeExceptionRaised to tell a real false from a failure.
	 */
	public static boolean invokeBooleanMethod(String s,
		Object o, Object [] oa, Class [] ca)
	{
		try
		{
			Object ans = invokeMethod(s,o,oa,ca);
			if (ans != null)
				return ((Boolean)ans).booleanValue();
		}
		catch (Exception e) {}
		return false;
	}

	/**
	 * Unlike the int and boolean helpers this has no try block: a result that is not a Long throws
	 * ClassCastException to the caller, while a null result or a failed call gives 0.
	 */
	protected static long invokeLongMethod(String
		functionName, Object obj,
		Object[] arguments, Class [] parameterTypes)
	{

		Object ans = invokeMethod(functionName,obj,arguments,
			parameterTypes);

		if (ans != null)
			return ((Long)ans).longValue();
		else
			return 0;
	}

	public static boolean invokeBooleanMethod(String fName, Object obj)
	{
		return invokeBooleanMethod(fName, obj, RbtReflection.NilArgs, RbtReflection.NilCls);
	}

	public static long invokeLongMethod(String fName, Object obj)
	{
		return invokeLongMethod(fName, obj, RbtReflection.NilArgs, RbtReflection.NilCls);
	}


	/**
	 * Passes null as the instance, so if the named field is an instance field Field.get throws
	 * NullPointerException, which is caught and gives null with the flag set.
	 */
	public static Object getStaticField(String fieldName, Class c)
	{
		RbtReflection.invokeExceptionRaised = false;

		try
		{
			if (c == null)
				return null;

			Field f = c.getField(fieldName);
			Object o = f.get(null);

			RbtReflection.invokeExceptionRaised = false;
			return o;
		}
		catch (NoSuchFieldException e)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::getField "
			+ "IllegalAccessException ["
			+ fieldName + "]");
		}
		catch (IllegalAccessException e)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::getField "
			+ "IllegalAccessException ["
			+ fieldName + "]");
		}
		catch (IllegalArgumentException e)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::getField "
			+ "IllegalArgumentException ["
			+ fieldName + "]");
		}
		catch (NullPointerException e)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::getField "
			+ "NullPointerException ["
			+ fieldName + "]");
		}
		return null;
	}




	/**
	 * Reads a public Integer field through getField; 0 for a missing, null or non-Integer value.
	 */
	public static int getIntField(String id, Object obj)
	{
		try
		{
			Object o = getField(id, obj);
			if (o != null)
				return ((Integer)o).intValue();
		}
		catch (Exception e) {}

		return 0;
	}




	/**
	 * Depth-first search of the interfaces cls implements directly and, recursively, the
	 * interfaces they extend; returns the first whose fully qualified name equals bName, else
	 * null. Superclasses of cls are not searched here, since isInterfaceOf does that walk. A null
	 * bName makes equals throw, which is logged and gives null.
	 */
	public static Class getInterface(Class cls, String bName)
	{
		if (cls == null)
			return null;

		Class rVal = null;

		try
		{
			Class ca[] = cls.getInterfaces();
			for (int i = 0; i < ca.length; i++)
			{
				if (bName.equals(ca[i].getName()))
                    return ca[i];
				// or one that the interface extends
				if ((rVal = getInterface(ca[i], bName)) != null)
					return rVal;
			}
		}
		catch (Exception e)
		{
			RbtProxyDebug.println(
				"Exception in getInterface fetching ["+bName+"] from class ["
					+ cls.getName() + "]!!!"
			);
		}
		return rVal;
	}


	/**
	 * Compares bName with the names of obj's class and its superclasses only, so a superclass name
	 * matches but an interface name never does; isInterfaceOf covers interfaces.
	 */
	public static boolean  isInstanceOf(Object obj, String bName)
	{
		if (obj != null)
		{
			Class cls = obj.getClass();
			while (cls != null)
			{

				String s = cls.getName();
				if (s.equals(bName))
					return true;
					cls = cls.getSuperclass();
			}
			return false;

		}
		return false;
	}

	/**
	 * Tests only the name prefix, so java.lang.Integer and java.lang.String give true, a real
	 * primitive such as int.class (named int) gives false, and classes in subpackages such as
	 * java.lang.reflect also match.
	 */
	public static boolean  isPrimitive(Class a)
	{
		if (a == null)
			return false;

		try
		{
			String bName = a.getName();
			return bName.startsWith("java.lang.");
		}
		catch (Exception e) {}

		return false;
	}




	/**
	 * Static counterpart of getBooleanField: false for a missing, null or non-Boolean value.
	 */
	public static boolean getStaticBooleanField(String id, Class cls)
	{
		try
		{
			Object o = getStaticField(id,cls);

			if (o != null)
				return ((Boolean)o).booleanValue();
		}
		catch (Exception e) {}

		return false;
	}


	/**
	 * Calls with a null instance, so naming an instance method makes invoke throw
	 * NullPointerException, which lands in the Throwable catch. Unlike invokeMethod it does not
	 * call trySetAccessible; any failure returns null with invokeExceptionRaised set.
	 */
	public static Object invokeStaticMethod(String
	functionName, Class c,
		Object [] arguments, Class [] parameterTypes)
	{
		RbtReflection.invokeExceptionRaised = false;

		try
		{
			Method m = null;

			if (c == null)
				return null;

			m = c.getMethod(functionName, parameterTypes);
			Object rVal = m.invoke(null, arguments);
			RbtReflection.invokeExceptionRaised = false;
			return rVal;
		}
		catch (java.lang.reflect.InvocationTargetException
			e)
		{
			RbtReflection.
				invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::invokeMethod "
				+ "InvocationTargetException ["
				+ functionName + "]");
		}
		catch (NoSuchMethodException e)
		{
			RbtReflection.
				invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::invokeMethod "
				+ "NoSuchMethodException ["
				+ functionName + "]");
		}
		catch (IllegalAccessException e)
		{
			RbtReflection.
				invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::invokeMethod "
				+ "IllegalAccessException ["
				+ functionName + "] obj[" + c + "]");
		}
		catch (Throwable t)
		{
			RbtReflection.
				invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::invokeMethod "
				+ "exception [" + t + "] on ["
				+ functionName + "]");
		}
		return null;
	}

	public static Object  invokeStaticMethod(String
	functionName, Class c)
	{
		return invokeStaticMethod(functionName, c,
				RbtReflection.NilArgs, RbtReflection.NilCls);
	}




	/**
	 * Returns the String result, or an empty string when the call fails, returns null or returns a
	 * non-String (the cast failure is caught).
	 */
	public static String invokeStringMethod(String
		functionName, Object obj,
		Object[] arguments, Class [] parameterTypes)
	{

		try
			{
				Object rVal = invokeMethod(functionName,obj,
					arguments, parameterTypes);
				if (rVal != null)
					return (String)rVal;
			}
			catch (Exception e) {}

		return "";
	}

	/**
	 * Returns the Integer result unboxed, or 0 when the call fails, returns null or returns
	 * another type.
	 */
	public static int invokeIntMethod(String
		functionName, Object obj,
		Object[] arguments, Class [] parameterTypes)
	{

		try
		{
			Object rVal = invokeMethod(functionName,obj,
			arguments, parameterTypes);
			if (rVal != null)
				return ((Integer)rVal).intValue();
		}
		catch (Exception e) {}

		return 0;
	}

	/**
	 * As in invokeLongMethod, a result that is not a Short throws ClassCastException to the
	 * caller; a null result or a failure gives 0.
	 */
	protected static short invokeShortMethod(String
		functionName, Object obj,
		Object[] arguments, Class [] parameterTypes)
	{

		Object rVal = invokeMethod(functionName,obj,
			arguments, parameterTypes);
		if (rVal != null)
			return ((Short)rVal).shortValue();
		return 0;
	}

	public static String invokeStringMethod(String
		functionName, Object obj)
	{
		return invokeStringMethod(
			functionName, obj, RbtReflection.NilArgs, RbtReflection.NilCls
		);
	}

	public static int invokeIntMethod(String
		functionName, Object obj)
	{
		return invokeIntMethod(
			functionName, obj,
			RbtReflection.NilArgs, RbtReflection.NilCls
		);
	}


	/**
	 * Invoke a constructor, providing arguments and parameter types
	 */
	public static Object invokeConstructor(Class cls,
		Object[] arguments, Class[] parameterTypes)
	{
		// Finds a public constructor by exact parameter types and calls it; any caught failure,
		// including an exception thrown inside the constructor, gives null with
		// invokeExceptionRaised set, and a null class gives null with the flag cleared.
		RbtReflection.invokeExceptionRaised = false;
		try
		{
			if (cls == null)
				return null;

			Constructor co =
				cls.getConstructor(parameterTypes);
			Object tf = co.newInstance(arguments);

			RbtReflection.invokeExceptionRaised = false;
			return tf;
		}
		catch (java.lang.reflect.InvocationTargetException e)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::invokeConstructor "
			+ "InvocationTargetException");
		}
		catch (NoSuchMethodException e)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println(
				"Reflection::invokeConstructor "
				+ "NoSuchMethodException"
			);
		}
		catch (IllegalAccessException e)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::invokeConstructor "
			+ "IllegalAccessException");
		}
		catch (Exception e)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::invokeConstructor "
			+ "unknown exception[" + e + "]");
		}
		return null;
	}


	// for this we assume that the class is loaded using Class.forName
	// using this class's ClassLoader.  If this is the case, it could
	// be null.

	public static Object invokeConstructor(String classname,
		Object[] arguments, Class[] parameterTypes)
	{
		// If loadClass cannot find the class it returns null, and the Class overload then returns
		// null as well.
		return invokeConstructor(loadClass(classname),
			arguments, parameterTypes);
	}


	/**
	 * Creates an instance through the public no-argument constructor.
	 */
	public static Object invokeConstructor(String classname)
	{
		return invokeConstructor(classname,
			RbtReflection.NilArgs, RbtReflection.NilCls);
	}


	public static short invokeShortMethod(String
		functionName, Object obj)
	{
		return invokeShortMethod(
			functionName, obj,
			RbtReflection.NilArgs, RbtReflection.NilCls
		);
	}




	/**
	 * Loads and initializes the class by fully qualified name; returns null and sets
	 * invokeExceptionRaised when it is not found or loading throws an Exception.
	 */
	public static Class loadClass(String classname)
	{
		RbtReflection.invokeExceptionRaised = false;

		try
		{
			Class tc = Class.forName(classname);
			RbtReflection.invokeExceptionRaised = false;
			return tc;
		}
		catch (java.lang.ClassNotFoundException cnfe)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::loadClass "
				+ "ClassNotFoundException [" + classname + "]");
		}
		catch (Exception e)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::loadClass "
			+ "unknown exception: class["
			+ classname + "] exception[" + e + "]");
		}
		return null;
	}



	/**
	 * Looks on obj's runtime class, e.g. toString with NilCls gives String.class and a void method
	 * gives void.class; no such public method gives null with the flag set, and a null obj gives
	 * null with it cleared.
	 */
	public static Class getReturnType(String fullMethodName, Object obj, Class [] parameterTypes)
	{
		RbtReflection.invokeExceptionRaised = false;

		try
		{
			if (obj == null)
				return null;

			Method m = null;
			Class c = obj.getClass();
			Class t = null;

			m = c.getMethod(fullMethodName,parameterTypes);
			t = m.getReturnType();
			RbtReflection.invokeExceptionRaised = false;
			return t;
		}
		catch (NoSuchMethodException e)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::getReturnType "
			+ "NoSuchMethodException ["
			+ fullMethodName + "]");
		}
		catch (Throwable t)
		{
			RbtReflection.invokeExceptionRaised = true;
			RbtProxyDebug.println("Reflection::getReturnType "
			+ "exception [" + t + "] on ["
			+ fullMethodName + "]");
		}
		return null;
	}
};
