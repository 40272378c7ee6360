/*
 * Declaring the class in package java.awt lets it read the menu bar's package-private peer field
 * directly. The rest of the path mirrors the reflective version: frame, menu bar, peer's uib, then
 * getBase, returning null on any failure.
 */
package java.awt;

import com.ms.awt.WMenuBarPeer;
import rational.robot.JavaNative;
import rational.robot.RbtDebug;
import rational.robot.openapi.RbtReflection;

public class MSMenuSupport {


    public static Object getUIBandFromAwtFrame(Object theObj) {
		Object theUIB = null;

		try {
			if (JavaNative.get().IsMSJVM()) {
				if (theObj instanceof Frame) {

					// get the frame's menubar
					Object menuBarObj = RbtReflection.invokeMethod("getMenuBar", theObj);
					if ((menuBarObj != null) && (menuBarObj instanceof MenuBar)) {
						MenuBar theMB = (MenuBar) menuBarObj;
						// A peer of another type throws ClassCastException here, and a null peer
						// fails on the next line; the catch below returns null for both.
						WMenuBarPeer mbhwnd = (WMenuBarPeer)theMB.peer;
						theUIB = RbtReflection.invokeMethod("getBase", mbhwnd.uib);
						return theUIB;
					}
				}
			}
		}

		catch (Throwable e) {
			if (RbtDebug.DEBUG) {
				RbtDebug.println("exception in getuibandfromawtframe " + e);
			}
		}
		return null;
	}





}
