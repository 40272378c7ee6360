/*
 * Builds one AWT Frame holding a menu bar, a popup menu and one component of each AWT kind, plus a
 * Swing button and a Lines label, so RobotHost has something of every sort to find. main runs
 * build on the event dispatch thread and waits for it to finish. Tests can call build the same way
 * and then reach the window through the static frame. The setName values are the names the window
 * and its controls are looked up by.
 */
package rational.robot.apps;

import java.awt.*;

/**
 * An AWT window with one component of each kind, to drive through RobotHost.
 */
public class AwtApp {
	/**
	 * Set by build, and null until build has run.
	 */
	public static Frame frame;

	public static void main(String[] args) throws Exception {
		// invokeAndWait returns only after build has finished, so the window is already showing
		// when main returns.
		EventQueue.invokeAndWait(AwtApp::build);
	}

	static void build() {
		frame = new Frame("AWT window");
		frame.setName("awtWindow");
		frame.setLayout(new FlowLayout(FlowLayout.LEFT));

		MenuBar bar = new MenuBar();
		Menu file = new Menu("File");
		file.add(new MenuItem("Open"));
		file.addSeparator();
		file.add(new MenuItem("Exit"));
		Menu view = new Menu("View");
		CheckboxMenuItem status = new CheckboxMenuItem("Status bar", true);
		view.add(status);
		bar.add(file);
		bar.add(view);
		frame.setMenuBar(bar);

		Button ok = new Button("OK");
		ok.setName("ok");
		frame.add(ok);
		CheckboxGroup group = new CheckboxGroup();
		frame.add(new Checkbox("Red", group, true));
		frame.add(new Checkbox("Green", group, false));
		frame.add(new Label("Name:"));
		TextField field = new TextField("some text", 12);
		field.setName("input");
		frame.add(field);
		TextArea area = new TextArea("line one\nline two", 3, 12);
		area.setName("notes");
		frame.add(area);
		List list = new List(4);
		list.setName("fruit");
		list.add("Apple");
		list.add("Banana");
		list.add("Cherry");
		// Preselects index 1, Banana.
		list.select(1);
		frame.add(list);
		Choice choice = new Choice();
		choice.setName("size");
		choice.add("Small");
		choice.add("Medium");
		choice.add("Large");
		choice.add("");
		frame.add(choice);
		// Value 20, visible amount 10, range 0 to 100; AWT keeps the value at or below 90, which
		// is the maximum less the visible amount.
		Scrollbar scroll = new Scrollbar(Scrollbar.HORIZONTAL, 20, 10, 0, 100);
		scroll.setName("level");
		scroll.setPreferredSize(new Dimension(100, 16));
		frame.add(scroll);
		Canvas canvas = new Canvas();
		canvas.setName("drawing");
		canvas.setSize(40, 40);
		canvas.setBackground(Color.white);
		frame.add(canvas);
		ScrollPane pane = new ScrollPane();
		pane.setName("scroller");
		pane.add(new Label("inside a scroll pane"));
		pane.setSize(120, 50);
		frame.add(pane);
		PopupMenu popup = new PopupMenu("Actions");
		popup.add(new MenuItem("Copy"));
		popup.add(new MenuItem("Paste"));
		frame.add(popup);

		// AWT proxies never report focus (AwtBaseProxy.hasFocus), Swing ones do
		javax.swing.JButton focus = new javax.swing.JButton("Focus");
		focus.setName("focus");
		frame.add(focus);
		frame.add(new Lines("one,two"));

		frame.setBounds(20, 20, 560, 260);
		frame.setVisible(true);
		// Focus is requested after setVisible, once the button is showing in a displayed frame.
		focus.requestFocus();
	}

	/** A label that gives its text one line at a time, and a new empty string past the last */
	public static class Lines extends Label {
		Lines(String text) {
			super(text);
		}

		/**
		 * Splits the text again on every call, so a changed label text changes the lines. For
		 * "one,two", 0 gives "one", 1 gives "two" and 2 gives an empty string; a negative index
		 * throws ArrayIndexOutOfBoundsException.
		 */
		public String getLine(int i) {
			String[] lines = getText().split(",");
			return i < lines.length ? lines[i] : new String();
		}
	}
}
