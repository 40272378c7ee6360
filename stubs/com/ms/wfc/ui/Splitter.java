// Stand-in for the Microsoft WFC class com.ms.wfc.ui.Splitter (the WFC runtime cannot be had):
// a bar docked beside the control it resizes.
package com.ms.wfc.ui;

public class Splitter extends Control {
	private int minSize = 25;

	public int getMinSize() {
		return minSize;
	}

	public void setMinSize(int minSize) {
		this.minSize = minSize;
	}
}
