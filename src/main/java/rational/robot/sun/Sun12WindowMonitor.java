package rational.robot.sun;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.io.FileOutputStream;
import java.util.Vector;

import rational.robot.openapi.RbtReflection;

/**
 * Tracks top-level windows through weak references, so a closed window can still be garbage
 * collected. Entries are WeakReference objects created and read through reflection.
 */
public class Sun12WindowMonitor implements AWTEventListener {

	/**
	 * The most recently constructed monitor; getActiveMonitor returns it.
	 */
	private static Sun12WindowMonitor activeDude = null;

	/** 
	 * list of weak references to all the windows 
	 * NOTE: this list must be synchronized on
	 */
	private static Vector topLevelWindows = new Vector();

	/** debug flag */
	private static boolean DEBUG = false;

	/**
	 * Cached lazily by addElement.
	 */
	private static Class objectClass;

	/**
	 * write debug info to the debug log
	 */
	private static void trace(String message) {
		if (DEBUG) {
			// Opens the log in append mode for each message. Errors are ignored.
			try {
				System.out.println(message);
				FileOutputStream debugLog = new FileOutputStream("C:\\temp\\windebug.txt", true);
				debugLog.write(message.getBytes());
				debugLog.write("\r\n".getBytes());
				debugLog.close();
			} catch (Throwable t) {
			}
		}
	}

	/** 
	 *
	 * Install a window listener to capture all the windows that swing up that we need to
	 * test against in the robot.
	 */
	public void initialize() {// install listeners to catch when windows open
		// install an AWTEventListener for all WINDOW events
		Object[] params = {this, new Long(AWTEvent.WINDOW_EVENT_MASK)};

		// Window events only. goActive widens the mask to component events.
		Class[] paramTypes = {RbtReflection.loadClass("java.awt.event.AWTEventListener"), long.class};
		RbtReflection.invokeMethod("addAWTEventListener", Toolkit.getDefaultToolkit(), params, paramTypes);

	}

	/** 
	 * Add a window to the list if it is not already there
	 */
	static boolean addTopLevelWindow(Component add) {
		// Returns true only when the window was newly added; null gives false. The check and the
		// add share one lock, so no window is listed twice.
		if (DEBUG) {
			trace("--- add[" + add + "]");
		}
		Container parent = null;

		parent = (Container) add;
		if (DEBUG) {
			trace("--- parent[" + add + "]");
		}

		// we have a top window 
		// see if we have it yet
		if (parent == null) {
			return false;
		} else {
			synchronized (topLevelWindows) {
				// we have already seen it so return 
				if (contains(parent)) {
					return false;
				} else {
					{
						// add it
						addElement(parent);

						if (DEBUG) {
							trace("+++ Add Top Level Window[" + parent + "]");
						}
						return true;
					}
				}
			}

		}
	}

	/**
	 * Capture the window events and add the top level window, or remove
	 * it.
	 *
	 * This is also used as the method to
	 * flush closed windows, thus keeping the window array clean.  Like
	 * <pre>
	 *
	 * catch (WINDOW_OPENED, WINDOW_ACTIVATED)
	 *	add window as top level window
	 *	prune window array of non-windows!
	 * catch (WINDOW_CLOSED)
	 *	remove window as top level window
	 * </pre>
	 */
	public void eventDispatched(AWTEvent awte) {
		if (DEBUG) {
			trace("--- Window Event[" + awte + "]");
		}

		try {
			Object o = awte.getSource();
			// Events from anything but a Window are ignored.
			if (o == null || !(o instanceof Window))
				return;
			Window actor = (Window) o;

			if (DEBUG) {
				trace("=== Window Event[" + awte.paramString() +
					"] on [" + actor + "]");
			}
			switch (awte.getID()) {
				// Only delivered after goActive, since initialize registers for window events
				// alone.
				case ComponentEvent.COMPONENT_RESIZED:

					// add it
					addTopLevelWindow(actor);

					break;
				case WindowEvent.WINDOW_OPENED:
				case WindowEvent.WINDOW_ACTIVATED:

					// create it here. 
					addTopLevelWindow(actor);

					// remove all the closed windows and keep the list clean.
					clearOutClosedWindows();

					break;
				case WindowEvent.WINDOW_CLOSED:

					// remove it 
					removeTopLevelWindow(actor);

					break;
				default:
					break;
			}// end switch	
		} catch (Throwable t) {}
	} // end function eventDispatched(AWTEvent)

	public Sun12WindowMonitor() {
		super();

		// Each construction registers another listener and replaces the active monitor.
		initialize();
		activeDude = this;
	}

	/**
	 * Removes the entry whose referent is the given object
	 */
	private static void removeElement(Object obj) {
		// The caller must hold the topLevelWindows lock. Only the first match is removed. The
		// break is needed because size was read before removal.
		int size = topLevelWindows.size();
		if (DEBUG) {
			trace("... Top Level Window Count[" + size + "]");
		}
		for (int i = 0; i < size; i++) {
			Object window = elementAt(i);
			if (DEBUG) {
				trace("... Check Top Level Window[" + window + "]");
			}
			// check for reference compare
			if (window == obj) {
				topLevelWindows.removeElementAt(i);
				if (DEBUG) {
					trace("xxx Remove Top Level Window[" + window + "]");
				}
				break;
			}
		}
	}

	/**
	 * Return  the current active monitor for windows.
	 *
	 * @return Gives you a reference to the window Monitor
	 */

	public static Sun12WindowMonitor getActiveMonitor() {
		return activeDude;
	}

	/**
	 * Flushes closed windows, thus keeping the window array clean.
	 */
	private static void clearOutClosedWindows() {
		synchronized (topLevelWindows) {
			// Walking backwards keeps removals from shifting entries that are not yet checked.
			for (int i = topLevelWindows.size() - 1; i >= 0; i--) {
				// drop entries whose window has been collected
				if (elementAt(i) == null) {
					topLevelWindows.removeElementAt(i);
				}
			}
		}//end synchronized
	}

	/** 
	 * Checks whether the list references the given object
	 */
	private static boolean contains(Object in) {
		// The caller must hold the lock. Entries match by reference only.
		boolean found = false;

		int size = topLevelWindows.size();
		for (int i = 0; i < size; i++) {
			if (elementAt(i) == in) {
				found = true;
				break;
			}
		}

		return found;
	}

	/**
	 * Returns the referent of the weak reference at the given index
	 */
	private static Object elementAt(int index) {
		Object out = null;
		out = topLevelWindows.elementAt(index);
		if (out != null) {
			// Dereferences the WeakReference; a collected window yields null.
			out = RbtReflection.invokeMethod("get", out);
		}
		return (out);
	}

	/**
	 * Wraps the object in a WeakReference, created via reflection,
	 * and adds it to the list.
	 */
	private static void addElement(Object in) {
		Object weak = RbtReflection.invokeConstructor("java.lang.ref.WeakReference",
			new Object[]{in},
			new Class[]{objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object"))});
		if (DEBUG) {
			trace("@@@ Construct WeakReference[" + weak + "]");
		}
		topLevelWindows.addElement(weak);
	}

	/**
	 * This returns all the windows (top Levels)
	 * in the application.
	 *
	 * @return gets all the windows from the start.
	 * in the order they were added.
	 */
	public static Window[] getTopLevelWindows() {
		Window[] output = null;

		synchronized (topLevelWindows) {

			// remove all the closed windows and keep the list clean.
			clearOutClosedWindows();

			int size = topLevelWindows.size();
			output = new Window[size];

			// get them all
			for (int i = 0; i < size; i++) {
				output[i] = (Window) elementAt(i);
			}

		}
		return output;
	}

	public void goActive() {

		// Removing first keeps the listener from being registered twice when the mask is widened.
		Object[] params = {this};
		Class[] paramTypes = {RbtReflection.loadClass("java.awt.event.AWTEventListener")};
		RbtReflection.invokeMethod("removeAWTEventListener",
			Toolkit.getDefaultToolkit(), params, paramTypes);

		Object[] params1 = {this, new Long(AWTEvent.WINDOW_EVENT_MASK | AWTEvent.COMPONENT_EVENT_MASK)};
		Class[] paramTypes1 = {RbtReflection.loadClass("java.awt.event.AWTEventListener"), long.class};
		RbtReflection.invokeMethod("addAWTEventListener",
			Toolkit.getDefaultToolkit(), params1, paramTypes1);
	}

	/**
	 * Loads a class by name, failing with NoClassDefFoundError.
	 */
	private static Class classForName(String in) {
		Class output = null;
		try {
			// The checked exception is turned into an Error for callers.
			output = Class.forName(in);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
		return output;
	}

	/**
	 * Remove a window from the top level list of windows.
	 *
	 * @param obj Window at this time to remove from the top level list
	 */
	static void removeTopLevelWindow(Window obj) {
		Window parent = null;

		try {
			if (DEBUG) {
				trace("	Remove TopLevelWindow[" + obj + "]");
			}

			parent = obj;
			if (DEBUG) {
				trace("	Found TopLevelWindow[" + parent + "]");
			}

			// remove it

			if (parent == null) {
				return;
			} else {

				// A null window is ignored. Any failure during removal is caught and only traced.
				synchronized (topLevelWindows) {
					removeElement(parent);
				}
			}
		} catch (Throwable t) {
			if (DEBUG) {
				trace("	Exception in remove[" + t + "]");
			}
		}
	}

	/**
	 * Helper method to locate a dialogs parent.
	 */
	private static Container locateParent(Component dialog) {
		Container parent = null;
		Container output = null;

		try {
			if (dialog instanceof Dialog) {
				parent = (Container) dialog;
			} else {
				if ((parent = dialog.getParent()) != null) {
					return locateParent(parent);
				}
			}

			if (parent == null) {
				parent = (Container) dialog;
			}
			output = parent;
		} catch (Throwable t) {
			trace("*** locateParent[" + t + "]");
			output = null;
		}
		return output;
	}

	public void goInactive() {
		// Re-registers with window events only, undoing goActive.
		Object[] params = {this};
		Class[] paramTypes = {RbtReflection.loadClass("java.awt.event.AWTEventListener")};
		RbtReflection.invokeMethod("removeAWTEventListener",
			Toolkit.getDefaultToolkit(), params, paramTypes);

		Object[] params1 = {this, new Long(AWTEvent.WINDOW_EVENT_MASK)};
		Class[] paramTypes1 = {RbtReflection.loadClass("java.awt.event.AWTEventListener"), long.class};
		RbtReflection.invokeMethod("addAWTEventListener",
			Toolkit.getDefaultToolkit(), params1, paramTypes1);

	}
}
