/*
 * Drives the Cafe controls of CafeApp through Host, sending command lines and reading key values
 * from the answers. The window is built once for the whole class and disposed after the last test.
 * Helpers find controls by name inside CafeApp.frame and turn offsets into screen points. The
 * tests compare what FindObject, GetObjectFromPoint, GetObjectData, SetObjectState and
 * GetReplayAction report against those points. Tests that scroll a control set it back to 0 at the
 * end, because later tests assume the first row or column is shown.
 */
package rational.robot.cafe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Point;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JScrollBar;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rational.robot.Host;

/**
 * The Symantec Visual Cafe proxies driven through the spy as RobotHost creates it, on CafeApp.
 */
class CafeTest {
	@BeforeAll
	static void showWindow() {
		// Shows the window once for all the tests in this class, so state set by one test can
		// still be there in the next.
		Host.show(CafeApp::build);
	}

	@AfterAll
	static void closeWindows() {
		Host.disposeAll();
	}

	static String run(String command, String keys) {
		// Adds the window's name in front of the caller's keys, so every command is aimed at the
		// Cafe frame.
		return Host.run(3, command + " AppletName=cafeWindow;" + keys);
	}

	/**
	 * Searches depth first in child order and returns the first component whose name matches. It
	 * goes into every Container, Swing scroll bars included, and returns null when nothing
	 * matches.
	 */
	static Component find(Container in, String name) {
		for (Component c : in.getComponents()) {
			if (name.equals(c.getName()))
				return c;
			if (c instanceof Container && find((Container) c, name) != null)
				return find((Container) c, name);
		}
		return null;
	}

	static Point at(String name, int dx, int dy) {
		// getLocationOnScreen needs the window to be showing, and an unknown name gives a
		// NullPointerException here.
		Point p = find(CafeApp.frame, name).getLocationOnScreen();
		return new Point(p.x + dx, p.y + dy);
	}

	static String fromPoint(Point p) {
		return Host.run(3, "GetObjectFromPoint X=" + p.x + ";Y=" + p.y);
	}

	static List<String> data(String keys) {
		// Fails the test unless the command succeeded, then keeps only the ObjectData lines, with
		// their 12-character "ObjectData: " prefix removed.
		String answer = run("GetObjectData", keys);
		assertTrue(answer.startsWith("GetObjectData SQA_SUCCESS"), answer);
		List<String> lines = new ArrayList<>();
		for (String line : answer.split("\n"))
			if (line.startsWith("ObjectData: "))
				lines.add(line.substring(12));
		return lines;
	}

	static void scroll(String name, int which, int value) throws Exception {
		// The control's child at index which must be a JScrollBar. Setting it on the event queue
		// and waiting means the next command sees the new scroll position.
		EventQueue.invokeAndWait(() -> ((JScrollBar) ((Container) find(CafeApp.frame, name)).getComponent(which)).setValue(value));
	}

	@Test
	void eachControlIsFoundAndRecordedFromAPointWithItsType() {
		// Each row holds a name, a type number, the Text expected when recording, and an x and y
		// offset that lies inside that control.
		Object[][] controls = { { "okButton", 1, "OK", 30, 12 }, { "nextButton", 1, "RIGHT", 12, 12 },
			{ "title", 8, "Cafe controls", 60, 12 }, { "size", 4, "", 50, 12 }, { "fruit", 9, "", 50, 30 },
			{ "people", 29, "", 50, 60 }, { "volume", 12, "", 60, 12 }, { "progress", 22, "", 60, 8 },
			{ "status", 11, "", 60, 10 }, { "count", 25, "", 52, 6 }, { "tree", 14, "", 20, 8 },
			{ "tabs", 13, "", 50, 10 }, { "split", 15, "", 62, 50 } };
		for (Object[] c : controls) {
			String name = (String) c[0], type = c[1].toString();
			String found = run("FindObject", "ComponentType=" + type + ";ProgrammaticName=" + name);
			assertTrue(found.startsWith("FindObject SQA_SUCCESS"), found);
			assertEquals(name, Host.value(found, "Name"));
			// Records from a point inside the control and checks that the same control comes back,
			// with the same type, name and text.
			String recorded = fromPoint(at(name, (Integer) c[3], (Integer) c[4]));
			assertEquals(type, Host.value(recorded, "ComponentType"), name);
			assertEquals(name, Host.value(recorded, "Name"));
			assertEquals(c[2], Host.value(recorded, "Text"), name);
		}
	}

	@Test
	void dataControlsReportTheirItemsNodesAndText() {
		assertEquals(Arrays.asList("Small", "Medium", "Large"), data("ComponentType=4;ProgrammaticName=size;Flags=32;Detail=1"));
		assertEquals(Arrays.asList("Apple", "Banana", "Cherry"), data("ComponentType=9;ProgrammaticName=fruit;Flags=32;Detail=1"));
		assertEquals(Arrays.asList("Name\tAge\tCity", "Ann\t31\tOslo", "Bob\t42\tRome", "Cy\t27\tLima"),
			data("ComponentType=29;ProgrammaticName=people;Detail=1"));
		// A child node is shown with one more leading tab than its parent.
		assertEquals(Arrays.asList("Fruit", "\tApple", "\tPear", "Vegetables", "\tCarrot"), data("ComponentType=14;ProgrammaticName=tree;Detail=1"));
		assertEquals(Arrays.asList("Ready"), data("ComponentType=11;ProgrammaticName=status;Detail=1"));
		assertEquals(Arrays.asList("General", "Advanced"), data("ComponentType=13;ProgrammaticName=tabs;Flags=32;Detail=1"));
	}

	@Test
	void setObjectStateAndReplayActOnSelectionsAndValues() {
		// Selects Large by name; Flags=32 is sent with every selection made by item name.
		run("SetObjectState", "ComponentType=4;ProgrammaticName=size;Flags=32;SelectedItems=Large");
		assertEquals("Large", Host.value(run("FindObject", "ComponentType=4;ProgrammaticName=size"), "SelectedItems"));
		// the list selects several, so an item is added; the multi-list selects one, so it replaces
		run("SetObjectState", "ComponentType=9;ProgrammaticName=fruit;Flags=96;SelectedItems=Cherry");
		// The selected items come joined by ';', so the raw answer is searched for the whole run.
		assertTrue(run("FindObject", "ComponentType=9;ProgrammaticName=fruit").contains("SelectedItems=Banana;Cherry;"));
		run("SetObjectState", "ComponentType=29;ProgrammaticName=people;Flags=96;SelectedItems=Bob");
		run("SetObjectState", "ComponentType=29;ProgrammaticName=people;Flags=96;SelectedItems=Cy");
		String people = run("FindObject", "ComponentType=29;ProgrammaticName=people");
		assertEquals("Cy", Host.value(people, "SelectedItems"));
		assertEquals("1", Host.value(people, "Value"));
		run("SetObjectState", "ComponentType=12;ProgrammaticName=volume;Value=70");
		assertEquals("70", Host.value(run("FindObject", "ComponentType=12;ProgrammaticName=volume"), "Value"));
		run("SetObjectState", "ComponentType=13;ProgrammaticName=tabs;Flags=32;SelectedItems=Advanced");
		assertEquals("Advanced", Host.value(run("FindObject", "ComponentType=13;ProgrammaticName=tabs"), "SelectedItems"));
		run("SetObjectState", "ComponentType=25;ProgrammaticName=count;SelectedItems=7");
		assertEquals("7", Host.value(run("FindObject", "ComponentType=25;ProgrammaticName=count"), "SelectedItems"));

		// A drag of 20 px, from x 62 to x 82 within the splitter, takes it to 80.
		String split = run("GetReplayAction", "ComponentType=15;ProgrammaticName=split;Value=80");
		assertEquals("2", Host.value(split, "MouseAction"));
		assertEquals(at("split", 62, 0).x, Integer.parseInt(Host.value(split, "StartMouseActionX")));
		assertEquals(at("split", 82, 0).x, Integer.parseInt(Host.value(split, "EndMouseActionX")));
	}

	@Test
	void theSpinnerIsClickedOnTheButtonTowardsTheValueFromOneStepAway() {
		run("SetObjectState", "ComponentType=25;ProgrammaticName=count;SelectedItems=7");
		// The spinner's first child holds the two buttons: up at index 0, down at index 1.
		Container buttons = (Container) ((Container) find(CafeApp.frame, "count")).getComponent(0);
		Component up = buttons.getComponent(0), down = buttons.getComponent(1);
		// From 7, asking for 5 leaves 6 and one click on down; from that 6, asking for 8 leaves 7
		// and one click on up. Each time the reported click is the last step.
		String[][] cases = { { "5", "6" }, { "8", "7" } };
		Component[] clicked = { down, up };
		for (int i = 0; i < cases.length; i++) {
			String action = run("GetReplayAction", "ComponentType=25;ProgrammaticName=count;SelectedItems=" + cases[i][0]);
			Point centre = clicked[i].getLocationOnScreen();
			// The expected point is the middle of the clicked button.
			centre.translate(clicked[i].getWidth() / 2, clicked[i].getHeight() / 2);
			assertEquals(centre.x + "," + centre.y, Host.value(action, "StartMouseActionX") + "," + Host.value(action, "StartMouseActionY"));
			assertEquals(cases[i][1], Host.value(run("FindObject", "ComponentType=25;ProgrammaticName=count"), "SelectedItems"));
		}
	}

	@Test
	void theTreeExpandsCollapsesAndFindsRowsPastTheScrolledOnes() throws Exception {
		run("SetObjectState", "ComponentType=14;ProgrammaticName=tree;SelectedItems=Fruit;Value=0");
		// With this detail Carrot is left out while Vegetables is collapsed, so only the rows now
		// showing are listed.
		assertEquals(Arrays.asList("Fruit", "\tApple", "\tPear", "Vegetables"), data("ComponentType=14;ProgrammaticName=tree;Detail=1098"));
		// Rows are 16 px high, so y 2*16+8 is the middle of the third row shown, Pear.
		assertEquals("Fruit->Pear", Host.value(fromPoint(at("tree", 20, 2 * 16 + 8)), "SelectedItems"));

		// Scrolling by one row moves Apple to the top, where y 8 now finds it.
		scroll("tree", 0, 1);
		assertEquals("Fruit->Apple", Host.value(fromPoint(at("tree", 20, 8)), "SelectedItems"));
		String select = run("GetReplayAction", "ComponentType=14;ProgrammaticName=tree;SelectedItems=Vegetables;Value=2");
		// Vegetables is the fourth row but the third one shown after the scroll, so the press
		// falls at 2*16+8.
		assertEquals(at("tree", 2, 2 * 16 + 8).y, Integer.parseInt(Host.value(select, "StartMouseActionY")));
		scroll("tree", 0, 0);

		// a double select on an expanded node collapses it and selects it
		run("SetObjectState", "ComponentType=14;ProgrammaticName=tree;SelectedItems=Fruit->Pear;Value=2");
		run("SetObjectState", "ComponentType=14;ProgrammaticName=tree;SelectedItems=Fruit;Value=4;Flags=128");
		assertEquals(Arrays.asList("Fruit", "Vegetables"), data("ComponentType=14;ProgrammaticName=tree;Detail=1098"));
		assertEquals(Arrays.asList("Fruit"), data("ComponentType=14;ProgrammaticName=tree;Detail=1099"));
	}

	@Test
	void theMultiListHeaderIsItsLastChildAndSplitsColumnsAtTheirCumulativeSizes() throws Exception {
		// Index 2 is past the three data rows' columns and gives the header.
		String header = run("GetChild", "ComponentType=29;ProgrammaticName=people;ChildType=-1;Index=2");
		assertEquals("24", Host.value(header, "ComponentType"));
		assertEquals("Name", Host.value(header, "SelectedItems"));
		// column sizes 60, 100, 184: each column starts at the edge of the one before
		int[][] points = { { 59, 0 }, { 60, 1 }, { 100, 2 } };
		String[] names = { "Name", "Age", "City" };
		for (int[] p : points)
			assertEquals(names[p[1]], Host.value(fromPoint(at("people", p[0], 5)), "SelectedItems"));
		scroll("people", 0, 1);
		// Scrolling by one shows the columns from Age on, so x 0 falls in Age.
		assertEquals("Age", Host.value(fromPoint(at("people", 0, 5)), "SelectedItems"));
		scroll("people", 0, 0);

		String click = run("GetReplayAction", "ComponentType=24;ComponentIndex=1;Flags=32;SelectedItems=City;MouseAction=0;Modifiers=1");
		// City runs from 100 to the scroll bar at 184, which is 84 wide, so the click goes to its
		// middle at 142.
		assertEquals(at("people", 100 + 84 / 2, 0).x, Integer.parseInt(Host.value(click, "StartMouseActionX")));
	}

	@Test
	void theLastMultiListColumnTakesTheHeaderUpToTheVerticalScrollBar() throws Exception {
		// City is set 64 wide from 100; the header right of it, up to the vertical scroll bar at 184, is City's too
		for (int first = 0; first < 2; first++) {
			scroll("people", 0, first);
			// x 175 lies past City's own 64 px but before the scroll bar, and it is still City
			// whichever of the first two columns is shown first.
			String header = fromPoint(at("people", 175, 5));
			assertEquals("24", Host.value(header, "ComponentType"));
			assertEquals("City", Host.value(header, "SelectedItems"));
		}
		scroll("people", 0, 0);
	}

	@Test
	void aHeaderPointPastTheLastColumnIsTheLastColumnAndCellsArePlacedFromTheFirstShown() throws Exception {
		// the columns end at the vertical scroll bar (184); the header goes on under it
		CafeMultiListHeader header = new CafeMultiListHeader(find(CafeApp.frame, "people"));
		// The call is bounded to five seconds, and x 190, beyond the columns, gives the last
		// column, index 2.
		assertEquals(2, assertTimeoutPreemptively(Duration.ofSeconds(5), () -> header.columnAtPoint(new Point(190, 5))));

		// shown from Age: Age 0 to 40, City 40 to 184
		scroll("people", 0, 1);
		String city = fromPoint(at("people", 110, 5));
		assertEquals("City", Host.value(city, "SelectedItems"));
		// City starts at 40 here, so x 110 lies 70 into it.
		assertEquals("70", Host.value(city, "LineIncrement"), "the point's offset in City");
		// The replay point is taken while scrolled and checked after scrolling back; the
		// component's screen origin does not move, so the City middle at 40 + 144/2 still applies.
		String click = run("GetReplayAction", "ComponentType=24;ComponentIndex=1;Flags=32;SelectedItems=City;MouseAction=0;Modifiers=1");
		scroll("people", 0, 0);
		assertEquals(at("people", 40 + 144 / 2, 0).x, Integer.parseInt(Host.value(click, "StartMouseActionX")));
	}

	@Test
	void aPressOnTheBottomSplitterOfAThreePaneSplitterDragsThatSplitter() {
		// split3: the top pane 40 high over a 4 px gap, below it BottomLeft 60 wide, a 4 px gap, BottomRight
		String keys = "ComponentType=15;ProgrammaticName=split3;";
		// y 70 is below the top pane and gap (44), so it lands on the lower splitter; x 62 lies in
		// its gap right of the 60 px left pane, and x 82 is 20 px further.
		Point press = at("split3", 62, 70), drag = at("split3", 82, 70);
		run("FindObject", keys + "EventState=1;MouseLocX=" + press.x + ";MouseLocY=" + press.y);
		String dragged = run("FindObject", keys + "EventState=2;MouseLocX=" + drag.x + ";MouseLocY=" + drag.y);
		// The drag's new position, 60 + 20 = 80, is the last value in SelectedItems.
		assertTrue(Host.value(dragged, "SelectedItems").endsWith(";80|"), dragged);
	}
}
