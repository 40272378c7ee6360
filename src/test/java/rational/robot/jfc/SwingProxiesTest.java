/*
 * Drives the Swing window SwingApp builds through Host.run command strings and checks the answers.
 * The tests find the window by its caption, read a text field, and record a label and a tool bar
 * button from a screen point. They also enumerate and replay menu items and check the highlighted
 * flag of an armed item. The window is shown once and shared by every test, so the menu tests
 * clear the selection path in a finally block to leave the menus closed. Expected points come from
 * the live components' on-screen locations, so they follow wherever the window lands.
 */
package rational.robot.jfc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rational.robot.Host;

/**
 * The Swing window, label, text, menu bar and tool bar proxies, through the spy as RobotHost creates it
 */
class SwingProxiesTest {
	/**
	 * Picks the window by its component name swingWindow. It ends in a semicolon because every
	 * command appends its own keys directly after it.
	 */
	static final String WINDOW = "AppletName=swingWindow;";

	/**
	 * Runs once for the class, so each test sees the same window and any state a test leaves
	 * behind carries over unless that test undoes it.
	 */
	@BeforeAll
	static void showWindow() {
		Host.show(SwingApp::build);
	}

	/**
	 * Runs after the last test so that the frame does not outlive this class.
	 */
	@AfterAll
	static void closeWindows() {
		Host.disposeAll();
	}

	/**
	 * Searches depth-first for a component by name, testing each child before descending into it.
	 * It returns the first match in that order, or null when none matches. Because the call is
	 * name.equals, a null name throws instead of matching unnamed components.
	 */
	static Component named(java.awt.Container c, String name) {
		for (Component child : c.getComponents()) {
			if (name.equals(child.getName()))
				return child;
			if (child instanceof java.awt.Container) {
				Component found = named((java.awt.Container) child, name);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Records the named component by asking for the object at its centre on screen. For a
	 * component at (100, 200) sized 80x24, the command carries X=140;Y=212. The component must
	 * exist and be showing, or the lookup fails before any command is sent.
	 */
	static String fromPoint(String name) {
		Component c = named(SwingApp.frame.getContentPane(), name);
		Point p = c.getLocationOnScreen();
		return Host.run(3, "GetObjectFromPoint X=" + (p.x + c.getWidth() / 2) + ";Y=" + (p.y + c.getHeight() / 2));
	}

	@Test
	void theWindowIsFoundByCaptionAndSearched() {
		// Searches by caption text rather than by WINDOW's component name. The answer must echo
		// that caption as Text and have the framed-window bit set in Flags.
		String window = Host.run(3, "FindObject AppletName=Swing window;ComponentType=7;Flags=131072");
		assertTrue(window.startsWith("FindObject SQA_SUCCESS"), window);
		assertEquals("Swing window", Host.value(window, "Text"));
		assertTrue((Integer.parseInt(Host.value(window, "Flags")) & 2097152) != 0, "framed window");

		// Once the window is found, the text field inside it is found by its programmatic name.
		String field = Host.run(3, "FindObject " + WINDOW + "ComponentType=11;ProgrammaticName=input");
		assertTrue(field.startsWith("FindObject SQA_SUCCESS"), field);
		assertEquals("input", Host.value(field, "Name"));
	}

	@Test
	void aTextFieldGivesItsText() {
		// The data arrives on an ObjectData: line of the answer, so the test only checks that the
		// line is contained.
		String data = Host.run(3, "GetObjectData " + WINDOW + "ComponentType=11;ProgrammaticName=input");
		assertTrue(data.startsWith("GetObjectData SQA_SUCCESS"), data);
		assertTrue(data.contains("ObjectData: some text"), data);
	}

	@Test
	void aLabelIsRecordedWithItsText() {
		// Hits the label at its centre. Its answer names the window by caption in AppletName, not
		// by the component name that WINDOW uses.
		String label = fromPoint("nameLabel");
		assertEquals("8", Host.value(label, "ComponentType"), label);
		assertEquals("Name:", Host.value(label, "Text"));
		assertEquals("Swing window", Host.value(label, "AppletName"));
	}

	@Test
	void theMenuBarEnumeratesMenusAndItemsAndAnItemIsReplayedWhereItIs() {
		// Index counts from zero at the menu bar level: Index=1 yields View while File is menu 0.
		// Items are named by their full path joined with ->.
		String view = Host.run(3, "GetChild " + WINDOW + "ComponentType=16;Index=1");
		assertEquals("16", Host.value(view, "ComponentType"), view);
		assertEquals("View", Host.value(view, "SelectedItems"));
		String exit = Host.run(3, "GetChild " + WINDOW + "ComponentType=16;SelectedItems=File;Index=2");
		assertEquals("File->Exit", Host.value(exit, "SelectedItems"), exit);

		// Opens File so that Open has an on-screen location. The replay point is expected at the
		// centre of that item.
		JMenu file = SwingApp.frame.getJMenuBar().getMenu(0);
		Host.show(() -> file.doClick(0));
		try {
			Component open = file.getItem(0);
			Point p = open.getLocationOnScreen();
			String action = Host.run(3, "GetReplayAction " + WINDOW + "ComponentType=16;SelectedItems=File->Open;MouseAction=0");
			assertTrue(action.startsWith("GetReplayAction SQA_SUCCESS"), action);
			assertEquals(String.valueOf(p.x + open.getWidth() / 2), Host.value(action, "StartMouseActionX"), action);
			assertEquals(String.valueOf(p.y + open.getHeight() / 2), Host.value(action, "StartMouseActionY"));
		} finally {
			// Closes the opened menu whatever the assertions did, because the other tests share
			// the window.
			Host.show(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
		}
	}

	@Test
	void theDataOfAMenuPathThatIsNotThereIsRefused() {
		// A path through File to an item it does not have must answer SQA_FAILURE.
		String data = Host.run(3, "GetObjectData " + WINDOW + "ComponentType=16;SelectedItems=File->Nope;Detail=1");
		assertTrue(data.startsWith("GetObjectData SQA_FAILURE"), data);
	}

	@Test
	void aMenuItemIsHighlightedWhileArmedAndNotForBeingChecked() {
		// flag 4096: highlighted
		String status = Host.run(3, "FindObject " + WINDOW + "ComponentType=16;SelectedItems=View->Status bar");
		// With no menu open, this item must report the bit as clear.
		assertEquals(0, Integer.parseInt(Host.value(status, "Flags")) & 4096, status);

		JMenu file = SwingApp.frame.getJMenuBar().getMenu(0);
		// Opens File and sets a selection path that arms Open. The path must run from the menu bar
		// through the menu and its popup down to the item.
		Host.show(() -> {
			file.doClick(0);
			MenuSelectionManager.defaultManager().setSelectedPath(
				new MenuElement[] { SwingApp.frame.getJMenuBar(), file, file.getPopupMenu(), file.getItem(0) });
		});
		try {
			String open = Host.run(3, "FindObject " + WINDOW + "ComponentType=16;SelectedItems=File->Open");
			// Only the armed item carries the bit. Exit, a sibling in the same open menu, does
			// not.
			assertEquals(4096, Integer.parseInt(Host.value(open, "Flags")) & 4096, open);
			String exit = Host.run(3, "FindObject " + WINDOW + "ComponentType=16;SelectedItems=File->Exit");
			assertEquals(0, Integer.parseInt(Host.value(exit, "Flags")) & 4096, exit);
		} finally {
			Host.show(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
		}
	}

	@Test
	void aComponentThatIsNotShownHoldsNoPoint() {
		// The button is never added to any window, so it never shows, and the hit test must answer
		// false even at the origin.
		JfcBaseProxy proxy = new JfcBaseProxy();
		proxy.setObject(new JButton("never shown"));
		assertFalse(proxy.isPointInObject(new Point(0, 0)));
	}

	@Test
	void anItemOfAClosedMenuIsClickedThroughItsMenu() {
		// The menu is closed here, so the point to click for File->Open is the centre of the File
		// menu itself, not of the item.
		JMenu file = SwingApp.frame.getJMenuBar().getMenu(0);
		Point p = file.getLocationOnScreen();
		String click = Host.run(3, "PointToClick " + WINDOW + "ComponentType=16;SelectedItems=File->Open");
		assertEquals((p.x + file.getWidth() / 2) + "," + (p.y + file.getHeight() / 2), Host.value(click, "Point"), click);
	}

	@Test
	void aToolBarButtonIsFoundFromItsPoint() {
		// Uses the same centre-point recording as for the label. The button must come back with
		// its name openTool and its text Open.
		String button = fromPoint("openTool");
		assertEquals("1", Host.value(button, "ComponentType"), button);
		assertEquals("openTool", Host.value(button, "Name"));
		assertEquals("Open", Host.value(button, "Text"));
	}
}
