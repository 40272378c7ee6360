/*
 * Mutable holder for the result of an operation. It starts as SQA_UNKNOWN unless given a value,
 * and can be rendered as text for logging.
 */
package rational.robot;

public class CSqaStatus 
{

	// Stores the status (success, failure, or unknown)
	private int m_nStatus;

	public static final int SQA_UNKNOWN = 2;
	public static final int SQA_FAILURE = 0;
	public static final int SQA_SUCCESS = 1;

	//Exception - be careful
	public static final int SQA_EXCEPTION = 3;

	public void 
	SetStatus( int nStatus ) 
	{
		m_nStatus = nStatus;
	}

	public int 
	GetStatus() 
	{
		return m_nStatus;
	}

	public CSqaStatus() 
	{
		this( SQA_UNKNOWN );
	}

	public CSqaStatus( int nStatus ) 
	{
		m_nStatus = nStatus;
	}

	public String 
	StatusImage() 
	{

		// Any code other than the four constants maps to "<invalid status>" instead of throwing.
		switch( m_nStatus ) 
		{

			case SQA_FAILURE:
				return "SQA_FAILURE";

			case SQA_SUCCESS:
				return "SQA_SUCCESS";

			case SQA_UNKNOWN:
				return "SQA_UNKNOWN";

			//Exception - be careful
			case SQA_EXCEPTION:
				return "SQA_EXCEPTION";

			default:
				return "<invalid status>";
		}
	}
}
