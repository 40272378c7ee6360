// Stand-in for the Microsoft AFC class com.ms.ui.UIMenuButton (the Microsoft SDK for Java cannot be
// had): a labelled menu of a band, whose children are its items; they show only in its drop-down,
// which is closed here.
package com.ms.ui;

public class UIMenuButton extends __UIMenuItem {
	public UIMenuButton(String label) {
		super(label);
	}

	public UIComponent add(UIComponent item) {
		item.setVisible(false);
		return super.add(item);
	}

	public Object getItem(int i) {
		return getChild(i);
	}

	public int getItemCount() {
		return getChildCount();
	}
}
