/*
 * Builds one Oracle Forms frame holding a menu bar of four titles and a form panel of EWT
 * controls. Each control is kept in a static field so tests can take its screen position and check
 * its state. build must run on the AWT event thread, which main ensures with invokeAndWait. menu
 * needs menuBar to exist, and controls go into the form by absolute bounds, so the coordinates
 * here are what the tests' points and offsets rely on.
 */
package rational.robot.oracle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;

import javax.swing.JMenuItem;

import oracle.ewt.event.tracking.GlassMouseGrabProvider;
import oracle.ewt.lwAWT.BufferedPanel;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.lwAWT.LWScrollbar;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.splitter.Splitter;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.uiClient.v1_4.ui.LWMenuBar;
import oracle.forms.uiClient.v1_4.ui.LWMenuBarLabel;

/**
 * An Oracle Forms window with one EWT/Forms control of each kind, to drive through RobotHost.
 * The list just below the choice stands for the choice's open drop-down list.
 */
public class OracleApp {
	public static ExtendedFrame frame;
	public static LWButton ok;
	public static LWCheckbox active;
	public static LWLabel label;
	public static LWTextField user;
	public static LWChoice size;
	public static LWList dropDown, fruit;
	public static LWScrollbar level;
	public static Splitter split;
	public static LWMenuBar menuBar;
	public static LWMenuBarLabel file, edit, record, query;

	public static void main(String[] args) throws Exception {
		EventQueue.invokeAndWait(OracleApp::build);
	}

	static void build() {
		frame = new ExtendedFrame("Oracle window");
		frame.setName("oracleWindow");

		menuBar = new LWMenuBar();
		menuBar.setName("menuBar");
		menuBar.setPreferredSize(new Dimension(400, 20));
		// Titles are 40 wide at x 0, 40, 80 and 120, so they sit side by side. Query's centre is
		// 20,10 from its corner, and that is where PointToClick for Query->Execute is expected to
		// land.
		file = menu(new LWMenuBarLabel("File", 'F'), 0, "Open", "Exit");
		edit = menu(new LWMenuBarLabel("Edit", 'E'), 40, "Copy");
		record = menu(new LWMenuBarLabel("Record", 'R'), 80, "Insert", "Delete");
		query = menu(new LWMenuBarLabel("Query", 'Q'), 120, "Execute");
		frame.add(menuBar, BorderLayout.NORTH);

		BufferedPanel form = new BufferedPanel();
		form.setName("form");
		frame.add(form, BorderLayout.CENTER);
		// the glass pane lies over the whole form, first (topmost) of its children
		place(form, new GlassMouseGrabProvider.Proxy(), "glass", 0, 0, 460, 280);
		ok = place(form, new LWButton("OK"), "ok", 10, 10, 60, 24);
		active = place(form, new LWCheckbox("Active", true), "active", 80, 10, 80, 24);
		label = place(form, new LWLabel("Name:"), "nameLabel", 170, 10, 50, 24);
		user = place(form, new LWTextField("Scott Tiger", true), "user", 230, 10, 100, 24);
		user.select(6, 11);
		String[] sizes = { "Small", "Medium", "Large" };
		size = place(form, new LWChoice(sizes), "size", 10, 50, 100, 24);
		// The list sits just below the choice (50+24=74, list at 76) with the same width, the
		// layout the test reports as the choice's drop-down. Row 0, Small, is selected so it can
		// be read back.
		dropDown = place(form, new LWList(sizes, false), "sizeList", 10, 76, 100, 60);
		dropDown.select(0);
		// Multiple selection is on and Banana is selected, so a later SetObjectState of Cherry
		// leaves both reported as selected.
		fruit = place(form, new LWList(new String[] { "Apple", "Banana", "Cherry" }, true), "fruit", 150, 50, 100, 60);
		fruit.select(1);
		level = place(form, new LWScrollbar(LWScrollbar.HORIZONTAL, 20, 0, 100, 1, 10, null), "level", 280, 50, 120, 16);
		// The two labels become the splitter's children 0 and 1. The test reads child 0's width
		// after setting the splitter to 0.
		split = place(form, new Splitter(true, 60), "split", 10, 160, 200, 80);
		split.add(new LWLabel("left"));
		split.add(new LWLabel("right"));

		frame.setBounds(30, 30, 460, 300);
		frame.setVisible(true);
	}

	/**
	 * Fills a popup with one menu item per string, fixes the title's 40x20 bounds on the bar, and
	 * registers title and popup together with menuBar, which must already exist.
	 */
	static LWMenuBarLabel menu(LWMenuBarLabel label, int x, String... items) {
		LWPopupMenu popup = new LWPopupMenu();
		for (String item : items)
			popup.addItem(new JMenuItem(item));
		label.setBounds(x, 0, 40, 20);
		menuBar.addMenu(label, popup);
		return label;
	}

	/**
	 * Generic in the component type, so callers keep the concrete class without casts.
	 */
	static <T extends Component> T place(Container form, T c, String name, int x, int y, int w, int h) {
		c.setName(name);
		c.setBounds(x, y, w, h);
		form.add(c);
		return c;
	}
}
