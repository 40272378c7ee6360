// Stand-in for the Microsoft VM class com.ms.awt.WMenuBarPeer (the Microsoft VM cannot be had):
// the peer of an AWT menu bar, holding its AFC menu band in uib.
package com.ms.awt;

public class WMenuBarPeer {
	public Object uib;

	public WMenuBarPeer(Object uib) {
		this.uib = uib;
	}
}
