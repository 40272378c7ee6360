// Stand-in for the Microsoft WFC class com.ms.wfc.ui.ListBox (the WFC runtime cannot be had): a
// list holding items and their selection, under a selection mode (SelectionMode).
package com.ms.wfc.ui;

import java.util.Vector;

public class ListBox extends Control {
	private final Vector items = new Vector();
	private final Vector selected = new Vector();
	private int selectionMode = SelectionMode.ONE;

	public void addItem(Object item) {
		items.addElement(item);
		selected.addElement(Boolean.FALSE);
	}

	public int getItemCount() {
		return items.size();
	}

	public Object getItem(int index) {
		return items.elementAt(index);
	}

	public int getSelectionMode() {
		return selectionMode;
	}

	public void setSelectionMode(int mode) {
		selectionMode = mode;
	}

	public void setSelected(int index, boolean value) {
		if (value && selectionMode == SelectionMode.NONE)
			return;
		if (value && selectionMode == SelectionMode.ONE)
			for (int i = 0; i < selected.size(); i++)
				selected.setElementAt(Boolean.FALSE, i);
		selected.setElementAt(Boolean.valueOf(value), index);
	}

	public int[] getSelectedIndices() {
		return indicesOf(selected);
	}

	static int[] indicesOf(Vector flags) {
		int count = 0;
		for (int i = 0; i < flags.size(); i++)
			if (flags.elementAt(i) == Boolean.TRUE)
				count++;
		int[] result = new int[count];
		for (int i = 0, n = 0; i < flags.size(); i++)
			if (flags.elementAt(i) == Boolean.TRUE)
				result[n++] = i;
		return result;
	}
}
