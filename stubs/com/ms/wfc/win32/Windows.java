// Stand-in for the Microsoft WFC class com.ms.wfc.win32.Windows (the Win32 API of the
// Microsoft VM cannot be had): answers for the window handles of the WFC stand-in controls.
package com.ms.wfc.win32;

import com.ms.wfc.ui.Control;

public class Windows {
	public static boolean IsWindowVisible(int hwnd) {
		Control c = Control.fromHandle(hwnd);
		return c != null && c.getVisible();
	}
}
