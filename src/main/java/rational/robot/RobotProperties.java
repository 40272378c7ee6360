package rational.robot;

import java.awt.Color;
import java.awt.Font;

import rational.robot.openapi.IRbtPropertyRegistration;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtInvalidPropertyType;
import rational.robot.openapi.RbtReflection;

// Purpose:		Set, get and register the properties of Java proxy objects
//
// Usage:		Properties are accessed through reflection on the proxy's
//				properties object and passed to the native Robot interface.

public class RobotProperties {

	// ************************************************************************ 
	// * Constants ... types of properties
	// ************************************************************************ 

	protected static final int DTYPE_UNKNOWN = 0;
	protected static final int DTYPE_BOOL = 1;
	protected static final int DTYPE_INT = 2;
	protected static final int DTYPE_UINT = 3;
	protected static final int DTYPE_LONG = 4;
	protected static final int DTYPE_ULONG = 5;
	protected static final int DTYPE_FLOAT = 6;
	protected static final int DTYPE_DOUBLE = 7;
	protected static final int DTYPE_COLOR = 8;
	protected static final int DTYPE_STRING = 9;
	protected static final int DTYPE_ENUM = 10;
	protected static final int DTYPE_ENUMEDIT = 11;
	protected static final int DTYPE_FONT = 12;
	protected static final int DTYPE_XCOORD = 13;
	protected static final int DTYPE_YCOORD = 14;
	protected static final int DTYPE_HANDLE = 15;
	protected static final int DTYPE_BITMAP = 16;
	protected static final int DTYPE_ICON = 17;
	protected static final int DTYPE_RECT = 18;
	protected static final int DTYPE_TIME = 19;
	protected static final int DTYPE_DATE = 20;
	protected static final int DTYPE_OLEOBJECT = 21;
	protected static final int DTYPE_VARARGLIST = 22;
	protected static final int DTYPE_DELIMSTRING = 23;
	protected static final int DTYPE_SQAOBJECT = 24;
	protected static final int DTYPE_SQAPROP = 25;
	protected static final int DTYPE_LONGHANDLE = 26;
	protected static final int DTYPE_COLLECTION = 27;
	
	// non-Robot property data types
	protected static final int DTYPE_EXTERNAL = 50;
	/**
	 * These types are never set through SetProperty. On registration they are converted to integer
	 * or string properties.
	 */
	protected static final int DTYPE_SHORT = 100;
	protected static final int DTYPE_CHARACTER = 101;
	protected static final int DTYPE_BYTE = 102;
	
	// ************************************************************************ 
	// * Constants ... property limits
	// ************************************************************************ 

	protected static final int PROP_MAX_LENGTH = 32768;
	protected static final String PROP_MAX_IMAGE = new String("32k");
	
	// ************************************************************************ 
	// * Public routines
	// ************************************************************************ 

	// Purpose:		Set a property
	//
	// Parameters: 
	//		request (i)   - information about the current request
	//		classInfo (i) - refer to the CClassInfo object for this class
	//
	// Returns:		true     successful
	//				false    unsuccessful

	public boolean SetProperty(CPropertyRequest request, CClassInfo classInfo) {

		// declarations

		boolean result;

		// code

		if (RbtDebug.DEBUG) RbtDebug.println("\tSetProperty");
		// The first attempt uses the type the caller asked for. If it fails, the switch below
		// retries once with the sibling type, so a proxy whose setter rejects Integer can still
		// accept Long, and the same for Float and Double.
		result = SetProperty(request, classInfo, request.getDataType());

		// The retry runs only for the numeric types listed. For any other type, a first failure is
		// final.
		if (!result) {
			switch (request.getDataType()) {
				case DTYPE_INT:
				case DTYPE_UINT:
					result = SetProperty(request, classInfo, DTYPE_LONG);
					break;
				case DTYPE_LONG:
				case DTYPE_ULONG:
					result = SetProperty(request, classInfo, DTYPE_INT);
					break;
				case DTYPE_FLOAT:
					result = SetProperty(request, classInfo, DTYPE_DOUBLE);
					break;
				case DTYPE_DOUBLE:
					result = SetProperty(request, classInfo, DTYPE_FLOAT);
					break;
				default:
					break;
			}
		}

		return result;

	}

	// Purpose:		Set a property
	//
	// Parameters: 
	//		request (i)   - information about the current request
	//		classInfo (i) - refer to the CClassInfo object for this class
	//		dataType (i)  - data type to convert the value to
	//
	// Returns:		true     successful
	//				false    unsuccessful

	public boolean SetProperty(CPropertyRequest request, CClassInfo classInfo, int dataType) {

		boolean result = false;

		try {

			// Get the properties object

			Object propertiesObject = getPropertiesProxy(classInfo);
			Object value = null;

			if (propertiesObject != null) {

				// convert the value to be passed to reflect.invoke()

				switch (dataType) {

					case DTYPE_BOOL:
						value = new Boolean(request.getIntValue() != 0);
						break;

					case DTYPE_INT:
					case DTYPE_UINT:
						value = new Integer(request.getIntValue());
						break;
						
					case DTYPE_LONG:
					case DTYPE_ULONG:
						// Long is built from the same integer value as the INT case, so only the
						// wrapper class differs between the two attempts.
						value = new Long(request.getIntValue());
						break;
						
					case DTYPE_FLOAT:
						// Narrowing to float drops precision, e.g. 0.1 becomes 0.1f. A double
						// outside float range becomes Infinity.
						value = new Float((float) request.getDoubleValue());
						break;
						
					case DTYPE_DOUBLE:
						value = new Double(request.getDoubleValue());
						break;
						
					case DTYPE_COLOR:
					// Color rejects components outside 0-255 with IllegalArgumentException. The
					// catch below turns that into a false result.
					value = new Color(request.getRedValue(), request.getGreenValue(),
							request.getBlueValue());
						break;

					case DTYPE_STRING:
						value = request.getStringValue();
						break;

					// Unsupported types leave value null, so no call is made and false is
					// returned.
					default:
						break;

				}

				// We defined the value so set the property

				if (value != null) {

					String propertyName = request.getPropertyName();

					// The setter is looked up by the declared signature (String, Object), not by
					// the runtime class of value.
					RbtReflection.invokeMethod(
							"SetProperty",
							propertiesObject,
							new Object[] { propertyName, value },
							new Class[] { propertyName.getClass(),
									RbtReflection.loadClass("java.lang.Object") });
					// Success is read from a flag on RbtReflection that the call above sets, so it
					// must be checked straight after the invoke.
					if (RbtReflection.invokeExceptionRaised == false) {
						result = true;
					}
				}
			}
		}

		catch (Throwable ex) {
			// Every failure, conversion or reflection, yields false, which lets the one-argument
			// SetProperty retry with the sibling type.
			RbtDebug.println("SetProperty(2) exception [" + ex.toString() + "]");
			result = false;
		}

		return result;

	}

	// Purpose:		Retrieve the properties object for the object tied to this class
	//
	// Parameters:	classInfo (i) - refer to the CClassInfo object for this class
	//
	// Returns:		(various)     - the properties object

	protected Object getPropertiesProxy(CClassInfo classInfo) {

		// declarations

		Object propertiesObject = classInfo.getProxyObject();

		// code

		try {

			// A proxy without IRbtProperties is wrapped in RobotPropertiesDefault, together with
			// its component. A null proxy makes implementsInterface throw, and the catch turns
			// that into a null result.
			if (implementsInterface(propertiesObject, "rational.robot.openapi.IRbtProperties") == false) {
				RobotPropertiesDefault rpd = new RobotPropertiesDefault();
				rpd.setObject(classInfo.getComponent());
				rpd.setProxy(propertiesObject);
				propertiesObject = rpd;
			}
		}

		catch (Throwable ex) {
			RbtDebug.println("*** getPropertiesProxy[" + ex + "]");
			propertiesObject = null;
		}

		return propertiesObject;

	}

	// Purpose:		Get a property
	//
	// Parameters:	request (i) - structure containing the request
	//				classInfo (i) - refer to the CClassInfo object for this class
	//
	// Returns:		true     successful
	//				false    unsuccessful

	public boolean GetProperty(CPropertyRequest request, CClassInfo classInfo) {

		// code

		if (RbtDebug.DEBUG) RbtDebug.println("\tGetProperty [" + request.getPropertyName()
				+ "][" + request.getDataType() + "]");

		boolean result = false;

		try {

			// get reference to the Properties object

			Object propertiesObject = getPropertiesProxy(classInfo);

			// Get the property through the gateway

			PropertyGateway gateway = new PropertyGateway();

			if (propertiesObject != null) {

				String propertyName = request.getPropertyName();

				// The gateway is passed so the proxy can call registerProperty back. The value
				// reaches Robot through those native calls, and this method reports only success.
				RbtReflection.invokeMethod("GetProperty", propertiesObject, new Object[] {
						propertyName, gateway }, new Class[] { propertyName.getClass(),
						RbtReflection.loadClass("rational.robot.openapi.IRbtPropertyRegistration") });
				if (RbtReflection.invokeExceptionRaised == false) {
					result = true;
				}

			}
		}

		catch (Throwable ex) {
			RbtDebug.println("GetProperty exception [" + ex.toString() + "]");
			result = false;
		}

		return result;

	}

	// Purpose:		Register the properties of this class
	//
	// Parameters:	classInfo (i) - refer to the CClassInfo object for this class
	//
	// Returns:		true     successful
	//				false    unsuccessful

	public boolean RegisterProperties(CClassInfo classInfo) {

		// code

		if (RbtDebug.DEBUG) RbtDebug.println("\tRegisterProperties");

		JavaNative jn = JavaNative.get();

		boolean result = false;

		try {

			if (RbtDebug.DEBUG) RbtDebug.println("\tcall RegisterPropertiesStart");
			// If the native start call fails, End is not called.
			if (jn.RegisterPropertiesStart() == false) {
				return false;
			}

			// Get reference to properties object

			Object propertiesObject = getPropertiesProxy(classInfo);

			// Enumerate through properties

			PropertyGateway gateway = new PropertyGateway();

			if (propertiesObject != null) {

				RbtReflection
						.invokeMethod(
								"EnumerateProperties",
								propertiesObject,
								new Object[] { gateway },
								new Class[] { RbtReflection
										.loadClass("rational.robot.openapi.IRbtPropertyRegistration") });

				if (RbtReflection.invokeExceptionRaised == false) {
					result = true;
				}

			}

			// End pairs with the Start above. It runs whether or not enumeration succeeded or the
			// proxy was null.
			jn.RegisterPropertiesEnd();

		}

		catch (Exception ex) {
			RbtDebug.println("RegisterProperties exception [" + ex.toString() + "]");
			result = false;
		}

		return result;

	}

	// ************************************************************************ 
	// * Protected methods
	// ************************************************************************ 

	// Purpose: 	Determine if the object passed in the parameter implements the
	//				interface named in the parameter
	//
	// Parameters: 	object (i)        - object to be checked
	//				interfaceName (i) - name of the interface
	//
	// Returns:		true     implements the interface
	//				false    does not implement the interface

	protected static boolean implementsInterface(Object object, String interfaceName) {

		// declarations

		boolean result = false;
		// A null object throws NullPointerException here. getPropertiesProxy relies on catching
		// it.
		Class baseClass = object.getClass();

		// code

		// Start with the object's class and work back until we find the
		// interface

		while (baseClass != null) {
			// Each class in the superclass chain is checked, so an interface declared only on a
			// base class is still found.
			Class intf = RbtReflection.getInterface(baseClass, interfaceName);
			if (intf != null) {
				result = true;
				break;
			}
			baseClass = baseClass.getSuperclass();
		}

		return result;

	}

	// ************************************************************************ 
	// * Class definition ... property gateway
	// ************************************************************************ 

	protected class PropertyGateway implements IRbtPropertyRegistration {

		private boolean compatibilityMode;

		public PropertyGateway() {
			// The mode is read once, so one gateway formats every string the same way, even if the
			// state changes meanwhile.
			compatibilityMode = CRobotState.getState().getPropertyCompatibilityMode();
		}

		// Printable image of a character; other characters become {uXXXX}
		protected String charImage(Character ch) {

			char c = ch.charValue();

			String returnString = null;

			// Identifier characters and the ASCII punctuation below are kept as they are.
			// Everything else becomes four lowercase hex digits, e.g. '\n' (0x0a) gives "a", is
			// padded to "000a" and becomes "{u000a}".
			if (Character.isJavaIdentifierPart(c) &&
					!Character.isIdentifierIgnorable(c)) {
				returnString = ch.toString();
			} else {
				switch (c) {
					case '!':
					case '"':
					case '#':
					case '$':
					case '%':
					case '&':
					case '\'':
					case '(':
					case ')':
					case '*':
					case '+':
					case ',':
					case '-':
					case '.':
					case '/':
					case ':':
					case ';':
					case '<':
					case '=':
					case '>':
					case '?':
					case '@':
					case '[':
					case '\\':
					case ']':
					case '^':
					case '`':
					case '{':
					case '|':
					case '}':
					case '~':
						returnString = ch.toString();
						break;
					default:
						String charCodeString =
								Integer.toHexString(c);
						int len = charCodeString.length();
						if (len > 4) {
							charCodeString = charCodeString.substring(len - 4);
						} else {
							if (len < 4) {
								charCodeString =
										(("0000").substring(len))
												+ charCodeString;
							}
						}
						returnString = "{u" + charCodeString + "}";
						break;
				}
			}

			return returnString;
		}

		public void registerProperty(String propName, Object propValue)
				throws RbtInvalidPropertyType {

			// Check for invalid data type

			if (propValue == null) {
				// A null value is rejected before getClass would throw.
				throw new RbtInvalidPropertyType("null");
			}

			// Delegate to method based on data type

			JavaNative jn = JavaNative.get();

			Class propType = propValue.getClass();

			try {
				// The type comes from the value's runtime class. Anything unmapped reaches the
				// default branch.
				switch (getDataType(propType)) {

					case DTYPE_BOOL:
						jn.RegisterBooleanProperty(propName, ((Boolean) propValue).booleanValue());
						break;

					case DTYPE_INT:
						jn.RegisterIntegerProperty(propName, ((Integer) propValue).intValue());
						break;

					case DTYPE_LONG:
						// Narrowed to int, so only the low 32 bits survive: 4294967297L registers
						// as 1.
						jn.RegisterIntegerProperty(propName, (int) ((Long) propValue).longValue());
						break;

					case DTYPE_SHORT:
						jn.RegisterIntegerProperty(propName, (int) ((Short) propValue).shortValue());
						break;

					case DTYPE_BYTE:
						jn.RegisterIntegerProperty(propName, (int) ((Byte) propValue).byteValue());
						break;

					case DTYPE_FLOAT:
						jn.RegisterFloatProperty(propName, ((Float) propValue).floatValue());
						break;

					case DTYPE_DOUBLE:
						jn.RegisterDoubleProperty(propName, ((Double) propValue).doubleValue());
						break;

					case DTYPE_COLOR:
						Color theColor = (Color) propValue;

						jn.RegisterColorProperty(propName, theColor.getRed(), theColor.getGreen(),
								theColor.getBlue());
						break;

					case DTYPE_FONT:
						Font theFont = (Font) propValue;
						// Fonts are sent as "name,style,size", e.g. "Dialog,1,12" for a bold
						// 12-point Dialog.
						String fontImage = theFont.getName() + "," + theFont.getStyle() + "," + theFont.getSize();
						jn.RegisterStringProperty(propName, fontImage, fontImage.length());
						break;

					case DTYPE_STRING:
						String propStringVal = "";
						if (propValue != null) {
							if (compatibilityMode) {
								propStringVal = ProxyUtilities.getCleanString((String) propValue);
							} else {
								propStringVal =
										ProxyUtilities.getPropertyString((String) propValue);
							}
						}
						jn.RegisterStringProperty(propName, propStringVal, propStringVal.length());
						break;

					case DTYPE_CHARACTER:
						String charPropValue = charImage((Character) propValue);

						jn.RegisterStringProperty(propName, charPropValue, charPropValue.length());
						break;

					default:
						throw new RbtInvalidPropertyType(propType.getName());
				}
			}

			catch (Throwable ex) {
				if (RbtDebug.DEBUG) {
					RbtDebug.println("*** Invalid property [" + propName + "] ignored.");
					RbtDebug.println("\tException[" + ex + "]");
				}
				// Any failure here, including the default branch's own throw, is rethrown with the
				// Java class name of the value.
				throw new RbtInvalidPropertyType(propType.getName());
			}

		}

		public void registerProperty(String propName, Object[] propValues, int numValues)
				throws RbtInvalidPropertyType {

			JavaNative jn = JavaNative.get();
			String propArrayVal;

			// Check for no values

			if ((numValues <= 0) || (propValues == null)) {
				// Empty or null arrays still register, as an empty string of length 0.
				jn.RegisterArrayProperty(propName, "", 0);
				return;
			}

			// Build string buffer and delimited string based on data type

			StringBuffer buf = new StringBuffer();
			// The element type is taken from the first element only. Elements up to numValues must
			// be non-null and of that type, and numValues must not exceed the array length.
			Class propType = propValues[0].getClass();
			int propertyType = getDataType(propType);

			for (int i = 0; i < numValues; i++) {

				// Add delimiter

				if (i != 0) {
					// Elements are tab-separated, e.g. {1, 2, 3} gives "1\t2\t3". String elements
					// are appended unprocessed, unlike the scalar path.
					buf.append("\t");
				}

				// Concatenate based on data type

				switch (propertyType) {

					case DTYPE_BOOL:
					case DTYPE_INT:
					case DTYPE_LONG:
					case DTYPE_FLOAT:
					case DTYPE_DOUBLE:
					case DTYPE_STRING:
					case DTYPE_SHORT:
					case DTYPE_CHARACTER:
					case DTYPE_BYTE:
						buf.append(propValues[i].toString());
						break;

					case DTYPE_COLOR:
						Color theColor = (Color) propValues[i];
						// In arrays a colour is rendered as "RGB(r,g,b)", whereas a single colour
						// is registered as three integers.
						buf.append("RGB(" + theColor.getRed() + "," + theColor.getGreen() + ","
								+ theColor.getBlue() + ")");
						break;

					case DTYPE_FONT:
						Font theFont = (Font) propValues[i];
						buf.append(theFont.getName() + "," + theFont.getStyle() + ","
								+ theFont.getSize());
						break;

					default:
						throw new RbtInvalidPropertyType(propType.getName());

				}
			}

			// Register the array property

			propArrayVal = buf.toString();
			// The length passed is the character count of the joined string.
			jn.RegisterArrayProperty(propName, propArrayVal, buf.length());

		}

		protected int getDataType(Class propType) {

			int propertyType = DTYPE_UNKNOWN;
			Class superClass;

			// Start with the object's class and work back until a known
			// type is found

			superClass = propType;
			// The chain is walked so that a subclass, e.g. of Color or Font, maps to its base
			// type. The loop ends at the first match, or after Object with DTYPE_UNKNOWN.
			while ((propertyType == DTYPE_UNKNOWN) && (superClass != null)) {

				String javaType = superClass.getName();

				if (javaType.equals("java.lang.Boolean") == true) {
					propertyType = DTYPE_BOOL;
				} else if (javaType.equals("java.lang.String") == true) {
					propertyType = DTYPE_STRING;
				} else if (javaType.equals("java.lang.Character") == true) {
					propertyType = DTYPE_CHARACTER;
				} else if (javaType.equals("java.lang.Integer") == true) {
					propertyType = DTYPE_INT;
				} else if (javaType.equals("java.lang.Short") == true) {
					propertyType = DTYPE_SHORT;
				} else if (javaType.equals("java.lang.Long") == true) {
					propertyType = DTYPE_LONG;
				} else if (javaType.equals("java.lang.Byte") == true) {
					propertyType = DTYPE_BYTE;
				} else if (javaType.equals("java.lang.Float") == true) {
					propertyType = DTYPE_FLOAT;
				} else if (javaType.equals("java.lang.Double") == true) {
					propertyType = DTYPE_DOUBLE;
				} else if (javaType.equals("java.awt.Color") == true) {
					propertyType = DTYPE_COLOR;
				} else if (javaType.equals("java.awt.Font") == true) {
					propertyType = DTYPE_FONT;
				}

				superClass = superClass.getSuperclass();
			}

			return propertyType;
		}

	}

	// ************************************************************************ 
	// * End class declaration
	// ************************************************************************ 

}
