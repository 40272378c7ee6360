package rational.robot.sun;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.util.StringTokenizer;

public class RobotEventQueueMonitor extends EventQueue {
	static boolean assistiveTechnologiesLoaded = false;

	public RobotEventQueueMonitor() {
		super();
	}

	public RobotEventQueueMonitor(Thread t) {
		super();
	}

	/**
	 *  If any assistive technologies have been specified
	 *  (by setting the "AWT.assistive_technologies" property),
	 *  instantiate them.
	 *
	 *  This string is a comma-separated list of class names.
	 */
	protected static void maybeLoadAssistiveTechnologies() {
		// We only attempt this operation once in case of trouble
		synchronized (RobotEventQueueMonitor.class) {
			// The flag is set under the lock before any loading. A second caller returns at once,
			// even if the first one is still loading or failed.
			if (assistiveTechnologiesLoaded)
				return;
			assistiveTechnologiesLoaded = true;
		}
		System.getProperty("java.version");
		String at = Toolkit.getProperty("AWT.assistive_technologies", null);
		if (at != null) {
			StringTokenizer parser = new StringTokenizer(at, ",");
			String assistiveClassname; // Next AT to be loaded
			// Each token is used exactly as written, spaces included.
			while (parser.hasMoreTokens()) {
				assistiveClassname = parser.nextToken();
				try {
					// Tokens containing "=" are skipped; only no-argument constructors are used.
					// Every failure is ignored, so one bad entry stops neither the rest nor the
					// event.
					if (assistiveClassname.indexOf("=") < 0) {
						// No "=" after class name, so load with default
						// constructor via this simple method.
						Class.forName(assistiveClassname).newInstance();
					}
				} catch (ClassNotFoundException e) {
				} catch (InstantiationException e) {
				} catch (IllegalAccessException e) {
				} catch (Throwable t) {
				}
			}
		}
	}

	public void postEvent(AWTEvent theEvent) {
		// Every posted event passes through here. After the first call this is only a synchronized
		// flag check.
		maybeLoadAssistiveTechnologies(); // Have we considered AT classes for loading?
		super.postEvent(theEvent);
	}
}
