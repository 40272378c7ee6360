// Stand-in for the Microsoft WFC class com.ms.wfc.ui.TabControl (the WFC runtime cannot be had):
// its child controls are its pages, the page's text is the tab's caption, and the tabs sit side by
// side, TAB_WIDTH x TAB_HEIGHT pixels, along its top edge; only the selected tab's page is visible.
package com.ms.wfc.ui;

public class TabControl extends Control {
	private static final int TAB_WIDTH = 60;
	private static final int TAB_HEIGHT = 20;

	private int selectedIndex;

	public int getTabCount() {
		return getControlCount();
	}

	public Object[] getTabs() {
		Control[] tabs = new Control[getControlCount()];
		for (int i = 0; i < tabs.length; i++)
			tabs[i] = getControl(i);
		return tabs;
	}

	public Rectangle getTabRect(int index) {
		return new Rectangle(index * TAB_WIDTH, 0, TAB_WIDTH, TAB_HEIGHT);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		for (int i = 0; i < getControlCount(); i++)
			getControl(i).setVisible(i == index);
	}
}
