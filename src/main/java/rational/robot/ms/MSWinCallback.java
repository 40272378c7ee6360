package rational.robot.ms;

import com.ms.dll.Callback;
import com.ms.wfc.win32.Windows;

/**
 * Declares function to call Windows API method EnumWindows.
 * This is used to discover all of the living toplevel windows in an 
 * application.
 */
public class MSWinCallback extends Callback
{
	/**
	 * Starts with room for 16 handles and doubles when full (16, 32, 64). Only the first
	 * windowCount entries are valid.
	 */
	public int[] windows = new int[16];
	public int windowCount = 0;

	/** Utility function to enumerate all of the living toplevel windows within an application */
	static native public boolean EnumWindows( Callback pCallBack, int l );

	/** This method is called one-by-one for each window */
	public boolean callback( int hwnd, int l ) 
	{
		// Hidden windows are not recorded.
		if ( Windows.IsWindowVisible( hwnd ) ) 
		{
			if ( windowCount == windows.length ) 
			{
				int[] windows2 = new int[ windowCount * 2 ];
				System.arraycopy( windows, 0, windows2, 0, windowCount );
				windows = windows2;
			}
			windows[ windowCount++ ] = hwnd;
		}
		// Returning true asks EnumWindows to continue with the next window.
		return true;
	}
}
