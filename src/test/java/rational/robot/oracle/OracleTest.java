/*
 * Drives OracleApp's window through the kind 3 spy and checks, for each EWT/Forms control, what it
 * finds, records at a point, reports and sets. The window is shown once and disposed after all
 * tests, so they share its state. The first test changes fruit, size, level and split, and no
 * other test reads those. Points come from the live components' screen positions, so the tests
 * follow wherever the window lands.
 */
package rational.robot.oracle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Point;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rational.robot.Host;

class OracleTest {
	static final String WIN = "AppletName=oracleWindow;";

	@BeforeAll
	static void showWindow() {
		Host.show(OracleApp::build);
	}

	@AfterAll
	static void closeWindow() {
		Host.disposeAll();
	}

	static String run(String line) {
		return Host.run(3, line);
	}

	/**
	 * Asks for the object at the component's centre moved by dx, dy. For example, a 100x24 control
	 * at screen 40,80 with dx=0 is probed at 90,92.
	 */
	static String at(Component c, int dx, int dy) {
		Point p = c.getLocationOnScreen();
		return run("GetObjectFromPoint X=" + (p.x + c.getWidth() / 2 + dx) + ";Y=" + (p.y + c.getHeight() / 2 + dy));
	}

	/**
	 * Finds a control by type and programmatic name within the window and fails the test unless
	 * the spy reports success.
	 */
	static String find(int type, String name) {
		String answer = run("FindObject " + WIN + "ComponentType=" + type + ";ProgrammaticName=" + name);
		assertTrue(answer.startsWith("FindObject SQA_SUCCESS"), answer);
		return answer;
	}

	@Test
	void findsRecordsReadsAndSetsEachControl() {
		// Each control is paired with the component type the spy must report, both when finding it
		// by name and when recording it at a point.
		Object[][] controls = { { OracleApp.ok, 1 }, { OracleApp.active, 2 }, { OracleApp.size, 4 },
			{ OracleApp.label, 8 }, { OracleApp.fruit, 9 }, { OracleApp.level, 10 }, { OracleApp.user, 11 },
			{ OracleApp.split, 15 } };
		for (Object[] control : controls) {
			Component c = (Component) control[0];
			String type = control[1].toString();
			String found = find((Integer) control[1], c.getName());
			assertEquals(type, Host.value(found, "ComponentType"), found);
			assertEquals(c.getName(), Host.value(found, "Name"), found);
			// the splitter's own point is its bar, between its two sides
			String recorded = at(c, c == OracleApp.split ? 62 - c.getWidth() / 2 : 0, 0);
			assertEquals(type, Host.value(recorded, "ComponentType"), recorded);
			assertEquals(c.getName(), Host.value(recorded, "Name"), recorded);
			assertEquals("Oracle window", Host.value(recorded, "AppletName"), recorded);
		}
		assertEquals("Oracle window", Host.value(find(7, "oracleWindow"), "Text"));
		String menu = at(OracleApp.file, 0, 0);
		assertEquals("16", Host.value(menu, "ComponentType"), menu);
		assertEquals("File", Host.value(menu, "SelectedItems"), menu);

		String list = run("GetObjectData " + WIN + "ComponentType=9;ProgrammaticName=fruit;Flags=32;Detail=1");
		assertTrue(list.contains("ObjectData: Apple\nObjectData: Banana\nObjectData: Cherry"), list);
		String choice = run("GetObjectData " + WIN + "ComponentType=4;ProgrammaticName=size;Flags=32;Detail=1");
		assertTrue(choice.contains("ObjectData: Small\nObjectData: Medium\nObjectData: Large"), choice);
		assertTrue(run("GetObjectData " + WIN + "ComponentType=11;ProgrammaticName=user;Detail=1").contains("ObjectData: Scott Tiger"));
		String bar = run("GetObjectData " + WIN + "ComponentType=16;ProgrammaticName=menuBar;Detail=1");
		// The menu bar's data lists each title followed by its items, and each item line starts
		// with a tab.
		assertTrue(bar.contains("ObjectData: File\nObjectData: \tOpen\nObjectData: \tExit\nObjectData: Edit"), bar);

		// fruit started with Banana selected. With these flags Cherry is added, so the find
		// afterwards reports both.
		run("SetObjectState " + WIN + "ComponentType=9;ProgrammaticName=fruit;SelectedItems=Cherry;Flags=96");
		assertTrue(find(9, "fruit").contains(";SelectedItems=Banana;Cherry;"));
		run("SetObjectState " + WIN + "ComponentType=4;ProgrammaticName=size;SelectedItems=Large;Flags=32");
		assertEquals("Large", Host.value(find(4, "size"), "SelectedItems"));
		run("SetObjectState " + WIN + "ComponentType=10;ProgrammaticName=level;Value=70");
		assertEquals("70", Host.value(find(10, "level"), "Value"));
		// After Value 0 the answer reads 0-, and the left side, child 0, has width 0.
		run("SetObjectState " + WIN + "ComponentType=15;ProgrammaticName=split;Value=0");
		assertEquals("0-", Host.value(find(15, "split"), "SelectedItems"));
		assertEquals(0, OracleApp.split.getComponent(0).getWidth());
		assertTrue(run("GetReplayAction " + WIN + "ComponentType=2;ProgrammaticName=active;MouseAction=1").startsWith("GetReplayAction SQA_SUCCESS"));
	}

	@Test
	void aListJustBelowAChoiceIsItsDropDownList() {
		String dropDown = at(OracleApp.dropDown, 0, 0);
		assertEquals("5", Host.value(dropDown, "ComponentType"), dropDown);
		assertEquals("sizeList", Host.value(dropDown, "Name"), dropDown);
		assertEquals("Small", Host.value(dropDown, "SelectedItems"), dropDown);
	}

	@Test
	void menusShowTheirMnemonicsAndItemsInTheGrid() {
		String grid = run("GetObjectData " + WIN + "ComponentType=16;ProgrammaticName=menuBar;Detail=1097");
		// One row per depth and one tab-separated column per title. Row 2 has Exit under File and
		// Delete under Record, with empty cells where Edit and Query have no second item.
		assertTrue(grid.contains("ObjectData: cE&File\tcE&Edit\tcE&Record\tcE&Query\nObjectData: cEOpen\tcECopy\tcEInsert\tcEExecute\nObjectData: cEExit\t\tcEDelete\t"), grid);
	}

	@Test
	void itemsOfAMenuAreFoundListedAndClickedThroughItsTitle() {
		String delete = run("FindObject " + WIN + "ComponentType=16;SelectedItems=Record->Delete");
		assertTrue(delete.startsWith("FindObject SQA_SUCCESS"), delete);
		assertEquals("Record->Delete", Host.value(delete, "SelectedItems"), delete);
		assertEquals("", Host.value(run("FindObject " + WIN + "ComponentType=16;SelectedItems=Record->Nothing"), "SelectedItems"));
		String child = "GetChild " + WIN + "ComponentType=16;SelectedItems=Record;Index=";
		assertEquals("Record->Insert", Host.value(run(child + 0), "SelectedItems"));
		assertEquals("Record->Delete", Host.value(run(child + 1), "SelectedItems"));
		// Record has two items, so index 2 is past the end and the command fails.
		assertTrue(run(child + 2).startsWith("GetChild SQA_FAILURE"));
		Point p = OracleApp.query.getLocationOnScreen();
		String click = run("PointToClick " + WIN + "ComponentType=16;SelectedItems=Query->Execute");
		// Execute sits in a closed menu, so the point to click is the centre of the Query title.
		assertEquals((p.x + OracleApp.query.getWidth() / 2) + "," + (p.y + OracleApp.query.getHeight() / 2), Host.value(click, "Point"), click);
	}

	@Test
	void theGlassPaneIsPassedOver() {
		// the glass pane lies over the whole form: a point on the form and its first child skip it
		String form = at(OracleApp.level, 0, 150);
		assertEquals("6", Host.value(form, "ComponentType"), form);
		assertEquals("form", Host.value(form, "Name"), form);
		// The glass pane is index 0 among the form's children, yet the first child reported is ok.
		String first = run("GetChild " + WIN + "ComponentType=6;ProgrammaticName=form;Index=0");
		assertEquals("ok", Host.value(first, "Name"), first);
	}
}
