/*
 * Walks each named KL Group control in KlgApp's window through the spy: finding it by type and
 * name, recording it from a screen point, reading its data and setting its state. The tests check
 * both the answers and the controls themselves. find is also used by KlgRulesTest. The window is
 * built once and shared, and the state test leaves behind the selections and values it sets.
 */
package rational.robot.klgroup;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jclass.bwt.*;
import rational.robot.Host;

/** The KL Group proxies through the spy as RobotHost creates it, on KlgApp's window */
class KlgSpyTest {
	static final String W = "AppletName=klgWindow;";

	@BeforeAll
	static void show() {
		Host.show(KlgApp::build);
	}

	@AfterAll
	static void dispose() {
		Host.disposeAll();
	}

	/**
	 * Searches depth-first by component name, testing each child before its subtree. It returns
	 * null when nothing matches.
	 */
	static Component find(Container in, String name) {
		for (Component c : in.getComponents()) {
			if (name.equals(c.getName()))
				return c;
			Component inner = c instanceof Container ? find((Container) c, name) : null;
			if (inner != null)
				return inner;
		}
		return null;
	}

	/** A screen point inside the named control: at (dx, dy) from its corner, or its centre */
	static String at(String name, int dx, int dy) {
		Component c = find(KlgApp.frame, name);
		Point p = c.getLocationOnScreen();
		// A negative offset means the centre on that axis. For a 120x80 control at (100, 50),
		// at(name, 40, -1) gives X=140;Y=90.
		return "X=" + (p.x + (dx < 0 ? c.getWidth() / 2 : dx)) + ";Y=" + (p.y + (dy < 0 ? c.getHeight() / 2 : dy));
	}

	/**
	 * Keeps only the ObjectData: lines, strips their prefix, and leaves the newlines between them.
	 * An answer with a status line followed by ObjectData: Apple and ObjectData: Banana gives
	 * Apple, newline, Banana. The trim also strips tabs at the very start or end.
	 */
	static String data(String answer) {
		return answer.replaceAll("(?m)^(?!ObjectData: ).*\n?", "").replace("ObjectData: ", "").trim();
	}

	@Test
	void eachControlIsFoundAndRecordedWithItsType() {
		// Each row holds a type and a name, optionally followed by a hit offset from the corner,
		// where -1 means the centre on that axis. The offsets keep the point on the control
		// itself. For example, the group box is hit at 50,57, below Green, which ends 54 pixels
		// down.
		Object[][] controls = { { 1, "ok" }, { 2, "bold" }, { 3, "red" }, { 11, "input" }, { 8, "caption" },
			{ 22, "progress" }, { 10, "level" }, { 6, "colours", 50, 57 }, { 9, "fruit", 40, -1 },
			{ 4, "size", -1, 10 }, { 12, "volume" }, { 25, "count", 20, -1 }, { 25, "day", 20, -1 },
			{ 13, "tabs" }, { 27, "divider" }, { 29, "people", -1, 60 }, { 24, "peopleHeader" }, { 14, "folders" } };
		for (Object[] c : controls) {
			String find = Host.run(3, "FindObject " + W + "ComponentType=" + c[0] + ";ProgrammaticName=" + c[1]);
			// Only the first line of the answer must read success, and the whole answer is shown
			// when it does not.
			assertEquals("FindObject SQA_SUCCESS", find.split("\n")[0], find);
			assertEquals(c[1], Host.value(find, "Name"));
			// Rows with only two entries are hit at the centre on both axes.
			String point = at((String) c[1], c.length > 2 ? (Integer) c[2] : -1, c.length > 2 ? (Integer) c[3] : -1);
			String rec = Host.run(3, "GetObjectFromPoint " + point);
			assertEquals(c[1], Host.value(rec, "Name"), rec);
			assertEquals("" + c[0], Host.value(rec, "ComponentType"), rec);
		}
		String caption = Host.run(3, "FindObject " + W + "ComponentType=8;ProgrammaticName=caption");
		assertEquals("Name:", Host.value(caption, "Text"));
	}

	@Test
	void dataControlsReportTheirItemsNodesAndText() {
		// Each key continues the ComponentType= prefix. Detail=1 gives every item: rows of the
		// multi-column list are joined by tabs, and outliner nodes are indented one tab per depth.
		String[][] expected = { { "9;ProgrammaticName=fruit;Flags=32", "Apple\nBanana\nCherry\nDamson" },
			{ "11;ProgrammaticName=input", "some text" },
			{ "13;ProgrammaticName=tabs;Flags=32", "General\nColours\nFonts\nAdvanced" },
			{ "25;ProgrammaticName=day", "Mon\nTue\nWed\nThu\nFri" },
			{ "29;ProgrammaticName=people", "Name\tAge\nAnn\t31\nBob\t42\nCy\t27" },
			{ "14;ProgrammaticName=folders", "Root\n\tDocs\n\t\tLetters\n\tMusic\n\tDocs\n\t\tNotes" } };
		for (String[] e : expected)
			assertEquals(e[1], data(Host.run(3, "GetObjectData " + W + "Detail=1;ComponentType=" + e[0])), e[0]);
		// Detail=1099 gives the selection instead, meaning the field's selected text and the
		// selected node's path.
		assertEquals("some", data(Host.run(3, "GetObjectData " + W + "Detail=1099;ComponentType=11;ProgrammaticName=input")));
		assertEquals("Root->Music", data(Host.run(3, "GetObjectData " + W + "Detail=1099;ComponentType=14;ProgrammaticName=folders")));
	}

	@Test
	void setObjectStateChangesSelectionsAndValues() {
		// Each row holds the command tail, the key to read back and the expected value. The
		// read-back strips everything from the first Flags, Value or SelectedItems key onward, so
		// only type and name remain.
		String[][] states = { { "9;ProgrammaticName=fruit;Flags=96;SelectedItems=Cherry", "SelectedItems", "Cherry" },
			{ "4;ProgrammaticName=size;Flags=32;SelectedItems=Small", "SelectedItems", "Small" },
			{ "10;ProgrammaticName=level;Value=55", "Value", "55" },
			{ "12;ProgrammaticName=volume;Value=70", "Value", "70" },
			{ "25;ProgrammaticName=count;SelectedItems=9", "SelectedItems", "9" },
			{ "25;ProgrammaticName=day;Flags=32;SelectedItems=Fri", "SelectedItems", "Fri" },
			{ "13;ProgrammaticName=tabs;Flags=32;SelectedItems=Fonts", "SelectedItems", "Fonts" },
			{ "29;ProgrammaticName=people;Flags=96;SelectedItems=Ann", "Value", "2" } };
		for (String[] s : states) {
			Host.run(3, "SetObjectState " + W + "ComponentType=" + s[0]);
			String find = Host.run(3, "FindObject " + W + "ComponentType=" + s[0].replaceAll(";(Flags|Value|SelectedItems)=.*", ""));
			assertEquals(s[2], Host.value(find, s[1]), s[0]);
		}
		// The controls themselves must agree with the answers: Fonts is tab 2 and Small is item 0.
		assertEquals(2, ((JCTabManager) find(KlgApp.frame, "tabs")).getCurrentTab());
		assertEquals(0, ((JCComboBox) find(KlgApp.frame, "size")).getSelectedIndex());
		assertArrayEquals(new int[] { 0, 1 }, ((JCMultiColumnList) find(KlgApp.frame, "people")).getSelectedIndexes());
	}

	@Test
	void aHitTestOnAControlNotShowingAnswersNo() {
		// the spy's searches ask isShowing first, so the proxy is called directly
		KlgButtonProxy proxy = new KlgButtonProxy();
		// The button is never added to a window, so it is not showing.
		proxy.setObject(new JCButton("Not shown"));
		assertFalse(proxy.isPointInObject(new Point(5, 5)));
	}
}
