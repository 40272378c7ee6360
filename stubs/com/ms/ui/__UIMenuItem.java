// Stand-in for the Microsoft AFC class com.ms.ui.__UIMenuItem (the Microsoft SDK for Java cannot be
// had): a labelled menu item.
package com.ms.ui;

public class __UIMenuItem extends UIComponent {
	private final String label;

	public __UIMenuItem(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
