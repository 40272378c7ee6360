/*
 * Builds one AWT frame, laid out by absolute positions, with a named KL Group JClass control of
 * each kind and an outliner tree for the tests to drive by name. build must run on the event
 * thread, which main ensures with invokeAndWait. It fills the static fields the tests read, so
 * those fields stay null until it has run, and each further call assigns them a fresh window.
 */
package rational.robot.klgroup;

import java.awt.*;

import jclass.bwt.*;
import jclass.util.JCString;

/**
 * A window with one KL Group JClass control of each kind (the stand-ins in stubs/jclass), to
 * drive through RobotHost.
 */
public class KlgApp {
	public static Frame frame;
	/**
	 * Kept so that tests can check node state directly. docs and docs2 share the label Docs and
	 * differ only in their place under root.
	 */
	public static JCOutlinerNode root, docs, letters, music, docs2;

	public static void main(String[] args) throws Exception {
		EventQueue.invokeAndWait(KlgApp::build);
	}

	/**
	 * Names, places and adds a control in one step and returns it with the type it was given, so
	 * callers can keep a typed reference.
	 */
	static <T extends Component> T add(Container to, T c, String name, int x, int y, int w, int h) {
		c.setName(name);
		c.setBounds(x, y, w, h);
		to.add(c);
		return c;
	}

	static void build() {
		frame = new Frame("KL Group window");
		frame.setName("klgWindow");
		// With a null layout every child keeps the bounds add gives it, and the tests' pixel
		// offsets rely on those bounds.
		frame.setLayout(null);

		add(frame, new JCButton("OK"), "ok", 10, 40, 80, 24);
		add(frame, new JCCheckbox("Bold", 1, null), "bold", 100, 40, 80, 24);
		add(frame, new JCTextField("some text", 0, 4), "input", 190, 40, 120, 24);
		add(frame, new JCLabel(new JCString("Name:")), "caption", 320, 40, 60, 24);
		add(frame, new JCProgressMeter("40%"), "progress", 390, 40, 100, 24);
		add(frame, new JCScrollbar(BWTEnum.HORIZONTAL, 20, 0, 100), "level", 500, 40, 150, 16);

		JCGroupBox colours = add(frame, new JCGroupBox(), "colours", 10, 80, 100, 60);
		JCCheckboxGroup group = new JCCheckboxGroup(true);
		// Both checkboxes share one group. Their bounds are relative to the group box, so Green
		// ends 54 pixels down inside it.
		add(colours, new JCCheckbox("Red", 1, group), "red", 5, 5, 90, 24);
		add(colours, new JCCheckbox("Green", 0, group), "green", 5, 30, 90, 24);
		JCList list = add(frame, new JCList(new Object[] { "Apple", "Banana", new JCString("Cherry"), "Damson" }, false),
			"fruit", 120, 80, 120, 80);
		// Selects Banana, index 1, so that the list starts with a known selection.
		list.select(1, false);
		JCComboBox combo = add(frame, new JCComboBox(new Object[] { "Small", "Medium", "Large" }, false), "size", 250, 80, 120, 100);
		((ComboList) combo.getList()).select(2, false);
		add(frame, new JCSlider(BWTEnum.HORIZONTAL, 30, 0, 100), "volume", 380, 80, 150, 20);
		add(frame, new JCSpinBox(5, 0, 20, 1), "count", 380, 110, 80, 24);
		add(frame, new JCSpinBoxString(new String[] { "Mon", "Tue", "Wed", "Thu", "Fri" }, 2), "day", 470, 110, 80, 24);

		Component[] pages = new Component[4];
		// Makes one named panel per tab. The tab labels mix plain strings and a JCString, and the
		// tests read both kinds back as text.
		for (int i = 0; i < pages.length; i++)
			(pages[i] = new Panel()).setName("page" + i);
		add(frame, new JCTabManager(new Object[] { "General", new JCString("Colours"), "Fonts", "Advanced" }, pages),
			"tabs", 10, 190, 200, 100);
		JCSplitterWindow split = add(frame, new JCSplitterWindow(new Panel(), new Panel(), BWTEnum.VERTICAL, 80),
			"split", 220, 190, 200, 100);
		// Names the splitter's component 1 so that tests can find the divider and move it.
		split.getComponent(1).setName("divider");
		JCMultiColumnList people = add(frame, new JCMultiColumnList(new Object[] { "Name", "Age" }, new int[] { 120, 80 },
			new Object[][] { { "Ann", "31" }, { "Bob", "42" }, { "Cy", new JCString("27") } }, true), "people", 430, 190, 200, 100);
		// Names the header so that tests can hit its columns, which are 120 and 80 wide. Bob's
		// row, index 1, starts selected.
		people.getComponent(0).setName("peopleHeader");
		people.select(1);

		// Root holds Docs (which holds Letters), Music, and a second Docs (which holds Notes). The
		// state is set on root after the whole tree is built.
		root = new JCOutlinerNode("Root", null);
		docs = new JCOutlinerNode("Docs", root);
		letters = new JCOutlinerNode("Letters", docs);
		music = new JCOutlinerNode("Music", root);
		docs2 = new JCOutlinerNode("Docs", root);
		new JCOutlinerNode("Notes", docs2);
		root.setState(BWTEnum.FOLDER_OPEN_ALL);
		add(frame, new JCOutliner("Folders", root, music), "folders", 10, 300, 200, 130);

		frame.setBounds(20, 20, 660, 450);
		frame.setVisible(true);
	}
}
