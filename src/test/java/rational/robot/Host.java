package rational.robot;

import java.awt.EventQueue;
import java.awt.Window;

/**
 * Runs spy commands through RobotHost, the host stand-in, as Robot would: a new host for each
 * command, so that each runs with the native state its JVM kind sets up.
 */
public class Host {
	/**
	 * RobotHost sits in the default package, which a named package cannot import, so it is reached
	 * by reflection. Any failure, including one thrown by execute, comes back wrapped in a
	 * RuntimeException.
	 */
	public static String run(int jvm, String line) {
		try {
			Object host = Class.forName("RobotHost").getConstructor(int.class).newInstance(jvm);
			return (String) host.getClass().getMethod("execute", String.class).invoke(host, line);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The value of a key in the RecInfo (or another Key=Value) line of an answer; a part without '=' continues it */
	public static String value(String answer, String key) {
		for (String line : answer.split("\n")) {
			String value = null;
			// Drops the leading word and its space, then splits at ';'. For "RecInfo
			// A=1;SelectedItems=Banana;Cherry;Flags=0", key SelectedItems gives "Banana;Cherry".
			for (String part : line.replaceFirst("^\\w+ ", "").split(";")) {
				if (part.startsWith(key + "="))
					value = part.substring(key.length() + 1);
				else if (value != null && part.indexOf('=') < 0)
					value += ";" + part;
				else if (value != null)
					return value;
			}
			// A value that runs to the end of its line is complete.
			if (value != null)
				return value;
		}
		// This is null when no line has the key, and rect() then throws.
		return null;
	}

	/** The Rect of an answer's RecInfo */
	public static java.awt.Rectangle rect(String answer) {
		// Rect is read as x,y,width,height.
		String[] r = value(answer, "Rect").split(",");
		return new java.awt.Rectangle(Integer.parseInt(r[0]), Integer.parseInt(r[1]), Integer.parseInt(r[2]), Integer.parseInt(r[3]));
	}

	/** Shows the windows the builder makes, once the event queue has settled */
	public static void show(Runnable builder) {
		try {
			EventQueue.invokeAndWait(builder);
			// invokeAndWait only runs the builder. waitForIdle also lets the native show events
			// settle before any location is read.
			new java.awt.Robot().waitForIdle();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Closes every window in the JVM, including drop-downs and windows opened by other test
	 * classes.
	 */
	public static void disposeAll() {
		for (Window w : Window.getWindows())
			w.dispose();
	}
}
