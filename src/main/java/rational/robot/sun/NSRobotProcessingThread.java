/*
 * Loads the native library when the class loads. Construction starts a named thread whose run
 * method creates a SunNative, registers it with JavaNative, sets debug state and hands control to
 * native code through goNative.
 */
package rational.robot.sun;

import netscape.security.ForbiddenTargetException;
import netscape.security.PrivilegeManager;

import rational.robot.JavaNative;
import rational.robot.RbtDebug;

public class NSRobotProcessingThread extends Thread {
	public static SunNative jni;

	static {
		try {
			PrivilegeManager.enablePrivilege("UniversalLinkAccess");
			System.loadLibrary("rtxjava");
		} catch (UnsatisfiedLinkError ule) {
		} catch (ForbiddenTargetException fte) {
		} catch (Exception exp) {
		}
	}

	public NSRobotProcessingThread() {
		super("NetscapeRobotProcessingThread");
		try {
			//			enable UniversalLinkAccess	
			PrivilegeManager.enablePrivilege("UniversalLinkAccess");
			// If enablePrivilege throws, start is skipped and the thread never runs.
			start();
		} catch (UnsatisfiedLinkError ule) {
		} catch (ForbiddenTargetException fte) {
		} catch (Exception exp) {
		}

	}

	public void finalize() {

	}

	public void run() {

		jni = new SunNative();
		JavaNative.set(jni);
		RbtDebug.SetDebugState();
		jni.goNative();
	}

}
