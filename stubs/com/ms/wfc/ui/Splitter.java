// Stand-in for the Microsoft WFC class com.ms.wfc.ui.Splitter (the WFC runtime cannot be had):
// a bar docked beside the control it resizes: setting the split position sets that control's size
// and moves the bar to its new edge.
package com.ms.wfc.ui;

public class Splitter extends Control {
	private int minSize = 25;

	public int getMinSize() {
		return minSize;
	}

	public void setMinSize(int minSize) {
		this.minSize = minSize;
	}

	public void setSplitPosition(int size) {
		size = Math.max(size, minSize);
		Control parent = getParent();
		for (int i = 0; parent != null && i < parent.getControlCount(); i++) {
			Control c = parent.getControl(i);
			if (c == this)
				continue;
			if (getDock() == 1 && c.getBottom() == getTop()) {
				c.setBounds(c.getLeft(), c.getTop(), c.getWidth(), size);
				setBounds(getLeft(), c.getBottom(), getWidth(), getHeight());
			} else if (getDock() == 2 && c.getTop() == getBottom()) {
				c.setBounds(c.getLeft(), c.getBottom() - size, c.getWidth(), size);
				setBounds(getLeft(), c.getTop() - getHeight(), getWidth(), getHeight());
			} else if (getDock() == 3 && c.getRight() == getLeft()) {
				c.setBounds(c.getLeft(), c.getTop(), size, c.getHeight());
				setBounds(c.getRight(), getTop(), getWidth(), getHeight());
			} else if (getDock() == 4 && c.getLeft() == getRight()) {
				c.setBounds(c.getRight() - size, c.getTop(), size, c.getHeight());
				setBounds(c.getLeft() - getWidth(), getTop(), getWidth(), getHeight());
			} else
				continue;
			return;
		}
	}
}
