// Stand-in for the Microsoft AFC class com.ms.ui.UIBand (the Microsoft SDK for Java cannot be had):
// a menu band, whose children are its menus.
package com.ms.ui;

public class UIBand extends UIComponent {
	public Object getMenu(int i) {
		return getChild(i);
	}

	public int getMenuCount() {
		return getChildCount();
	}
}
