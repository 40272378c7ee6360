package rational.robot.openapi;

/**
 * Interface used for registering properties of specific Components being enumerated by Robot for testing purposes.
 * 
 * @keywords proxy, extensibility, properties, swing, jfc
 */
public interface IRbtPropertyRegistration 
{
	/**
	 * Called to specify the list of properties that are enumerated by Robot and are available for testing.
	 * 
	 * @param a -
	 *            the name of the property to be registered.
	 * @param t -
	 *            a java.lang.Object describing the type of the property.
	 * @exception RbtInvalidPropertyType
	 *            Registering the property fails for an improper type.
	 * @keywords proxy, extensibility, properties, swing, jfc
	 */
	public void registerProperty(String a, Object t) throws RbtInvalidPropertyType;

	/**
	 * Called to specify the list of properties that are enumerated by Robot and are available for testing.
	 * 
	 * @param a -
	 *            the name of the property to be registered.
	 * @param t -
	 *            an array of objects describing the property.
	 * @param aPrecisionMode -
	 *            a hint for indicating how the precision of the value is specified and compared against the value of the
	 *            property being found.
	 * @exception RbtInvalidPropertyType
	 *            Registering the property fails for an improper type.
	 * @keywords proxy, extensibility, properties, swing, jfc
	 */
	public void registerProperty(String a, Object[] t, int aPrecisionMode) throws RbtInvalidPropertyType;
}
