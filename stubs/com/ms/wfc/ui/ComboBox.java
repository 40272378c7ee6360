// Stand-in for the Microsoft WFC class com.ms.wfc.ui.ComboBox (the WFC runtime cannot be had): a
// combo box holding items, a selected index, a style (ComboBoxStyle) and whether its list is
// dropped down.
package com.ms.wfc.ui;

import java.util.Vector;

public class ComboBox extends Control {
	private final Vector items = new Vector();
	private int selectedIndex = -1;
	private int style = ComboBoxStyle.DROPDOWN;
	private boolean droppedDown;

	public void addItem(Object item) {
		items.addElement(item);
	}

	public int getItemCount() {
		return items.size();
	}

	public Object getItem(int index) {
		return items.elementAt(index);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int index) {
		if (index < -1 || index >= items.size())
			throw new IllegalArgumentException("no item " + index);
		selectedIndex = index;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public boolean getDroppedDown() {
		return droppedDown;
	}

	public void setDroppedDown(boolean droppedDown) {
		this.droppedDown = droppedDown;
	}
}
