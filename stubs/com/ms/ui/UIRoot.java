// Stand-in for the root of an AFC component tree inside an AwtUIHost (the Microsoft SDK for Java
// cannot be had). The spy puts the root in its host's place, so the root's parent is the host's
// own AWT parent.
package com.ms.ui;

import java.awt.Component;

public class UIRoot extends UIComponent {
	UIRoot(AwtUIHost host) {
		parent = host;
	}

	public Object getParent() {
		return ((Component) parent).getParent();
	}
}
