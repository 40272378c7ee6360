// Stand-in for the Microsoft AFC class com.ms.ui.AwtUIHost (the Microsoft SDK for Java cannot be
// had): the AWT panel that hosts a tree of AFC components; the root it holds has the panel's size.
package com.ms.ui;

import java.awt.Panel;

public class AwtUIHost extends Panel {
	private final UIRoot root = new UIRoot(this);

	public Object getRoot() {
		return root;
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		root.setBounds(0, 0, width, height);
	}
}
