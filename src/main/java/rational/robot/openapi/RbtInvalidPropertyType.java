package rational.robot.openapi;

/**
 * Exception when an invalid property is accessed.
 * 
 * @keywords proxy, extensibility, properties, swing, jfc
 */
public class RbtInvalidPropertyType extends Throwable
{

	/**
	 * Default constructor.
	 */
	public RbtInvalidPropertyType()
	{
		super();
	}

	/**
	 * Constructor for text string of the exception details.
	 * 
	 * @param aDetails
	 *            the details string to include in the exception.
	 */
	public RbtInvalidPropertyType(String aDetails)
	{
		// This class extends Throwable, so a catch (Exception) does not catch it. Messages carry a
		// fixed prefix.
		super("RbtInvalidPropertyType: " + aDetails);
	}
}
