// Stand-in for the Microsoft AFC class com.ms.ui.UIPopup (the Microsoft SDK for Java cannot be had):
// a popup opened by a launcher, which hands out the menu the popup shows.
package com.ms.ui;

public class UIPopup extends UIComponent {
	private final UIMenuLauncher launcher;

	public UIPopup(UIMenuLauncher launcher) {
		this.launcher = launcher;
	}

	public Object getLauncher() {
		return launcher;
	}
}
