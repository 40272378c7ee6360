// Stand-in for the Microsoft AFC class com.ms.ui.UIMenuList (the Microsoft SDK for Java cannot be
// had): the list of items a popup shows, whose children are its items.
package com.ms.ui;

public class UIMenuList extends UIComponent {
	public Object getItem(int i) {
		return getChild(i);
	}

	public int getItemCount() {
		return getChildCount();
	}
}
