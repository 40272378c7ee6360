/*
 * Drives WfcApp's form through the Microsoft VM spy (Host.run kind 1). It checks finding,
 * recording at a point, reporting data and setting state, plus MSNative's lookup of forms by
 * handle and by name. Each test gets a new form, and the previous one is hidden after each test.
 * Screen points are the form corner 40,40 plus a control's bounds, so they must change whenever
 * WfcApp's layout does.
 */
package rational.robot.wfc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;

import rational.robot.CClassInfo;
import rational.robot.CPointInfo;
import rational.robot.CRecognitionInfo;
import rational.robot.Host;
import rational.robot.ms.MSNative;

/** The WFC proxies through the Microsoft VM spy (kind 1), on a fresh WfcApp form for each test */
class WfcSpyTest {
	static final String WINDOW = "AppletName=wfcWindow;";

	@BeforeEach
	void showForm() {
		WfcApp.main(new String[0]);
	}

	@AfterEach
	void hideForm() {
		// Hiding matters because the form enumeration test expects a single visible form, the
		// current one.
		WfcApp.form.setVisible(false);
	}

	static String run(String line) {
		return Host.run(1, line);
	}

	static String point(int x, int y) {
		return run("GetObjectFromPoint X=" + x + ";Y=" + y);
	}

	/**
	 * Keeps only the ObjectData lines, strips their 12-character prefix and joins them with |. For
	 * example, Apple, Banana and Cherry become Apple|Banana|Cherry.
	 */
	static String data(String line) {
		StringBuilder sb = new StringBuilder();
		for (String l : run("GetObjectData " + WINDOW + line).split("\n"))
			if (l.startsWith("ObjectData: "))
				sb.append(sb.length() > 0 ? "|" : "").append(l.substring(12));
		return sb.toString();
	}

	/**
	 * Returns true when the given bit is set in the answer's Flags value.
	 */
	static boolean flag(String answer, int flag) {
		return (Integer.parseInt(Host.value(answer, "Flags")) & flag) != 0;
	}

	@Test
	void findsAndRecordsEachControlWithItsTypeAndName() {
		// Each row holds a name, the expected component type and a screen point inside the
		// control. For example, fruit at 10,50 with size 100x80 covers 50..150 by 90..170 on
		// screen, so 100,130 falls inside it.
		Object[][] controls = { { "ok", 1, 90, 62 }, { "bold", 2, 180, 62 }, { "nameLabel", 8, 260, 62 },
			{ "input", 11, 360, 62 }, { "size", 4, 490, 62 }, { "fruit", 9, 100, 130 }, { "toppings", 9, 210, 130 },
			{ "files", 14, 300, 95 }, { "tabs", 13, 440, 100 }, { "progress", 22, 100, 230 },
			{ "volume", 12, 220, 235 }, { "scroll", 10, 360, 228 }, { "splitPanel", 6, 300, 300 },
			{ "splitter", 27, 151, 300 }, { "wfcWindow", 7, 500, 300 } };
		for (Object[] c : controls) {
			String found = run("FindObject " + WINDOW + "ComponentType=" + c[1] + ";ProgrammaticName=" + c[0]);
			assertTrue(found.startsWith("FindObject SQA_SUCCESS"), found);
			assertEquals(c[0], Host.value(found, "Name"));
			String recorded = point((Integer) c[2], (Integer) c[3]);
			assertEquals(c[0], Host.value(recorded, "Name"), recorded);
			assertEquals(String.valueOf(c[1]), Host.value(recorded, "ComponentType"), recorded);
			assertEquals("WFC window", Host.value(recorded, "AppletName"));
		}
	}

	@Test
	void reportsItemsNodesAndText() {
		assertEquals("Small|Medium|Large", data("ComponentType=4;ProgrammaticName=size;Flags=32"));
		assertEquals("Apple|Banana|Cherry", data("ComponentType=9;ProgrammaticName=fruit;Flags=32"));
		// Tree nodes come one per line, indented with one tab per level below Root. a.txt is
		// listed even though Docs was never expanded.
		assertEquals("Root|\tDocs|\t\ta.txt|\tPictures", data("ComponentType=14;ProgrammaticName=files"));
		assertEquals("General|Advanced", data("ComponentType=13;ProgrammaticName=tabs;Flags=32"));
		assertEquals("some text", data("ComponentType=11;ProgrammaticName=input"));
		assertTrue(run("GetProperty " + WINDOW + "ComponentType=11;ProgrammaticName=input;Property=selectedText")
			.contains("Property[String] selectedText = text"));
	}

	@Test
	void setsSelectionsAndValues() {
		run("SetObjectState " + WINDOW + "ComponentType=9;ProgrammaticName=fruit;Flags=96;SelectedItems=Cherry");
		assertEquals("Cherry", Host.value(point(100, 130), "SelectedItems"));
		run("SetObjectState " + WINDOW + "ComponentType=4;ProgrammaticName=size;Flags=32;SelectedItems=Large");
		assertEquals("Large", Host.value(point(490, 62), "SelectedItems"));
		run("SetObjectState " + WINDOW + "ComponentType=12;ProgrammaticName=volume;Value=7");
		assertEquals("7", Host.value(point(220, 235), "Value"));
		String scroll = run("GetReplayAction " + WINDOW + "ComponentType=10;ProgrammaticName=scroll;Value=50");
		assertEquals("367", Host.value(scroll, "StartMouseActionX"), scroll);
		// The scrollbar is expected to report 50 right after the replay action for 50 was
		// requested.
		assertEquals("50", Host.value(point(360, 228), "Value"));
		String tab = run("GetReplayAction " + WINDOW + "ComponentType=13;ProgrammaticName=tabs;Flags=32;SelectedItems=Advanced");
		assertEquals("480", Host.value(tab, "StartMouseActionX"), tab);
		run("SetObjectState " + WINDOW + "ComponentType=27;ProgrammaticName=splitter;Value=130");
		// After the splitter moves to 130, leftPane's rect is 50,260 (40+10, 40+220), with width
		// 130, the new value, and height 80 unchanged.
		assertEquals("50,260,130,80", Host.value(run("FindObject " + WINDOW + "ComponentType=6;ProgrammaticName=leftPane"), "Rect"));
	}

	@Test
	void setObjectStateSelectsATabAndShowsOnlyItsPage() {
		String tabs = "ComponentType=13;ProgrammaticName=tabs;Flags=32;";
		String advancedPage = "FindObject " + WINDOW + "ComponentType=6;ProgrammaticName=advanced";
		assertTrue(run("SetObjectState " + WINDOW + tabs + "SelectedItems=Advanced").startsWith("SetObjectState SQA_SUCCESS"));
		assertEquals("Advanced", data(tabs + "Detail=1099"));
		assertTrue(run(advancedPage).startsWith("FindObject SQA_SUCCESS"));
		// An unknown tab name gives SQA_EXCEPTION and leaves Advanced selected.
		assertTrue(run("SetObjectState " + WINDOW + tabs + "SelectedItems=Yearly").startsWith("SetObjectState SQA_EXCEPTION"));
		assertEquals("Advanced", data(tabs + "Detail=1099"));
		run("SetObjectState " + WINDOW + tabs + "SelectedItems=General");
		assertEquals("General", data(tabs + "Detail=1099"));
		// With General selected, the Advanced page is hidden again and no longer found.
		assertTrue(run(advancedPage).startsWith("FindObject SQA_FAILURE"));
	}

	@Test
	void aCheckedListBoxRecordsAndSetsItsCheckedItems() {
		// toppings had Cheese and Olives checked at build. Setting Ham with these flags adds it,
		// which gives all three in list order.
		String recorded = point(210, 130);
		assertTrue(recorded.contains("SelectedItems=Cheese;Olives;"), recorded);
		assertTrue(flag(recorded, 128), "checked state");
		run("SetObjectState " + WINDOW + "ComponentType=9;ProgrammaticName=toppings;Flags=224;SelectedItems=Ham");
		assertTrue(point(210, 130).contains("SelectedItems=Cheese;Ham;Olives;"));
	}

	@Test
	void aFormIsFoundByAnyOfItsHandlesAndByEnumeration() {
		// MSNative is used directly here, so its native library is loaded first, as RobotHost does
		// for kind 1.
		System.loadLibrary("rtxmj");
		MSNative ms = new MSNative();
		// A second, invisible form with the same bounds, which the enumeration must skip.
		Form hidden = new Form();
		hidden.setBounds(40, 40, 560, 320);
		hidden.setVisible(false);
		Vector applets = ms.getVisibleApplets();
		assertEquals(1, applets.size());
		assertSame(WfcApp.form, ((CClassInfo) applets.elementAt(0)).getComponent());

		int button = WfcApp.form.getControl(0).getHandle();
		// CPointInfo takes the point, then the top-level window's rect, in the order RobotHost's
		// pointInfo builds it. With the form's own rect 40,40,560,320 the button's handle leads to
		// the form; with 500x300 it does not.
		CClassInfo root = ms.getRoot(new CPointInfo(90, 62, 40, 40, 560, 320, 0, 0), button);
		assertSame(WfcApp.form, root.getComponent());
		assertNull(ms.getRoot(new CPointInfo(90, 62, 40, 40, 500, 300, 0, 0), button), "another window's rectangle");

		CRecognitionInfo byName = new CRecognitionInfo();
		byName.SetAppletName("wfcWindow");
		byName.SetAppletIndex(1);
		assertSame(WfcApp.form, ms.getRoot(byName, button).getComponent());
		// Index 2 finds nothing because the hidden form was never given a name, so only one form
		// is named wfcWindow.
		byName.SetAppletIndex(2);
		assertNull(ms.getRoot(byName, button), "there is no second wfcWindow");
	}

	@Test
	void aTreeNodeIsFoundByPathAndSelectedByItsHandle() {
		run("SetObjectState " + WINDOW + "ComponentType=14;ProgrammaticName=files;SelectedItems=Root->Docs->a.txt;Value=2");
		assertEquals("Root->Docs->a.txt", data("ComponentType=14;ProgrammaticName=files;Detail=1099"));
		run("SetObjectState " + WINDOW + "ComponentType=14;ProgrammaticName=files;SelectedItems=Root->Docs;Value=2");
		// The Docs and Pictures rows are probed at y 114 and 130. Only the node just set carries
		// the selected bit.
		String docs = point(300, 114), pictures = point(300, 130);
		assertEquals("Root->Docs", Host.value(docs, "SelectedItems"));
		assertTrue(flag(docs, 64), "Docs selected");
		assertEquals("Root->Pictures", Host.value(pictures, "SelectedItems"));
		assertFalse(flag(pictures, 64), "Pictures not selected");
	}

	@Test
	void theSplitterValueIsThePaneSizeAtTheMouse() throws Exception {
		// The mouse rests on the splitter at x 150 (40+10+100), so its value reads the left pane's
		// width, 100.
		new java.awt.Robot().mouseMove(150, 300);
		new java.awt.Robot().waitForIdle();
		assertEquals("100", Host.value(point(151, 300), "Value"));
	}

	@Test
	void aListOfItemsThatAreNotStringsShowsAndSelectsThemByTheirText() {
		assertEquals("10|20|30", data("ComponentType=9;ProgrammaticName=numbers;Flags=32"));
		// Selecting by the text 20 reaches the Integer item 20.
		run("SetObjectState " + WINDOW + "ComponentType=9;ProgrammaticName=numbers;Flags=96;SelectedItems=20");
		assertEquals("20", Host.value(run("FindObject " + WINDOW + "ComponentType=9;ProgrammaticName=numbers"), "SelectedItems"));
	}
}
