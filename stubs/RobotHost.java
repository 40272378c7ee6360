// Stand-in for Rational Robot, the host program whose native library drives the spy (Robot
// cannot be had). It does Robot's part and no more: it starts the application under test in this
// JVM, creates the spy as Robot would for the chosen JVM kind, then reads one command a line on
// standard input and prints the result on standard output.
//
// A command line is the spy method's name, then Key=Value pairs separated by ';' (a part without
// '=' continues the value before it, so SelectedItems=a;b holds both items). Keys are the
// CRecognitionInfo setters without "Set", and the command's own inputs: X, Y (screen point),
// Property, PropertyValue, Detail, Index, Class, Type, the CReplayAction fields without their
// prefix (MouseAction, Modifiers, StartMouseActionX, ..., KeyStrokes, MillisecondDelay,
// PartialAction, ActionCount) and, for SetRobotState, the CRobotState fields without "m_n"/"m_".
// The answer is "COMMAND STATUS", the filled CRecognitionInfo, the command's own output, then
// whatever the native stand-in printed meanwhile.

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import rational.robot.CPointInfo;
import rational.robot.CPropertyRequest;
import rational.robot.CRecognitionInfo;
import rational.robot.CReplayAction;
import rational.robot.CRobotState;
import rational.robot.CSqaStatus;
import rational.robot.StringClass;
import rational.robot.sun.NSRobotProcessingThread;
import rational.robot.sun.SunJavaSpy;

public class RobotHost {
	private static final String[] REC_KEYS = { "AppletName", "AppletIndex", "AppletType", "ComponentType",
		"ComponentIndex", "Name", "ProgrammaticName", "ProgrammaticNameIndex", "Text", "TextIndex", "Flags",
		"Value", "LineIncrement", "PageIncrement", "SelectedItems", "SelectedIndex", "ChildType", "EventState",
		"MouseLocX", "MouseLocY" };

	private final int jvm;
	private final Object spy;

	/**
	 * Creates the spy as Robot does for the JVM kind: 1 Microsoft VM, 2 JDK 1.1, 3 Java 2, 4 Netscape
	 */
	public RobotHost(int jvm) throws Exception {
		this.jvm = jvm;
		switch (jvm) {
		case 1:
			System.loadLibrary("rtxmj");
			Constructor msSpy = Class.forName("rational.robot.ms.MSJavaSpy").getDeclaredConstructor(new Class[0]);
			msSpy.setAccessible(true);
			spy = msSpy.newInstance(new Object[0]);
			break;
		case 2:
			System.loadLibrary("rtxmj");
			spy = new SunJavaSpy();
			break;
		case 3:
			spy = new SunJavaSpy(3);
			((SunJavaSpy) spy).initialize();
			break;
		case 4:
			NSRobotProcessingThread ns = new NSRobotProcessingThread();
			ns.join();
			spy = new SunJavaSpy(4);
			((SunJavaSpy) spy).initialize();
			break;
		default:
			throw new IllegalArgumentException("JVM kind " + jvm + " is not 1, 2, 3 or 4");
		}
	}

	/**
	 * Runs one command line and returns the answer, one line per item
	 */
	public String execute(String line) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		StringBuffer answer = new StringBuffer();
		try {
			System.setOut(new PrintStream(printed, true));
			run(line.trim(), answer);
		} catch (Throwable t) {
			answer.setLength(0);
			answer.append("ERROR ").append(t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t).append('\n');
		} finally {
			System.setOut(out);
		}
		answer.append(printed.toString().replace("\r\n", "\n"));
		return answer.toString();
	}

	private void run(String line, StringBuffer answer) throws Exception {
		int space = line.indexOf(' ');
		String command = space < 0 ? line : line.substring(0, space);
		Map keys = parse(space < 0 ? "" : line.substring(space + 1));
		if (jvm == 1)
			fillMSWindowPeers();

		CRecognitionInfo ri = recInfo(keys);
		CSqaStatus status = new CSqaStatus(CSqaStatus.SQA_SUCCESS);
		int index = intKey(keys, "Index", 0);
		StringClass text = new StringClass();
		Object extra = null;
		Object[] args;

		if (command.equals("GetObjectData"))
			args = new Object[] { ri, new Integer(intKey(keys, "Detail", 1)), status, new Integer(0) };
		else if (command.equals("PointToClick"))
			args = new Object[] { ri, extra = new Point(), status, new Integer(0) };
		else if (command.equals("GetObjectFromPoint") || command.equals("GetFocusObject"))
			args = new Object[] { pointInfo(keys), ri, status, new Integer(jvm == 1 ? wfcForm(intKey(keys, "X", 0), intKey(keys, "Y", 0)) : 0) };
		else if (command.equals("GetProperty") || command.equals("SetProperty"))
			args = new Object[] { propertyRequest(ri, keys), status, new Integer(0) };
		else if (command.equals("GetReplayAction"))
			args = new Object[] { ri, extra = replayAction(keys), status, new Integer(0) };
		else if (command.equals("GetChild")) {
			CRecognitionInfo child = new CRecognitionInfo();
			args = new Object[] { ri, child, new Integer(index), status, new Integer(0) };
			ri = child;
		} else if (command.equals("GetUniqueId"))
			args = new Object[] { ri, extra = text, new Integer(intKey(keys, "Index", 255)), status, new Integer(0) };
		else if (command.equals("GetVersionNumber"))
			args = new Object[] { extra = text, status, new Integer(0) };
		else if (command.equals("AddClassToClassMap"))
			args = new Object[] { new StringClass((String) keys.get("Class")), new Integer(intKey(keys, "Type", 0)), status, new Integer(0) };
		else if (command.equals("SetRobotState"))
			args = new Object[] { robotState(keys), status, new Integer(0) };
		else if (command.equals("JavaTerminate"))
			args = new Object[] { status };
		else
			args = new Object[] { ri, status, new Integer(0) };

		spyMethod(command, args.length).invoke(spy, args);

		answer.append(command).append(' ').append(status.StatusImage()).append('\n');
		answer.append("RecInfo ").append(image(ri)).append('\n');
		if (extra instanceof Point)
			answer.append("Point=").append(((Point) extra).x).append(',').append(((Point) extra).y).append('\n');
		else if (extra instanceof CReplayAction)
			answer.append("ReplayAction ").append(fields(extra)).append('\n');
		else if (extra == text)
			answer.append(command.equals("GetUniqueId") ? "UniqueId=" : "Version=").append(text.get()).append('\n');
	}

	private Method spyMethod(String command, int nArgs) {
		Method[] methods = spy.getClass().getMethods();
		for (int i = 0; i < methods.length; i++)
			if (methods[i].getName().equals(command) && methods[i].getParameterTypes().length == nArgs)
				return methods[i];
		throw new IllegalArgumentException("no spy command " + command);
	}

	private static Map parse(String text) {
		Map keys = new LinkedHashMap();
		String last = null;
		String[] parts = text.split(";", -1);
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].length() == 0)
				continue;
			int eq = parts[i].indexOf('=');
			if (eq > 0) {
				last = parts[i].substring(0, eq).trim();
				keys.put(last, parts[i].substring(eq + 1));
			} else if (last != null)
				keys.put(last, keys.get(last) + ";" + parts[i]);
			else
				throw new IllegalArgumentException("not Key=Value: " + parts[i]);
		}
		return keys;
	}

	private static int intKey(Map keys, String key, int otherwise) {
		String value = (String) keys.get(key);
		return value == null ? otherwise : Integer.parseInt(value.trim());
	}

	private static CRecognitionInfo recInfo(Map keys) throws Exception {
		CRecognitionInfo ri = new CRecognitionInfo();
		for (int i = 0; i < REC_KEYS.length; i++) {
			String value = (String) keys.get(REC_KEYS[i]);
			if (value == null)
				continue;
			Method getter = CRecognitionInfo.class.getMethod("Get" + REC_KEYS[i], new Class[0]);
			Class type = getter.getReturnType();
			CRecognitionInfo.class.getMethod("Set" + REC_KEYS[i], new Class[] { type })
				.invoke(ri, new Object[] { type == String.class ? (Object) value : Integer.valueOf(value.trim()) });
		}
		return ri;
	}

	private static String image(CRecognitionInfo ri) throws Exception {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < REC_KEYS.length; i++)
			sb.append(REC_KEYS[i]).append('=').append(CRecognitionInfo.class.getMethod("Get" + REC_KEYS[i], new Class[0]).invoke(ri, new Object[0])).append(';');
		Rectangle r = ri.GetRect();
		sb.append("Rect=").append(r.x).append(',').append(r.y).append(',').append(r.width).append(',').append(r.height);
		sb.append(";UniqueID=").append(ri.GetUniqueID());
		return sb.toString();
	}

	/**
	 * The point, with the rest filled from the top-level window under it, as Robot does from the window handle
	 */
	private static CPointInfo pointInfo(Map keys) {
		int x = intKey(keys, "X", 0), y = intKey(keys, "Y", 0);
		Window best = null;
		Rectangle bestRect = new Rectangle();
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (!windows[i].isShowing())
				continue;
			Rectangle r = new Rectangle(windows[i].getLocationOnScreen(), windows[i].getSize());
			if (r.contains(x, y) && (best == null || r.width * r.height < bestRect.width * bestRect.height)) {
				best = windows[i];
				bestRect = r;
			}
		}
		if (best == null && wfcForm(x, y) != 0) {
			com.ms.wfc.ui.Rectangle b = com.ms.wfc.ui.Control.fromHandle(wfcForm(x, y)).getBounds();
			bestRect = new Rectangle(b.x, b.y, b.width, b.height);
		}
		boolean popup = best != null && !(best instanceof Frame) && !(best instanceof Dialog);
		return new CPointInfo(x, y, bestRect.x, bestRect.y, bestRect.width, bestRect.height, popup ? 1 : 0, intKey(keys, "EventState", 0));
	}

	/**
	 * The handle of a showing WFC form (a top-level window of the Microsoft VM) under the point, or 0
	 */
	private static int wfcForm(int x, int y) {
		int[] forms = com.ms.wfc.ui.Control.topLevelHandles();
		for (int i = 0; i < forms.length; i++) {
			com.ms.wfc.ui.Control form = com.ms.wfc.ui.Control.fromHandle(forms[i]);
			com.ms.wfc.ui.Rectangle b = form.getBounds();
			if (form.getVisible() && new Rectangle(b.x, b.y, b.width, b.height).contains(x, y))
				return forms[i];
		}
		return 0;
	}

	/**
	 * A whole number is sent as an integer, true or false as a boolean, anything else as a string
	 */
	private static CPropertyRequest propertyRequest(CRecognitionInfo ri, Map keys) {
		String value = (String) keys.get("PropertyValue");
		int dataType = 9;
		CPropertyRequest request = new CPropertyRequest(ri, 0, (String) keys.get("Property"), 0, dataType, 0, 32768);
		if (value != null) {
			request.setStringValue(value);
			if (value.matches("-?\\d+")) {
				dataType = 2;
				request.setIntValue(Integer.parseInt(value));
			} else if (value.equals("true") || value.equals("false")) {
				dataType = 1;
				request.setIntValue(value.equals("true") ? 1 : 0);
			}
		}
		request.setDataType(dataType);
		return request;
	}

	private static CReplayAction replayAction(Map keys) throws Exception {
		CReplayAction action = new CReplayAction();
		setFields(action, keys);
		return action;
	}

	/**
	 * A new state: the current one with the given fields changed, as Robot sends it
	 */
	private static CRobotState robotState(Map keys) throws Exception {
		CRobotState state = new CRobotState();
		Field[] fields = CRobotState.class.getFields();
		for (int i = 0; i < fields.length; i++)
			if (!Modifier.isStatic(fields[i].getModifiers()))
				fields[i].set(state, fields[i].get(CRobotState.getState()));
		setFields(state, keys);
		return state;
	}

	/**
	 * The key of a public field: its name without the prefix (n, m_n, m_), capitalized
	 */
	private static String key(Field field) {
		String name = field.getName().replaceFirst("^(m_n|m_|n)(?=[A-Z])", "");
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	/**
	 * Sets the public fields named by the keys
	 */
	private static void setFields(Object target, Map keys) throws Exception {
		Field[] fields = target.getClass().getFields();
		for (int i = 0; i < fields.length; i++) {
			String value = (String) keys.get(key(fields[i]));
			if (value == null || Modifier.isStatic(fields[i].getModifiers()))
				continue;
			Class type = fields[i].getType();
			fields[i].set(target, type == int.class ? (Object) Integer.valueOf(value.trim()) : value);
		}
	}

	private static String fields(Object source) throws Exception {
		StringBuffer sb = new StringBuffer();
		Field[] fields = source.getClass().getFields();
		for (int i = 0; i < fields.length; i++) {
			if (Modifier.isStatic(fields[i].getModifiers()))
				continue;
			if (sb.length() > 0)
				sb.append(';');
			sb.append(key(fields[i])).append('=').append(fields[i].get(source));
		}
		return sb.toString();
	}

	/**
	 * The Microsoft VM's AWT kept a peer for each showing window in WWindowPeer.allWindows
	 */
	private static void fillMSWindowPeers() throws Exception {
		Class peer = Class.forName("com.ms.awt.WWindowPeer");
		Vector all = (Vector) peer.getField("allWindows").get(null);
		Constructor make = peer.getConstructor(new Class[] { Window.class });
		all.removeAllElements();
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++)
			if (windows[i].isShowing())
				all.addElement(make.newInstance(new Object[] { windows[i] }));
	}

	/**
	 * RobotHost [--jvm=1|2|3|4] APP_MAIN_CLASS [APP_ARGS...]
	 */
	public static void main(String[] args) throws Exception {
		int jvm = 3;
		int first = 0;
		if (args.length > 0 && args[0].startsWith("--jvm=")) {
			jvm = Integer.parseInt(args[0].substring(6));
			first = 1;
		}
		if (args.length <= first) {
			System.err.println("usage: RobotHost [--jvm=1|2|3|4] APP_MAIN_CLASS [APP_ARGS...]");
			System.exit(2);
		}
		final Method appMain = Class.forName(args[first]).getMethod("main", new Class[] { String[].class });
		final String[] appArgs = (String[]) Arrays.copyOfRange(args, first + 1, args.length);
		Thread app = new Thread("application main") {
			public void run() {
				try {
					appMain.invoke(null, new Object[] { appArgs });
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		};
		app.start();
		app.join(10000);
		waitForWindows();

		RobotHost host = new RobotHost(jvm);
		System.out.println("RobotHost ready: JVM kind " + jvm);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			if (line.trim().length() == 0 || line.startsWith("#"))
				continue;
			System.out.print(host.execute(line));
			System.out.flush();
		}
		System.exit(0);
	}

	private static void waitForWindows() throws Exception {
		for (int tries = 0; tries < 100 && com.ms.wfc.ui.Control.topLevelHandles().length == 0; tries++) {
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++)
				if (windows[i].isShowing()) {
					new java.awt.Robot().waitForIdle();
					EventQueue.invokeAndWait(new Runnable() {
						public void run() {
						}
					});
					return;
				}
			Thread.sleep(100);
		}
	}
}
