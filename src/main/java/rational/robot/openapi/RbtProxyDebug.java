package rational.robot.openapi;

import rational.robot.JavaNative;

/**
 * Sends proxy debug messages to Robot.
 * 
 * @keywords debug proxy
 */
public class RbtProxyDebug
{
	public static void println(String aString)
	{
		try
		{
			String temp = aString;
			// long messages are sent in 80 character pieces
			if (aString.length() > 100)
			{
				// For 250 characters, times = 3, giving pieces 0-80, 80-160, 160-240 and a
				// 10-character tail. Each piece plus " [cont]" stays under 100, so it is not split
				// again.
				int times = aString.length() / 80;
				int offset = 0;
				for (int i = 0; i < times; i++)
				{
					temp = aString.substring(offset, offset += 80) + " [cont]";
					if (offset != 80)
						temp = "\t" + temp;
					RbtProxyDebug.println(temp);
				}
				temp = "\t" + aString.substring(offset, aString.length());
			}
			JavaNative.get().sendProxyDebugMessage(temp + "\r\n");
		} catch (Throwable e)
		{
		}
	}
}
