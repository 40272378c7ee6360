/*
 * Exposes a wrapped object's bean-style accessors as named properties, found and called through
 * reflection. EnumerateProperties walks the object's public methods, keeps get/is/has names, and
 * registers scalar values and int-indexed lists with an IRbtPropertyRegistration. GetProperty
 * resolves one property name back to an accessor and reports its value. SetProperty finds a
 * matching setter and calls it. Setup goes through setObject and setProxy: theObject is the
 * inspected object, and theProxy is asked through a reflective isValidProperty call whether each
 * enumerated property should be reported.
 */
package rational.robot;

import java.awt.event.KeyEvent;
import java.lang.reflect.Method;

import rational.robot.openapi.IRbtProperties;
import rational.robot.openapi.IRbtPropertyRegistration;
import rational.robot.openapi.RbtInvalidPropertyType;
import rational.robot.openapi.RbtReflection;

public class RobotPropertiesDefault implements IRbtProperties {

	/**
	 * The object whose properties are read and written; while it is null EnumerateProperties
	 * registers nothing, and SetProperty and GetProperty fail through their catch blocks.
	 */
	Object theObject = null;
	/**
	 * Receiver of the reflective isValidProperty(String, String, boolean) call made by
	 * isValidProperty; if that call fails, every property counts as invalid.
	 */
	Object theProxy = null;

	// data type codes
	protected static final int DTYPE_UNKNOWN = 0;
	protected static final int DTYPE_BOOL = 1;
	protected static final int DTYPE_INT = 2;
	protected static final int DTYPE_LONG = 3;
	protected static final int DTYPE_SHORT = 4;
	protected static final int DTYPE_BYTE = 5;
	protected static final int DTYPE_FLOAT = 6;
	protected static final int DTYPE_DOUBLE = 7;
	protected static final int DTYPE_STRING = 8;
	protected static final int DTYPE_CHAR = 9;
	protected static final int DTYPE_COLOR = 10;
	protected static final int DTYPE_FONT = 11;
	/**
	 * Codes from 100 up mark values that are reported as key text rather than passed through as
	 * objects.
	 */
	protected static final int DTYPE_MNEMONIC = 100;
	protected static final int DTYPE_KEYSTROKE = 101;

	/**
	 * Maps a boxed value to the primitive class so a setter taking a primitive can be matched,
	 * e.g. an Integer argument yields int.class for a setWidth(int) lookup; other classes, String
	 * included, are returned unchanged; a null value throws here.
	 */
	protected Class getClass(Object value) {
		Class cls = value.getClass();
		String clsname = cls.getName();
		if (clsname.equals("java.lang.Integer"))
			cls = Integer.TYPE;
		else if (clsname.equals("java.lang.Long"))
			cls = Long.TYPE;
		else if (clsname.equals("java.lang.Boolean"))
			cls = Boolean.TYPE;
		else if (clsname.equals("java.lang.Character"))
			cls = Character.TYPE;
		else if (clsname.equals("java.lang.Byte"))
			cls = Byte.TYPE;
		else if (clsname.equals("java.lang.Short"))
			cls = Short.TYPE;
		else if (clsname.equals("java.lang.Float"))
			cls = Float.TYPE;
		else if (clsname.equals("java.lang.Double"))
			cls = Double.TYPE;
		return cls;
	}

	/**
	 * Accepts getX always, isX only when no getX exists, and hasX only when neither getX nor isX
	 * exists, since simpleName maps all three to the same property name and this keeps one
	 * accessor per name; names of three characters or fewer are rejected before charAt can be
	 * reached.
	 */
	protected static boolean NameIsCandidate(String mname, Class cls, Method method){
		if( mname.length() > 3 ){
			if( mname.startsWith("get") && Character.isUpperCase( mname.charAt(3) ) ){
				return true;
			}
			else if( mname.startsWith("is") && Character.isUpperCase( mname.charAt(2)) && !hasMethod(cls, "get"+mname.substring(2)) ){
				return true;
			}
			else if( mname.startsWith("has") && Character.isUpperCase( mname.charAt(3)) ){
				if( !hasMethod(cls, "get"+mname.substring(3)) &&
						 !hasMethod(cls, "is"+mname.substring(3)) ){
				return true;
			}
				}
		}
		return false;
	}

    /**
     * getMnemonic is caught before its return type is checked, so GetProperty reports its int key
     * code as key text instead of a number.
     */
    protected static int DetermineDataTypeFromReturn( Object compObj, String method_name ){
    	if( method_name.equals("getMnemonic") ){
    		return DTYPE_MNEMONIC;
    	}
    	Class cls = RbtReflection.getReturnType( method_name, compObj );
    	String type = cls.getName();

    	return GetTypeCode( type );
    }

	/**
	 * Registers the accessor based properties of the wrapped object with the
	 * given registration. Subclasses may override this to provide more properties.
	 */
	public void EnumerateProperties(IRbtPropertyRegistration proxy) {
		if( RbtDebug.DEBUG ) RbtDebug.println( "\tRegisterProperties" );

		String mname = "";
		String type = "";
		Class[] parameters = null;
		Class cls = null;
		Method[] methods = null;
		Method method = null;
		Class rct = null;
		int data_type = DTYPE_UNKNOWN;
		Object value = null;

		// With no wrapped object there is nothing to enumerate, and the registration is left
		// untouched.
		if( theObject == null )
			return;

		try{

			if( RbtDebug.DEBUG ) RbtDebug.println( "\tcall RegisterPropertiesStart" );

			// register the class name as a property (debug only)
			if( RbtDebug.DEBUG ){
			    proxy.registerProperty( "className", theObject.getClass().getName() );
			}

			if( RbtDebug.DEBUG ) RbtDebug.println( "\tgetClass and getMethods" );

			cls = theObject.getClass();
			// getMethods includes inherited public methods, so accessors from superclasses are
			// registered as well.
			methods = cls.getMethods();

			if( RbtDebug.DEBUG ) RbtDebug.println( "\tcheck Methods" );

			int ndx = 0;
			for( ndx = 0; ndx < methods.length; ndx++){
				method = methods[ndx];
				mname = method.getName();

				if( RbtDebug.DEBUG ){
					RbtDebug.println( "\t*** method[" + mname + "]" );
				}
				if( NameIsCandidate( mname, cls, method) ){
					parameters = method.getParameterTypes();
					// Zero-argument accessors are scalar properties whose kind comes from the
					// declared return type; primitive and boxed names map to the same code.
					if( parameters.length == 0 ) {
						rct = method.getReturnType();
						type = rct.getName();
						data_type = GetTypeCode( type );

						if( RbtDebug.DEBUG ) RbtDebug.println( "\tprop check method[" + mname +"] class[" + type + "]" );
						// This inner try keeps one failing getter from ending the walk; the
						// exception is logged and the loop moves to the next method.
						try{
							switch( data_type ){
							case DTYPE_KEYSTROKE:
								if( isValidProperty( mname, false ) ){
									value = RbtReflection.invokeMethod( mname, theObject );
									if( value != null){
									    proxy.registerProperty( simpleName(mname), AcceleratorImage( value ) );
									}
								}
								break;

							case DTYPE_INT:
								if( !isValidProperty( mname, false ) ) break;
								// the mnemonic is reported as its key text
								if( mname.equals("getMnemonic") ){
									// A key code of 0 is reported as an empty string instead of
									// being passed to KeyEvent.getKeyText.
									String mne_str = "";
									int keycode = RbtReflection.invokeIntMethod( mname, theObject );
									if( keycode != 0 ) mne_str = KeyEvent.getKeyText( keycode );
									proxy.registerProperty( simpleName( mname ), mne_str );
									break;
								}
								// fall through
							case DTYPE_FLOAT:
							case DTYPE_DOUBLE:
							case DTYPE_LONG:
							case DTYPE_STRING:
							case DTYPE_CHAR:
							case DTYPE_BOOL:
							case DTYPE_BYTE:
							case DTYPE_SHORT:
							case DTYPE_COLOR:
							case DTYPE_FONT:
								if( isValidProperty( mname, false ) ){
									value = RbtReflection.invokeMethod( mname, theObject );
									if( RbtDebug.DEBUG ) RbtDebug.println( "\t\tval[" + value + "]" );
									// A null String result is registered as an empty string, while
									// null values of other types are registered as null.
									if( value == null && data_type == DTYPE_STRING ) value = "";
									proxy.registerProperty( simpleName(mname), value );
								}
								break;
							default: break;
							}
						}
						catch( Throwable t ){
							RbtDebug.println( "\t*** exception[" + t + "]" );
						}
					}
					else if( mname.startsWith("get") && Character.isUpperCase( mname.charAt(3) ) ){
						if( parameters.length == 1 ){
							type = parameters[0].getName();
							String arrayType = "";
							Object[] parms = null;
							Class[] classes = null;
							int data_type2 = DTYPE_UNKNOWN;
							int ndx2 = 0;
							// The array probing below has no try of its own, so an exception there
							// reaches the outer catch and ends the whole enumeration.
							data_type = GetTypeCode( type );

							if( RbtDebug.DEBUG ) RbtDebug.println( "\t** prop " + mname + ", type = " + arrayType );
							switch( data_type ){
							case DTYPE_INT:
								parms = new Object[1];
								classes = new Class[1];
								parms[0] = new Integer( 0 );
								classes[0] = Integer.TYPE;
								// Calls the accessor with index 0 to find the element type from
								// the runtime class of the returned value, e.g. a String element
								// gives DTYPE_STRING.
								value = RbtReflection.invokeMethod( mname, theObject, parms, classes );
								if( !RbtReflection.invokeExceptionRaised ){
									if( value != null ){
										data_type2 = GetTypeCode( value.getClass().getName() );
									}
								}
								// When the probe fails or returns null, data_type stays
								// DTYPE_UNKNOWN, no case below matches, ndx2 stays 0 and nothing
								// is registered.
								data_type = data_type2;
								Object[] valAry = null;
								switch( data_type ){
								case DTYPE_INT:
								case DTYPE_LONG:
								case DTYPE_SHORT:
								case DTYPE_BOOL:
								case DTYPE_BYTE:
								case DTYPE_FLOAT:
								case DTYPE_DOUBLE:
								case DTYPE_CHAR:
								case DTYPE_STRING:
									if( isValidProperty( mname, true ) ){
										valAry = new Object[500];
										parms = new Object[1];
										classes = new Class[1];
										classes[0] = Integer.TYPE;
										// Reads elements from index 0 upward and stops at the
										// first failed call, null value or empty string when the
										// element type is String.
										done: for( ndx2 = 0; ndx2 < 500; ndx2++ ){
											parms[0] = new Integer( ndx2 );
											value = RbtReflection.invokeMethod( mname, theObject, parms, classes );
											if( RbtReflection.invokeExceptionRaised ) break done;
											if( value == null || (data_type == DTYPE_STRING && "".equals( value )) ) break done;
											valAry[ndx2] = value;
										}
									}
								}
								// Only counts between 1 and 499 are registered: if getItem(int)
								// yields "a", "b" and then "", ndx2 ends at 2 and two values are
								// registered, while a list that fills all 500 slots is not
								// registered at all.
								if( ndx2 != 500 && ndx2 > 0 ){
									try{
										proxy.registerProperty( simpleName( mname ), valAry, ndx2 );
									}
									catch( Throwable t ){
										RbtDebug.println( "RegisterProperties array exception [" + t.toString() + "]" );
									}
								}
								break;
							default: break;

							}
						}
					}
				}
			}

		}
		catch( Throwable t ){
			// Any exception outside the per-method catch ends enumeration here; properties
			// registered before it stay registered.
			RbtDebug.println( "RegisterProperties exception [" + t.toString() + "]" );
		}
	}

	// -------------------------------------------------------------------------------
	// accessorName( name )
	// -------------------------------------------------------------------------------
	protected static String accessorName( String name, Object compObj){
		// Tries get, then is, then has, first with the first letter uppercased and then as given,
		// so "text" resolves to getText before gettext; each candidate must take no arguments and
		// return a type that GetTypeCode knows, and "" means none matched.
		String cap = Character.toUpperCase( name.charAt(0) ) + name.substring(1);
		Class cls = compObj.getClass();

		// look for getFred
		if( hasSupportedMethod( cls, "get" + cap ) ){
			return "get" + cap;
		}
		// look for getfred
		if( hasSupportedMethod( cls, "get" + name ) ){
			return "get" + name;
		}

		// look for isFred
		if( hasSupportedMethod( cls, "is" + cap ) ){
			return "is" + cap;
		}
		if( hasSupportedMethod( cls, "is" + name ) ){
			return "is" + name;
		}

		// look for hasFred
		if( hasSupportedMethod( cls, "has" + cap ) ){
			return "has" + cap;
		}
		if( hasSupportedMethod( cls, "has" + name ) ){
			return "has" + name;
		}

		return "";
	}

	// --------------------------------------------------------------------------------
	// SetProperty( propname, propval )
	// --------------------------------------------------------------------------------
	public void SetProperty(String propertyName, Object value) throws RbtInvalidPropertyType {
		String mname = "";
		String property = "";
		Object[] parms = null;
		Class[] classes = null;
		boolean prop_set = false;

		if( RbtDebug.DEBUG ) RbtDebug.println( "\tSetProperty" );

		try{
			parms = new Object[1];
			classes = new Class[1];
			parms[0] = value;
			// The argument's class, unboxed by getClass, decides which setter overload
			// modifierName looks for.
			classes[0] = getClass(value);

			Class cls = theObject.getClass();
			property = propertyName;
			mname = modifierName( property, cls, classes );

			if( RbtDebug.DEBUG ){
				RbtDebug.println( "\tproperty["+ property +"] method[" + mname + "]" );
				RbtDebug.println( "\tvalue[" + value.getClass() + "][" + value + "]" );
				RbtDebug.println( "\tObject[" + theObject + "]" );
			}
			if( !isNull( mname ) ){
				RbtReflection.invokeMethod( mname, theObject, cls, parms, classes );
				// The call counts as successful only if RbtReflection.invokeExceptionRaised is
				// false after it.
				if( !RbtReflection.invokeExceptionRaised ){
					prop_set = true;
				}
			}
		}
		catch( Throwable t ){
			RbtDebug.println( "SetProperty exception [" + t.toString() + "]" );
			prop_set = false;
		}
		// A missing setter, a failed call, a null value or any exception all end in
		// RbtInvalidPropertyType.
		if( !prop_set ){
			throw new RbtInvalidPropertyType();
		}
	}

	/**
	 * Asks theProxy whether a property should be reported, passing the simple name, the accessor
	 * name and whether it is an indexed list; any failure of the reflective call answers false.
	 */
	protected boolean isValidProperty( String name, boolean isarray ){
		Object[] parms = new Object[3];
		Class[] classes = new Class[3];
		parms[0] = simpleName( name );
		parms[1] = name;
		parms[2] = new Boolean( isarray );
		classes[0] = name.getClass();
		classes[1] = name.getClass();
		classes[2] = Boolean.TYPE;

		boolean valid = RbtReflection.invokeBooleanMethod( "isValidProperty", theProxy, parms, classes );
		if( !RbtReflection.invokeExceptionRaised ){
			return valid;
		}
		return false;
	}

	/**
	 * Looks for setX with the first letter uppercased, then setx as given, with the given
	 * parameter classes; "" means no setter was found.
	 */
	protected static String modifierName( String name, Class cls, Class[] parameters ){
		String cap = Character.toUpperCase( name.charAt(0) ) + name.substring(1);

		if( RbtDebug.DEBUG ) RbtDebug.println( "\tmodifierName[set" + cap + "]" );

		// look for setFred
		if( RbtReflection.hasMethod( "set" + cap, cls, parameters ) ){
			return "set" + cap;
		}
		// look for setfred
		if( RbtReflection.hasMethod( "set" + name, cls, parameters ) ){
			return "set" + name;
		}
		return "";
	}

	/**
	 * Builds text such as "Ctrl+S" from a keystroke-like object's getModifiers and getKeyCode;
	 * with modifiers of 0 or less only the key text is returned.
	 */
	protected String AcceleratorImage( Object value ){
		String img = "";
		String keychar = "";
		int mods = RbtReflection.invokeIntMethod( "getModifiers", value );
		if( mods > 0 ){
			keychar = KeyEvent.getKeyModifiersText( mods ) + "+";
		}
		keychar += KeyEvent.getKeyText( RbtReflection.invokeIntMethod( "getKeyCode", value ));

		return img += keychar;
	}

	/**
	 * Sets the object consulted by isValidProperty.
	 */
	protected void setProxy( Object proxy ){
		theProxy = proxy;
	}

	/**
	 * Turns a class name into a DTYPE code; boxed and primitive forms of the same type share a
	 * code, and any name not listed yields DTYPE_UNKNOWN.
	 */
	protected static int GetTypeCode( String type ){
		int data_type = DTYPE_UNKNOWN;

		// A leading 'j' separates java.lang, java.awt and javax.swing names from primitive names
		// and other packages.
		if( type.charAt(0) == 'j' ){
			if( type.equals("java.lang.String") ){
				data_type = DTYPE_STRING;
			}
			else if( type.equals("java.lang.Integer") ){
				data_type = DTYPE_INT;
			}
			else if( type.equals("java.lang.Boolean") ){
				data_type = DTYPE_BOOL;
			}
			else if( type.equals("java.lang.Long") ){
				data_type = DTYPE_LONG;
			}
			else if( type.equals("java.lang.Short") ){
				data_type = DTYPE_SHORT;
			}
			else if( type.equals("java.lang.Float") ){
				data_type = DTYPE_FLOAT;
			}
			else if( type.equals("java.lang.Double") ){
				data_type = DTYPE_DOUBLE;
			}
			else if( type.equals("java.lang.Character") ){
				data_type = DTYPE_CHAR;
			}
			else if( type.equals("java.lang.Byte") ){
				data_type = DTYPE_BYTE;
			}
			else if( type.equals("java.awt.Color") ){
				data_type = DTYPE_COLOR;
			}
			else if( type.equals("java.awt.Font") ){
				data_type = DTYPE_FONT;
			}
			else if( type.equals("javax.swing.KeyStroke") ){
				data_type = DTYPE_KEYSTROKE;
			}
		}
		else{
			if( type.equals("int") ){
				data_type = DTYPE_INT;
			}
			else if( type.equals("boolean") ){
				data_type = DTYPE_BOOL;
			}
			else if( type.equals("long") ){
				data_type = DTYPE_LONG;
			}
			else if( type.equals("short") ){
				data_type = DTYPE_SHORT;
			}
			else if( type.equals("float") ){
				data_type = DTYPE_FLOAT;
			}
			else if( type.equals("double") ){
				data_type = DTYPE_DOUBLE;
			}
			else if( type.equals("char") ){
				data_type = DTYPE_CHAR;
			}
			else if( type.equals("byte") ){
				data_type = DTYPE_BYTE;
			}
			else if( type.equals("com.sun.java.swing.KeyStroke") ){
				data_type = DTYPE_KEYSTROKE;
			}
		}
		return data_type;
	}

	protected static boolean isNull( String name ){
		if( name == null || name.length() == 0 ) return true;
		else return false;
	}
	/**
	 * Strips a two-letter prefix, or three letters when the name starts with 'g' or 'h', and
	 * lowercases the next letter: getText gives text, isEnabled gives enabled, hasFocus gives
	 * focus.
	 */
	protected static String simpleName( String name ){
		char cvt;
		int start = 2;
		if( name.charAt( 0 ) == 'g' || name.charAt( 0 ) == 'h' ) start = 3;
		cvt = Character.toLowerCase( name.charAt(start) );
		String simple = "" +  cvt + name.substring( start + 1 );
		return simple;
	}
	// --------------------------------------------------------------------------------
	// GetProperty
	// --------------------------------------------------------------------------------
	public void GetProperty(String name, IRbtPropertyRegistration proxy) {
		boolean ok = true;

		try{
			if( RbtDebug.DEBUG ){
				RbtDebug.println( "\tGetProperty [" + name + "]" );
				RbtDebug.println( "\t\tcomp [" + theObject + "]" );
			}
			if( RbtDebug.DEBUG ){
				// In debug mode the className pseudo-property is answered directly, matching the
				// one EnumerateProperties registers.
				if( name.equals("className")) {
					proxy.registerProperty( name, theObject.getClass().getName() );
					return;
				}
			}

			String type = "";
			// Scalar accessors are tried first; only when none exists is an int-indexed getX(int)
			// looked for.
			String mname = accessorName( name, theObject );

			if( mname == "" ){
				// check to see if it has an array accessor
				mname = arrayAccessorName( name, theObject );
				if( mname != "" ){
					int data_type = DTYPE_UNKNOWN;
					Object[] parms = new Object[1];
					Class[] classes = new Class[1];
					parms[0] = new Integer( 0 );
					classes[0] = Integer.TYPE;
					// Probes index 0 so the runtime class of the first element decides whether the
					// list can be read.
					Object value = RbtReflection.invokeMethod( mname, theObject, parms, classes );
					if( !RbtReflection.invokeExceptionRaised && value != null ){
						type = value.getClass().getName();
						if( RbtDebug.DEBUG ) RbtDebug.println( "\t+++ indexed prop["+ mname +"] class[" + type + "]" );
						data_type = GetTypeCode( type );
					}
					if( RbtDebug.DEBUG ) RbtDebug.println( "\t\tarray method[" + mname +"][" + data_type + "]" );

					int ndx;
					Object[] valAry = null;
					// Every path through the switch leaves through break done, so the labelled
					// loop runs once; for a known element type the inner loop collects values
					// until a failed call, a null or an empty String.
					done: for( ndx = 0; true; ndx++ ){
						switch( data_type ){
						case DTYPE_INT:
						case DTYPE_LONG:
						case DTYPE_SHORT:
						case DTYPE_BOOL:
						case DTYPE_BYTE:
						case DTYPE_FLOAT:
						case DTYPE_DOUBLE:
						case DTYPE_CHAR:
						case DTYPE_STRING:
							valAry = new Object[500];
							parms = new Object[1];
							classes = new Class[1];
							classes[0] = Integer.TYPE;
							for( ndx = 0; ndx < 500; ndx++ ){
								parms[0] = new Integer( ndx );
								value = RbtReflection.invokeMethod( mname, theObject, parms, classes );
								if( RbtReflection.invokeExceptionRaised ) break done;
								if( value == null || (data_type == DTYPE_STRING && "".equals( value )) ) break done;
								valAry[ndx] = value;
							}
							// fall through
						default:
							break done;
						}
					}
					// Indexed values are registered under the accessor's simple name, not the name
					// asked for; with 0 or 500 values nothing is registered, yet no exception is
					// thrown.
					if( ndx != 500 && ndx > 0 ){
						proxy.registerProperty( simpleName( mname ), valAry, ndx );
					}
				}
				else{
					ok = false;
				}
			}
			else{
				Object value;

					// -------------------------------------------------------------------------------
					// data type is based on the method return type
					// -------------------------------------------------------------------------------
				int data_type = DetermineDataTypeFromReturn( theObject, mname );
				if( RbtDebug.DEBUG ) RbtDebug.println( "\t\tmethod[" + mname +"][" + data_type + "]" );

				switch( data_type ){
					case DTYPE_MNEMONIC:
						int keycode = 0;
						String keystr = "";
						value = null;
						keycode = RbtReflection.invokeIntMethod( mname, theObject );
						// A key code of 0 means no mnemonic and is reported as an empty string.
						if( keycode != 0 ) keystr = KeyEvent.getKeyText( keycode );
						if( RbtDebug.DEBUG ) RbtDebug.println( "\t\tmnemonic["+ keystr +"]" );
						proxy.registerProperty( name, keystr );
						break;

					case DTYPE_KEYSTROKE:
						String keychar = "";
						String keypress = "";
						value = RbtReflection.invokeMethod( mname, theObject );
						if( value != null ){
							int mods = RbtReflection.invokeIntMethod( "getModifiers", value );
							// Same text format as AcceleratorImage; a null keystroke is reported
							// as an empty string.
							if( mods > 0 ) keychar = KeyEvent.getKeyModifiersText( mods ) + "+";
							keypress = keychar + KeyEvent.getKeyText( RbtReflection.invokeIntMethod( "getKeyCode", value ) );
						}
						if( RbtDebug.DEBUG ) RbtDebug.println( "\t\tkeystroke["+ keypress +"]" );
						proxy.registerProperty( name, keypress );
						break;

					case DTYPE_INT:
					case DTYPE_LONG:
					case DTYPE_SHORT:
					case DTYPE_FLOAT:
					case DTYPE_DOUBLE:
					case DTYPE_CHAR:
					case DTYPE_BOOL:
					case DTYPE_BYTE:
					case DTYPE_COLOR:
					case DTYPE_FONT:
						value = RbtReflection.invokeMethod( mname, theObject );
						if( RbtDebug.DEBUG ) RbtDebug.println( "\t\tvalue[" + value + "]" );
						proxy.registerProperty( name, value );
						break;

					case DTYPE_STRING:
						String strval = RbtReflection.invokeStringMethod( mname, theObject );
						if( RbtDebug.DEBUG ) RbtDebug.println( "\t\tstring value'len[" + strval.length() + "]" );
						proxy.registerProperty( name, strval );
						break;

					case DTYPE_UNKNOWN:
					default:
						ok = false;
						break;
				}
			}
		}
		catch( Throwable t ){
			RbtDebug.println( "GetProperty exception [" + t.toString() + "]" );
			ok = false;
		}
		// No matching accessor, an unknown return type or any exception ends in a RuntimeException
		// carrying "No Property".
		if( !ok ){
			throw new RuntimeException( "No Property" );
		}
	}

	/**
	 * True when the class has a public method of that name with the parameter types in
	 * RbtReflection.NilCls; a SecurityException or NoSuchMethodException counts as absent.
	 */
	protected static boolean hasMethod( Class cls, String name ){
		Method meth;
		boolean retnVal = false;
		try{
			meth = cls.getMethod( name, RbtReflection.NilCls );
			if( meth != null ) retnVal = true;
		}catch( SecurityException e ){
		}catch( NoSuchMethodException e1 ){
		}
		return retnVal;
	}
	/**
	 * Like hasMethod, but also requires a return type that GetTypeCode recognises, so accessors
	 * returning other objects are not treated as properties.
	 */
	protected static boolean hasSupportedMethod( Class cls, String name ){
		try{
			Class rct = null;
			String type = "";
			Method method = cls.getMethod( name, RbtReflection.NilCls );
			if( method != null ){
				rct = method.getReturnType();
				type = rct.getName();
				int data_type = GetTypeCode( type );
				if( data_type != DTYPE_UNKNOWN ) return true;
			}
		}catch( SecurityException e ){
		}catch( NoSuchMethodException e1 ){
		}
		return false;
	}

	/**
	 * Looks for getX(int) with the first letter uppercased, then getx(int) as given; only the get
	 * prefix is tried, and "" means neither exists.
	 */
	protected static String arrayAccessorName( String name, Object compObj ){
		String method_name;
		String cap = Character.toUpperCase( name.charAt(0) ) + name.substring(1);

		Class[] parms = new Class[1];
		parms[0] = Integer.TYPE;

		if( RbtReflection.hasMethod( "get" + cap, compObj, parms ) ){
			method_name = "get" + cap;
		}
		else{
			// lower case check
			if( RbtReflection.hasMethod( "get" + name, compObj, parms ) ){
				method_name = "get" + name;
			}
			else{
				method_name = "";
			}
		}

		return method_name;
	}

	/**
	 * Sets the object that every property call reads from and writes to.
	 */
	protected void setObject( Object obj ){
		theObject = obj;
	}

}
