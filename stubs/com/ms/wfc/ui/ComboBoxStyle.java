// Stand-in for the Microsoft WFC class com.ms.wfc.ui.ComboBoxStyle (the WFC runtime cannot be
// had): the styles of a ComboBox.
package com.ms.wfc.ui;

public class ComboBoxStyle {
	public static final int SIMPLE = 0;
	public static final int DROPDOWN = 1;
	public static final int DROPDOWNLIST = 2;
}
