// Stand-in for the Microsoft VM class com.ms.awt.WMenuBarPeer (the Microsoft VM cannot be had):
// the peer of an AWT menu bar, holding its AFC menu band in uib.
// On JDK 17 nothing reaches it: MSWindowMonitor asks for MenuBar.getPeer(), gone since JDK 9, and
// java.awt.MSMenuSupport reads MenuBar.peer, which holds the toolkit's own peer; besides, patched
// into java.desktop, MSMenuSupport cannot see the project's classes (NoClassDefFoundError, caught).
package com.ms.awt;

public class WMenuBarPeer {
	public Object uib;

	public WMenuBarPeer(Object uib) {
		this.uib = uib;
	}
}
