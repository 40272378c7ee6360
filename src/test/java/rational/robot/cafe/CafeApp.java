/*
 * Builds a Frame with no layout manager and fills it with Symantec Visual Cafe controls. place
 * gives each control a name and fixed bounds, and some controls get preset selections, rows or
 * nodes that CafeTest reads back. main runs build on the event dispatch thread and waits; tests
 * reach it through Host.show and then find controls through the static frame. CafeTest's pixel
 * offsets depend on the bounds set here, so moving or resizing a control means changing those
 * tests.
 */
package rational.robot.cafe;

import java.awt.*;
import java.net.URL;

import symantec.itools.awt.*;
import symantec.itools.awt.util.ProgressBar;
import symantec.itools.awt.util.StatusScroller;
import symantec.itools.awt.util.spinner.Spinner;

/**
 * A window with one Symantec Visual Cafe control of each kind the cafe proxies drive, to run
 * through RobotHost.
 */
public class CafeApp {
	public static Frame frame;

	public static void main(String[] args) throws Exception {
		EventQueue.invokeAndWait(CafeApp::build);
	}

	/**
	 * Names, sizes and adds c in one step and returns it. frame must already exist, and the bounds
	 * hold only because the frame's layout is null.
	 */
	static Component place(Component c, String name, int x, int y, int w, int h) {
		c.setName(name);
		c.setBounds(x, y, w, h);
		frame.add(c);
		return c;
	}

	static void build() {
		frame = new Frame("Cafe window");
		frame.setName("cafeWindow");
		frame.setLayout(null);
		try {
			// The URL constructor throws a checked exception, which build cannot pass on while it
			// runs as a Runnable, so the exception is wrapped.
			place(new ImageButton(new URL("file:/img/ok.gif#OK")), "okButton", 10, 40, 60, 24);
		} catch (java.net.MalformedURLException e) {
			throw new RuntimeException(e);
		}
		place(new DirectionButton(DirectionButton.RIGHT), "nextButton", 80, 40, 24, 24);
		place(new Label3D("Cafe controls"), "title", 120, 40, 120, 24);
		ComboBox combo = new ComboBox(new String[] { "Small", "Medium", "Large" }, false);
		// Preselects Medium.
		combo.select(1);
		place(combo, "size", 250, 40, 100, 24);
		ImageListBox list = new ImageListBox(new String[] { "Apple", "Banana", "Cherry" }, true);
		// Selects Banana; CafeTest later adds Cherry and expects both to be selected.
		list.ctrlSelect(1);
		place(list, "fruit", 10, 80, 100, 60);
		// Column widths 60, 40 and 64 put Age at x 60 and City at x 100.
		MultiList people = new MultiList(new String[] { "Name", "Age", "City" }, new int[] { 60, 40, 64 }, false);
		people.addRow(new String[] { "Ann", "31", "Oslo" });
		people.addRow(new String[] { "Bob", "42", "Rome" });
		people.addRow(new String[] { "Cy", "27", "Lima" });
		place(people, "people", 120, 80, 200, 100);
		place(new Slider(0, 100, 30, 10), "volume", 330, 80, 120, 24);
		place(new ProgressBar(), "progress", 330, 110, 120, 16);
		place(new StatusScroller("Ready"), "status", 330, 135, 120, 20);
		place(new Spinner(0, 10, 3, 1), "count", 330, 160, 60, 24);
		TreeView tree = new TreeView();
		TreeNode fruit = tree.addRoot(new TreeNode("Fruit"));
		fruit.add(new TreeNode("Apple"));
		fruit.add(new TreeNode("Pear"));
		tree.addRoot(new TreeNode("Vegetables")).add(new TreeNode("Carrot"));
		place(tree, "tree", 10, 190, 150, 48);
		TabPanel tabs = new TabPanel();
		tabs.addTab("General", new Panel());
		tabs.addTab("Advanced", new Panel());
		place(tabs, "tabs", 170, 190, 150, 100);
		Label3D left = new Label3D("left side");
		left.setName("leftLabel");
		Label3D right = new Label3D("right side");
		right.setName("rightLabel");
		// CafeTest drags this splitter from x 62 to x 82, just right of the 60 passed here.
		place(new SplitterPanel(SplitterPanel.SPLIT_VERTICAL, left, right, 60), "split", 330, 190, 150, 100);
		SplitterPanel bottom = new SplitterPanel(SplitterPanel.SPLIT_VERTICAL, new Label3D("bottom left"), new Label3D("bottom right"), 60);
		// A horizontal split whose lower pane is itself a vertical splitter, so there are three
		// panes; CafeTest treats the 40 as the top pane's height.
		place(new SplitterPanel(SplitterPanel.SPLIT_HORIZONTAL, new Label3D("top"), bottom, 40), "split3", 10, 300, 150, 100);

		frame.setBounds(20, 20, 500, 410);
		frame.setVisible(true);
	}
}
