// Stand-in for the Microsoft WFC class com.ms.wfc.ui.SelectionMode (the WFC runtime cannot be
// had): the selection modes of a ListBox that allow no or one selected item (any other value
// allows several).
package com.ms.wfc.ui;

public class SelectionMode {
	public static final int NONE = 0;
	public static final int ONE = 1;
}
