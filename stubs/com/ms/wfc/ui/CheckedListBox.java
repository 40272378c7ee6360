// Stand-in for the Microsoft WFC class com.ms.wfc.ui.CheckedListBox (the WFC runtime cannot be
// had): a ListBox whose items also carry a check mark.
package com.ms.wfc.ui;

import java.util.Vector;

public class CheckedListBox extends ListBox {
	private final Vector checked = new Vector();

	public void setItemCheck(int index, boolean value) {
		getItem(index);
		while (checked.size() < getItemCount())
			checked.addElement(Boolean.FALSE);
		checked.setElementAt(Boolean.valueOf(value), index);
	}

	public int[] getCheckedIndices() {
		return indicesOf(checked);
	}
}
