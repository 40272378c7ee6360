/*
 * Checks the rules the KL Group proxies follow where one control spans several parts. These are
 * equally named outliner nodes, a combo box's drop-down list, a list's scrollbar, a tab scrolled
 * out of view, spin box arrows, a splitter divider and a multi-column header. Each test builds
 * screen points from the live components, sends a command through Host.run, and compares either
 * the answer's keys or the control's own state. The window is built once and shared, and the tests
 * leave the controls they drive changed.
 */
package rational.robot.klgroup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Point;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jclass.bwt.*;
import rational.robot.Host;

/** The rules the KL Group proxies rest on: node paths, drop-down lists, scrolled tabs, arrows, dividers */
class KlgRulesTest {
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
	 * Reuses KlgSpyTest's depth-first name search, starting from the frame.
	 */
	static Component named(String name) {
		return KlgSpyTest.find(KlgApp.frame, name);
	}

	/**
	 * Returns a screen point at an offset from a component's corner as X and Y keys. A component
	 * at (100, 50) with dx 60 and dy 83 gives X=160;Y=133.
	 */
	static String at(Component c, int dx, int dy) {
		Point p = c.getLocationOnScreen();
		return "X=" + (p.x + dx) + ";Y=" + (p.y + dy);
	}

	/**
	 * Returns the replay's start point as x,y so that it can be compared with centre.
	 */
	static String start(String answer) {
		return Host.value(answer, "StartMouseActionX") + "," + Host.value(answer, "StartMouseActionY");
	}

	/**
	 * Returns a component's centre on screen as x,y. A component at (200, 40) sized 80x24 gives
	 * 240,52.
	 */
	static String centre(Component c) {
		Point p = c.getLocationOnScreen();
		return (p.x + c.getWidth() / 2) + "," + (p.y + c.getHeight() / 2);
	}

	@Test
	void outlinerNodePathsTellEquallyNamedNodesApart() {
		// rows of 18 under a header of 20: Root, Docs, Music, Docs
		String rec = Host.run(3, "GetObjectFromPoint " + at(named("folders"), 60, 20 + 3 * 18 + 9));
		assertEquals("Root->Docs", Host.value(rec, "SelectedItems"), rec);
		assertEquals("2", Host.value(rec, "SelectedIndex"));

		// Addresses the node by path plus SelectedIndex. The assertions tell which Docs the
		// command reached from the state each one is left in.
		Host.run(3, "SetObjectState " + W + "ComponentType=14;ProgrammaticName=folders;SelectedItems=Root->Docs;SelectedIndex=2;Value=0");
		assertEquals(BWTEnum.FOLDER_OPEN_ALL, KlgApp.docs2.getState());
		assertEquals(BWTEnum.FOLDER_CLOSED, KlgApp.docs.getState());

		// where a node's replay clicks, a recording finds that node again
		String replay = Host.run(3, "GetReplayAction " + W + "ComponentType=14;ProgrammaticName=folders;SelectedItems=Root->Docs->Notes;SelectedIndex=1;Value=2");
		// Feeds the replay start point back as a recording point. Getting the same path back shows
		// that replay and recording agree on where rows lie.
		String[] xy = start(replay).split(",");
		String back = Host.run(3, "GetObjectFromPoint X=" + xy[0] + ";Y=" + xy[1]);
		assertEquals("Root->Docs->Notes", Host.value(back, "SelectedItems"), replay);
	}

	@Test
	void comboDropDownListIsRecordedAndFoundThroughItsComboBox() {
		JCComboBox combo = (JCComboBox) named("size");
		// A point 60 pixels into the combo's 100-pixel height hits its list part. That part
		// answers as its own type and reports the selected Large.
		String rec = Host.run(3, "GetObjectFromPoint " + at(combo, 40, 60));
		assertEquals("5", Host.value(rec, "ComponentType"), rec);
		assertEquals("Large", Host.value(rec, "SelectedItems"));

		// Finds the list part again by the ComponentIndex the recording gave. Setting Medium
		// through it must change the combo's selected index to 1.
		String index = Host.value(rec, "ComponentIndex");
		String find = Host.run(3, "FindObject " + W + "ComponentType=5;ComponentIndex=" + index);
		assertTrue(Host.value(find, "UniqueID").contains("jclass.bwt.ComboList"), find);
		Host.run(3, "SetObjectState " + W + "ComponentType=5;ComponentIndex=" + index + ";Flags=32;SelectedItems=Medium");
		assertEquals(1, combo.getSelectedIndex());
	}

	@Test
	void listScrollbarIsRecordedAsTheListScrolling() {
		// The list's vertical scrollbar, hit near its top, records as the list itself, name fruit,
		// with the scroll bit set in Flags. A Value sent with that bit moves the scrollbar.
		JCScrollbar bar = (JCScrollbar) ((JCList) named("fruit")).getVertScrollbar();
		String rec = Host.run(3, "GetObjectFromPoint " + at(bar, 8, 10));
		assertEquals("9", Host.value(rec, "ComponentType"), rec);
		assertEquals("fruit", Host.value(rec, "Name"));
		assertTrue((Integer.parseInt(Host.value(rec, "Flags")) & 8192) != 0, "scroll flag");

		Host.run(3, "SetObjectState " + W + "ComponentType=9;ProgrammaticName=fruit;Flags=8192;Value=2");
		assertEquals(2, bar.getValue());
	}

	@Test
	void aTabOutOfTheRowIsScrolledInBeforeItIsClicked() {
		JCTabManager tabs = (JCTabManager) named("tabs");
		Component advanced = (Component) tabs.getTab(3);
		// Sends the same command twice. The first answer is partial because Advanced lies outside
		// the tab row, and by then the tab is showing. The second answer is a full click at the
		// tab's centre.
		String line = "GetReplayAction " + W + "ComponentType=13;ProgrammaticName=tabs;Flags=32;SelectedItems=Advanced";
		assertEquals("1", Host.value(Host.run(3, line), "PartialAction"));
		assertTrue(advanced.isShowing());

		String click = Host.run(3, line);
		assertEquals("0", Host.value(click, "PartialAction"));
		assertEquals(centre(advanced), start(click));
	}

	@Test
	void spinBoxReplayStopsOneStepShortAndClicksTheArrowTowardTheTarget() {
		JCSpinBox count = (JCSpinBox) named("count");
		// Asking for 9 leaves the value at 8, one step short, and clicks the increment arrow so
		// that the replayed click makes the last step.
		String up = Host.run(3, "GetReplayAction " + W + "ComponentType=25;ProgrammaticName=count;SelectedItems=9");
		assertEquals(8, count.getIntValue());
		assertEquals(centre(count.getIncrementArrow()), start(up));

		JCSpinBoxString day = (JCSpinBoxString) named("day");
		// Mon is position 0. The box stops at position 1 and clicks the decrement arrow.
		String down = Host.run(3, "GetReplayAction " + W + "ComponentType=25;ProgrammaticName=day;Flags=32;SelectedItems=Mon");
		assertEquals(1, day.getPosition());
		assertEquals(centre(day.getDecrementArrow()), start(down));
	}

	@Test
	void splitterDividerMovesAndResizesBothPanes() {
		Component divider = named("divider");
		// Value sets the divider's x. At 100 the first pane is 100 wide and the second starts at
		// 106 with 94 left, so the divider is 6 wide in the 200-wide splitter.
		Host.run(3, "SetObjectState " + W + "ComponentType=27;ProgrammaticName=divider;Value=100");
		JCSplitterWindow split = (JCSplitterWindow) named("split");
		assertEquals(100, divider.getX());
		assertEquals(100, split.getComponent(0).getWidth());
		assertEquals(106, split.getComponent(2).getX());
		assertEquals(94, split.getComponent(2).getWidth());

		// The drag starts 2 pixels into the divider and 50 pixels down, halfway down the 100-pixel
		// splitter. It ends 30 pixels to the right, taking the divider from 100 to 130.
		String drag = Host.run(3, "GetReplayAction " + W + "ComponentType=27;ProgrammaticName=divider;Value=130");
		Point p = divider.getLocationOnScreen();
		assertEquals((p.x + 2) + "," + (p.y + 50), start(drag));
		assertEquals("" + (p.x + 32), Host.value(drag, "EndMouseActionX"));
	}

	@Test
	void headerColumnIsTheOneUnderThePoint() {
		Component header = named("peopleHeader");
		// The columns are 120 and 80 wide, so x 100 falls in Name and x 150 falls in Age.
		assertEquals("Name", Host.value(Host.run(3, "GetObjectFromPoint " + at(header, 100, 10)), "SelectedItems"));
		assertEquals("Age", Host.value(Host.run(3, "GetObjectFromPoint " + at(header, 150, 10)), "SelectedItems"));
	}
}
