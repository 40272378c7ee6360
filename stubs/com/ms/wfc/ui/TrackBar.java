// Stand-in for the Microsoft WFC class com.ms.wfc.ui.TrackBar (the WFC runtime cannot be had): a
// horizontal slider whose value stays within 0..10, moved by a small and a large change.
package com.ms.wfc.ui;

public class TrackBar extends Control {
	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = Math.max(0, Math.min(10, value));
	}

	public int getSmallChange() {
		return 1;
	}

	public int getLargeChange() {
		return 5;
	}

	public int getOrientation() {
		return 0;
	}
}
