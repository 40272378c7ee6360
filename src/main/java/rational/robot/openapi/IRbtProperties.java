package rational.robot.openapi;

/**
 * Interface for extending the properties for JFC/Swing components.
 * 
 * @keywords proxy, extensibility, properties, swing, jfc
 */
public interface IRbtProperties
{
	/**
	 * Enumerate all properties supported by this component and their types. Use registerProperty(...) on the
	 * registry to record each property.
	 * 
	 * @param p -
	 *            a registry used to record the properties of the component.
	 * @keywords proxy, extensibility, properties, swing, jfc
	 */
	public void EnumerateProperties(IRbtPropertyRegistration p);

	/**
	 * Get the value of the named property stored in the component. Use registerProperty(...) on the registry to
	 * return the value for the property.
	 * 
	 * @param aPropertyName -
	 *            the name of the property being retrieved.
	 * @param p -
	 *            a registry used to record the property of the component.
	 * @keywords proxy, extensibility, properties, swing, jfc
	 */
	public void GetProperty(String aPropertyName, IRbtPropertyRegistration p);

	/**
	 * Use aValue for modifying the property aPropertyName stored in the component.
	 * 
	 * @param aPropertyName -
	 *            the name of the property being modified.
	 * @param aValue -
	 *            the object reference for the new value to be assigned to the name.
	 * @exception RbtInvalidPropertyType
	 *            Invalid property name or unable to extract property value from the object reference.
	 * @keywords proxy, extensibility, properties, swing, jfc
	 */
	public void SetProperty(String aPropertyName, Object aValue) throws RbtInvalidPropertyType;
}
