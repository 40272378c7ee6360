// Stand-in for the Microsoft WFC class com.ms.wfc.ui.Point (the WFC runtime cannot be had).
package com.ms.wfc.ui;

public class Point {
	public int x;
	public int y;

	public Point() {
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
