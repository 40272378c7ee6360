package rational.robot;

/**
 * Sends the spy's debug trace to Robot's native log.
 */
public class RbtDebug
{
	public static boolean DEBUG = false;

	/**
	 * Turns the trace on when the system property rational.robot.debug is true
	 */
	public static void SetDebugState()
	{
		try
		{
			DEBUG = Boolean.getBoolean("rational.robot.debug");
		} catch (Throwable e)
		{
			DEBUG = false;
		}
	}

	public static void ClearDebugState()
	{
		DEBUG = false;
	}

	public static void println(String aString)
	{
		if (!DEBUG)
			return;
		try
		{
			String temp = aString;
			// long messages are sent in 80 character pieces
			if (aString.length() > 100)
			{
				int times = aString.length() / 80;
				int offset = 0;
				for (int i = 0; i < times; i++)
				{
					temp = aString.substring(offset, offset += 80) + " [cont]";
					if (offset != 80)
						temp = "\t" + temp;
					JavaNative.get().sendDebugMessage(temp + "\r\n");
				}
				temp = "\t" + aString.substring(offset, aString.length());
			}
			JavaNative.get().sendDebugMessage(temp + "\r\n");
		} catch (Throwable e)
		{
		}
	}
}
