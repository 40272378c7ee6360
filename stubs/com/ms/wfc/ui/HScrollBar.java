// Stand-in for the Microsoft WFC class com.ms.wfc.ui.HScrollBar (the WFC runtime cannot be had): a
// horizontal scroll bar whose value stays within its minimum and maximum (0..100).
package com.ms.wfc.ui;

public class HScrollBar extends Control {
	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = Math.max(getMinimum(), Math.min(getMaximum(), value));
	}

	public int getMinimum() {
		return 0;
	}

	public int getMaximum() {
		return 100;
	}

	public int getSmallChange() {
		return 1;
	}

	public int getLargeChange() {
		return 10;
	}
}
