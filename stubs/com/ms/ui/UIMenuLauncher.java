// Stand-in for an AFC component that opens a popup (the Microsoft SDK for Java cannot be had): it
// holds the menu its popup shows, and is that menu's parent.
package com.ms.ui;

public class UIMenuLauncher extends UIComponent {
	private final UIMenuList menu;

	public UIMenuLauncher(UIMenuList menu) {
		this.menu = menu;
		menu.parent = this;
	}

	public Object getMenu() {
		return menu;
	}
}
