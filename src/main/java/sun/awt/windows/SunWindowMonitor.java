package sun.awt.windows;

import java.awt.Window;
import java.util.Vector;

import rational.robot.openapi.RbtReflection;

/**
 * Lists the JVM's top-level windows for the Sun 1.1 and Netscape JVM kinds;
 * the sibling of com.ms.awt.MSWindowMonitor.
 */
public class SunWindowMonitor {

	/**
	 * @return the top-level windows, each standing as its own peer
	 */
	public static Vector allWindows() {
		Vector windows = new Vector();
		Window[] all = Window.getWindows();
		for (int i = 0; i < all.length; i++)
			windows.addElement(all[i]);
		return windows;
	}

	public static Object getTarget(Object peer) {
		if (peer instanceof Window)
			return peer;
		return RbtReflection.invokeMethod("getTarget", peer);
	}
}
