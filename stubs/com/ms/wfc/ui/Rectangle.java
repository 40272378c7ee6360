// Stand-in for the Microsoft WFC class com.ms.wfc.ui.Rectangle (the WFC runtime cannot be had).
package com.ms.wfc.ui;

public class Rectangle {
	public int x;
	public int y;
	public int width;
	public int height;

	public Rectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
