/*
 * Builds a WFC form with one control of each kind at fixed bounds and with known items, checks and
 * selections, for WfcSpyTest to find and read. main is called before each test and builds a new
 * form every time, replacing the static form field. add gives each control its name, text and
 * bounds before it joins its parent.
 */
package rational.robot.wfc;

import com.ms.wfc.ui.*;

/**
 * A WFC form with one control of each kind, to drive through RobotHost --jvm=1. A form is a
 * top-level window: its bounds are its place on the screen.
 */
public class WfcApp {
	/**
	 * Holds the latest form built. Tests hide it afterwards and reach its controls and handle
	 * through it.
	 */
	public static Form form;

	public static void main(String[] args) {
		form = new Form();
		form.setName("wfcWindow");
		form.setText("WFC window");
		// The tests probe ok at 40+10+40=90, 40+10+12=62, so they take the children's bounds as
		// offsets from this corner.
		form.setBounds(40, 40, 560, 320);

		add(form, new Button(), "ok", "OK", 10, 10, 80, 24);
		CheckBox bold = (CheckBox) add(form, new CheckBox(), "bold", "Bold", 100, 10, 80, 24);
		bold.setChecked(true);
		add(form, new Label(), "nameLabel", "Name:", 190, 10, 60, 24);
		Edit input = (Edit) add(form, new Edit(), "input", "some text", 260, 10, 120, 24);
		// The tests read the selected text back as "text", the four characters from index 5 of
		// "some text".
		input.select(5, 4);
		ComboBox size = (ComboBox) add(form, new ComboBox(), "size", "", 390, 10, 120, 24);
		size.addItem("Small");
		size.addItem("Medium");
		size.addItem("Large");
		size.setSelectedIndex(1);

		ListBox fruit = (ListBox) add(form, new ListBox(), "fruit", "fruit", 10, 50, 100, 80);
		fruit.addItem("Apple");
		fruit.addItem("Banana");
		fruit.addItem("Cherry");
		fruit.setSelected(1, true);
		CheckedListBox toppings = (CheckedListBox) add(form, new CheckedListBox(), "toppings", "toppings", 120, 50, 100, 80);
		toppings.addItem("Cheese");
		toppings.addItem("Ham");
		toppings.addItem("Olives");
		toppings.setItemCheck(0, true);
		toppings.setItemCheck(2, true);
		TreeView files = (TreeView) add(form, new TreeView(), "files", "files", 230, 50, 140, 120);
		TreeNode root = new TreeNode("Root");
		TreeNode docs = new TreeNode("Docs");
		docs.addNode(new TreeNode("a.txt"));
		root.addNode(docs);
		root.addNode(new TreeNode("Pictures"));
		root.expand();
		files.addNode(root);
		TabControl tabs = (TabControl) add(form, new TabControl(), "tabs", "tabs", 380, 50, 160, 100);
		add(tabs, new Panel(), "general", "General", 0, 20, 160, 80);
		// Only General's page is visible at first. The tests expect the hidden Advanced page not
		// to be found while General is the selected tab.
		add(tabs, new Panel(), "advanced", "Advanced", 0, 20, 160, 80).setVisible(false);

		add(form, new ProgressBar(), "progress", "40%", 10, 180, 100, 20);
		TrackBar volume = (TrackBar) add(form, new TrackBar(), "volume", "", 120, 180, 120, 30);
		volume.setValue(3);
		HScrollBar scroll = (HScrollBar) add(form, new HScrollBar(), "scroll", "scroll", 250, 180, 150, 16);
		scroll.setValue(20);
		ListBox numbers = (ListBox) add(form, new ListBox(), "numbers", "numbers", 410, 160, 100, 40);
		// The list holds Integer items rather than strings, for the test that lists and selects
		// items by their text: 10, 20 and 30.
		for (int i = 1; i <= 3; i++)
			numbers.addItem(new Integer(10 * i));

		Panel split = (Panel) add(form, new Panel(), "splitPanel", "", 10, 220, 300, 80);
		add(split, new Panel(), "leftPane", "", 0, 0, 100, 80);
		// A 4-wide splitter at x 100, right after the 100-wide left pane. The tests read 100 as
		// its value and move it to 130.
		Splitter splitter = (Splitter) add(split, new Splitter(), "splitter", "", 100, 0, 4, 80);
		splitter.setDock(3);
	}

	static Control add(Control parent, Control c, String name, String text, int x, int y, int w, int h) {
		c.setName(name);
		c.setText(text);
		c.setBounds(x, y, w, h);
		parent.add(c);
		return c;
	}
}
