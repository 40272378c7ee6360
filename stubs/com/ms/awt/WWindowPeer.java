// Stand-in for the Microsoft VM class com.ms.awt.WWindowPeer (the Microsoft VM cannot be had):
// the peer of a top-level window; allWindows lists the live ones, as the VM's AWT did.
package com.ms.awt;

import java.awt.Window;
import java.util.Vector;

public class WWindowPeer {
	public static Vector allWindows = new Vector();

	private final Window target;

	public WWindowPeer(Window target) {
		this.target = target;
	}

	public Object getTarget() {
		return target;
	}
}
