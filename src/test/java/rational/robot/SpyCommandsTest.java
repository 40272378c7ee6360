/*
 * Starts AwtApp once and sends each spy command through Host, mostly as JVM kind 3. A fresh
 * RobotHost is made for every command. The frame and the class map are shared by all tests, so the
 * tests that change a selection, a scrollbar or a mapping restore it in a finally block.
 * Components are picked out by their index in AwtApp.frame: 4 is the input field, 6 the fruit
 * list, 7 the size choice, 8 the level scrollbar and 11 the focus button.
 */
package rational.robot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Choice;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.ms.awt.ZChoiceDropDownWindow;

import rational.robot.apps.AwtApp;
import rational.robot.awt.AwtCanvasProxy;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;
import rational.robot.sun.Sun12WindowMonitor;

/**
 * Every spy command through RobotHost on the AWT window of AwtApp
 */
class SpyCommandsTest {
	/**
	 * Ends with ';' so other keys can follow it directly. INPUT, FRUIT and OK do not end that way,
	 * so callers add ";Key=..." to them.
	 */
	static final String WINDOW = "AppletName=awtWindow;";
	static final String INPUT = WINDOW + "ComponentType=11;ProgrammaticName=input";
	static final String FRUIT = WINDOW + "ComponentType=9;ProgrammaticName=fruit;Flags=32";
	static final String OK = WINDOW + "ComponentType=1;Text=OK";

	@BeforeAll
	static void showWindow() throws Exception {
		AwtApp.main(new String[0]);
		new java.awt.Robot().waitForIdle();
	}

	@AfterAll
	static void closeWindow() {
		Host.disposeAll();
	}

	static String run(String line) {
		return Host.run(3, line);
	}

	static void assertSuccess(String answer) {
		// Only the first line carries the command and its status; the lines after it hold RecInfo,
		// ObjectData or Property data.
		assertTrue(answer.split("\n")[0].endsWith(" SQA_SUCCESS"), answer);
	}


	@Test
	void findObjectThroughSun12WindowMonitor() {
		String answer = run("FindObject " + INPUT);
		assertSuccess(answer);
		// The kind 3 search must have created the Sun12WindowMonitor.
		assertTrue(Sun12WindowMonitor.getActiveMonitor() != null, "the JVM created the monitor");
		assertEquals("input", Host.value(answer, "Name"));
		// Component 4 is the input field; Rect holds its screen position.
		assertEquals(AwtApp.frame.getComponent(4).getLocationOnScreen().x, Host.rect(answer).x);
	}

	@Test
	void findObjectOnTheJdk11AndNetscapeKinds() {
		// JVM kinds 2 and 4 go through their own window listing but must find the same button,
		// whose name is "ok" while its text is "OK".
		for (int jvm : new int[] { 2, 4 }) {
			String answer = Host.run(jvm, "FindObject " + OK);
			assertSuccess(answer);
			assertEquals("ok", Host.value(answer, "Name"));
		}
	}

	@Test
	void theMicrosoftKindFindsTheSameWindow() {
		// Kind 1 must give the same answers as kind 3 for find, data and properties.
		assertEquals("input", Host.value(Host.run(1, "FindObject " + INPUT), "Name"));
		assertTrue(Host.run(1, "GetObjectData " + FRUIT).contains("ObjectData: Apple\n"));
		assertTrue(Host.run(1, "GetProperties " + OK).contains("Property[String] label = OK\n"));
	}

	@Test
	void getObjectFromPointRecordsTheButtonUnderIt() {
		Rectangle ok = Host.rect(run("FindObject " + OK));
		// Five pixels inside the found rect lands on the OK button.
		String answer = run("GetObjectFromPoint X=" + (ok.x + 5) + ";Y=" + (ok.y + 5));
		assertSuccess(answer);
		assertEquals("1", Host.value(answer, "ComponentType"));
		assertEquals("OK", Host.value(answer, "Text"));
		// The recorded AppletName is the window's title, though the lookups name it by its
		// component name, awtWindow.
		assertEquals("AWT window", Host.value(answer, "AppletName"));
	}

	@Test
	void theLocatorKeepsTheTypeAndInfoOfWhatIsUnderThePoint() {
		Rectangle ok = Host.rect(run("FindObject " + OK));
		CClassInfo window = JavaClassMapper.GetCompInfo(AwtApp.frame);
		CLocateFromPoint directed = new CLocateFromPoint(ok.x + 5, ok.y + 5);
		// DirectedSearch is given only the window's class info and must still report the button's
		// type, 1.
		directed.DirectedSearch(window);
		assertEquals(1, directed.GetComponentType());

		CLocateFromPoint walked = new CLocateFromPoint(ok.x + 5, ok.y + 5);
		walked.ComponentSearch(window);
		assertEquals("ok", ((Component) walked.GetClassInfo().getComponent()).getName());
		// This point lies on the frame but clear of its children, so the search reports the frame
		// itself, with type 7.
		CLocateFromPoint empty = new CLocateFromPoint(AwtApp.frame.getX() + 550, AwtApp.frame.getY() + 250);
		empty.ComponentSearch(window);
		assertEquals(AwtApp.frame, empty.GetClassInfo().getComponent());
		assertEquals(7, empty.GetComponentType());
	}

	@Test
	void getFocusObjectFindsTheFocusOwner() {
		// The expected answer is the focus owner, named focus, not whatever lies under the point.
		String answer = run("GetFocusObject X=" + (AwtApp.frame.getX() + 10) + ";Y=" + (AwtApp.frame.getY() + 40));
		assertSuccess(answer);
		assertEquals("focus", Host.value(answer, "Name"));
	}

	@Test
	void pointToClickIsTheButtonCentre() {
		Rectangle ok = Host.rect(run("FindObject " + OK));
		String answer = run("PointToClick " + OK);
		assertSuccess(answer);
		// The centre uses integer halves: a rect at x=100 and width=75 gives 100+37=137.
		assertEquals((ok.x + ok.width / 2) + "," + (ok.y + ok.height / 2), Host.value(answer, "Point"));
	}

	@Test
	void getPropertiesRegistersTheButtonsProperties() {
		String answer = run("GetProperties " + OK);
		assertSuccess(answer);
		assertTrue(answer.contains("Property[String] label = OK\n"), answer);
		assertTrue(answer.contains("Property[Boolean] enabled = true\n"), answer);
	}

	@Test
	void getAndSetProperty() {
		assertTrue(run("GetProperty " + INPUT + ";Property=Text").contains("Property[String] Text = some text\n"));
		// SetProperty changes the field's text, and GetObjectData must then read the new text
		// back.
		assertSuccess(run("SetProperty " + INPUT + ";Property=Text;PropertyValue=new text"));
		assertTrue(run("GetObjectData " + INPUT).contains("ObjectData: new text\n"));
	}

	@Test
	void indexedStringAndFontProperties() {
		// A multi-line component with the text one,two exposes its line property as an Array, with
		// the lines joined by tabs.
		String lines = WINDOW + "ComponentType=8;Text=one,two";
		assertTrue(run("GetProperties " + lines).contains("Property[Array] line = one\ttwo\n"));
		assertTrue(run("GetProperty " + lines + ";Property=line").contains("Property[Array] line = one\ttwo\n"));
		String focus = WINDOW + "ComponentType=1;Text=Focus";
		java.awt.Font font = AwtApp.frame.getComponent(11).getFont();
		// A Font property is written as name,style,size, taken from the real font of component 11.
		String image = "Property[String] font = " + font.getName() + "," + font.getStyle() + "," + font.getSize() + "\n";
		assertTrue(run("GetProperties " + focus).contains(image));
		assertTrue(run("GetProperty " + focus + ";Property=font").contains(image));
	}

	@Test
	void getObjectDataOfTheWindowListsItsChildren() {
		String answer = run("GetObjectData " + WINDOW + "ComponentType=7");
		assertSuccess(answer);
		// The window's data includes each check box with its state and each item of the fruit
		// list.
		assertTrue(answer.contains("ObjectData: Red\tSelected\nObjectData: Green\tNot Selected\n"), answer);
		assertTrue(answer.contains("ObjectData: Apple\nObjectData: Banana\nObjectData: Cherry\n"), answer);
	}

	@Test
	void getReplayActionOfAButton() {
		String answer = run("GetReplayAction " + OK + ";MouseAction=1;Modifiers=1");
		assertSuccess(answer);
		// The mouse action asked for comes back in the answer.
		assertEquals("1", Host.value(answer, "MouseAction"));
	}

	@Test
	void setObjectStateSelectsAListItemByText() {
		assertSuccess(run("SetObjectState " + FRUIT + ";SelectedItems=Cherry;Flags=96"));
		// Component 6 is the fruit list.
		assertEquals("Cherry", ((java.awt.List) AwtApp.frame.getComponent(6)).getSelectedItem());
		assertTrue(run("GetObjectData " + FRUIT + ";Detail=1099").contains("ObjectData: Cherry\n"));
	}

	@Test
	void aDropDownTooShortForItsRowsRecordsItsChoicesSelection() {
		Choice size = (Choice) AwtApp.frame.getComponent(7);
		ZChoiceDropDownWindow[] drop = new ZChoiceDropDownWindow[1];
		Host.show(() -> {
			// Selects item 1, Medium, so the recorded selection can be told from the default item
			// 0.
			size.select(1);
			drop[0] = new ZChoiceDropDownWindow(size);
			// fewer pixels than rows: no row can be told from the mouse
			drop[0].setSize(drop[0].getWidth(), 2);
			drop[0].setVisible(true);
		});
		try {
			// The point sits one pixel into the two-pixel-high drop-down.
			String answer = run("GetObjectFromPoint X=" + (drop[0].getX() + 5) + ";Y=" + (drop[0].getY() + 1) + ";EventState=2");
			// With no row resolvable, the answer falls back to type 5 and the choice's current
			// selection.
			assertEquals("5", Host.value(answer, "ComponentType"), answer);
			assertEquals("Medium", Host.value(answer, "SelectedItems"), answer);
		} finally {
			drop[0].dispose();
			// Restores item 0 for the other tests.
			size.select(0);
		}
	}

	@Test
	void aScrollbarLessThanAnIncrementFromTheTargetIsSetShortOfItForTheClick() throws Exception {
		Scrollbar level = (Scrollbar) AwtApp.frame.getComponent(8);
		// With a unit increment of 10, the target 25 is only 5 away from the starting value 20.
		EventQueue.invokeAndWait(() -> level.setUnitIncrement(10));
		try {
			assertSuccess(run("GetReplayAction " + WINDOW + "ComponentType=10;ProgrammaticName=level;Value=25;MouseAction=0"));
			// Since 25-20 is less than the increment of 10, the value is set to 25-10=15, so one
			// increment click reaches 25.
			assertEquals(15, level.getValue());
		} finally {
			EventQueue.invokeAndWait(() -> {
				level.setUnitIncrement(1);
				// Restores the increment and the value 20 that the other tests expect.
				level.setValue(20);
			});
		}
	}

	@Test
	void anInterfaceIsFoundThroughTheInterfacesThatExtendIt() {
		// TreeMap implements NavigableMap, which extends SortedMap
		assertTrue(RbtReflection.isInterfaceOf(new java.util.TreeMap(), "java.util.SortedMap"));
		// The interface named is returned, SortedMap itself, even though TreeMap reaches it only
		// through NavigableMap.
		assertEquals(java.util.SortedMap.class, RbtReflection.getInterface(java.util.TreeMap.class, "java.util.SortedMap"));
	}

	@Test
	void textForIndexGivesTheItemText() {
		// Value=1 is the second item, Banana.
		String answer = run("TextForIndex " + FRUIT + ";Value=1");
		assertSuccess(answer);
		assertEquals("Banana", Host.value(answer, "SelectedItems"));
	}

	@Test
	void anItemWithoutTextIsGivenByItsIndex() {
		// Component type 4 is the size choice; its item 3 has no text, so the index itself comes
		// back and flag 32 stays clear.
		String answer = run("TextForIndex " + WINDOW + "ComponentType=4;ProgrammaticName=size;Value=3");
		assertEquals("3", Host.value(answer, "SelectedItems"));
		assertEquals(0, Integer.parseInt(Host.value(answer, "Flags")) & 32);
	}

	/** A user's proxy for a canvas of two unnamed areas, its left and right halves; an area is clicked at its centre */
	public static class Halves extends AwtCanvasProxy {
		/**
		 * Canvas-relative rectangles: the left area covers x 0 to 19, the right one x 20 to 39,
		 * both 40 pixels high.
		 */
		static final Rectangle[] AREAS = { new Rectangle(0, 0, 20, 40), new Rectangle(20, 0, 20, 40) };

		public int getAreaCount() {
			return AREAS.length;
		}

		public Object getArea(int index) {
			// Only indexes 0 and 1 are valid.
			return AREAS[index];
		}

		public Object getAreaAtPoint(Point point) {
			// Any x from 20 up, even past 40, gives the right area.
			return AREAS[point.x < 20 ? 0 : 1];
		}

		public RbtReplayAction getReplayAction(Object area, RbtReplayAction action) {
			Point p = ((Component) theObject).getLocationOnScreen();
			// The area's centre is added to the canvas's screen position; the left area's centre
			// is (10, 20).
			p.translate((int) ((Rectangle) area).getCenterX(), (int) ((Rectangle) area).getCenterY());
			// Start and end are both the centre; the action and button asked for are kept.
			action.setMouseAction(action.getMouseAction(), action.getMouseButton(), p, p);
			return action;
		}
	}

	@Test
	void aCanvasAreaRecordedByItsNumberIsPlayedBackOnThatArea() {
		// Maps every Canvas to Halves under type 28; the finally block restores AwtCanvasProxy,
		// because the map outlives this test.
		assertSuccess(run("AddClassToClassMap Class=java.awt.Canvas=" + Halves.class.getName() + ";Type=28"));
		try {
			String canvas = WINDOW + "ComponentType=28;ProgrammaticName=drawing;";
			Rectangle r = Host.rect(run("FindObject " + canvas));
			String answer = run("GetObjectFromPoint X=" + (r.x + 5) + ";Y=" + (r.y + 5));
			// A point at x+5 is in the left area, and it is recorded as "1", so areas are numbered
			// from 1.
			assertEquals("1", Host.value(answer, "SelectedItems"));
			answer = run("GetReplayAction " + canvas + "SelectedItems=1;MouseAction=0;Modifiers=1");
			// Area 1 is AREAS[0], whose centre x is 10, so the click starts at r.x+10.
			assertEquals(String.valueOf(r.x + 10), Host.value(answer, "StartMouseActionX"), answer);
		} finally {
			run("AddClassToClassMap Class=java.awt.Canvas=rational.robot.awt.AwtCanvasProxy;Type=28");
		}
	}

	@Test
	void getChildEnumeratesTheWindowsComponents() {
		String answer = run("GetChild " + WINDOW + "ComponentType=7;Index=3");
		assertSuccess(answer);
		// The child at Index=3 is the label whose text is "Name:".
		assertEquals("8", Host.value(answer, "ComponentType"));
		assertEquals("Name:", Host.value(answer, "Text"));
	}

	@Test
	void getClassNameAndUniqueId() {
		assertEquals("java.awt.TextField", Host.value(run("GetClassName " + INPUT), "SelectedItems"));
		// Index=30 caps the id at 30 characters, yet the id must still include the start of the
		// class name.
		String id = Host.value(run("GetUniqueId " + INPUT + ";Index=30"), "UniqueId");
		assertTrue(id.length() <= 30 && id.contains("java.awt.Te"), id);
	}

	@Test
	void theCommandsWithoutAComponent() {
		assertEquals("8.0.0.8", Host.value(run("GetVersionNumber"), "Version"));
		assertSuccess(run("AddClassToClassMap Class=some.Widget=rational.robot.awt.AwtButtonProxy;Type=1"));
		assertSuccess(run("CacheActionData " + INPUT));
		assertSuccess(run("IsJavaQuiescent"));
		assertSuccess(run("SetRobotState UseAnyName=1"));
		// The setting reaches the shared CRobotState, so it is set back to 0 for the other tests.
		assertTrue(CRobotState.getState().getUseAnyName());
		assertSuccess(run("SetRobotState UseAnyName=0"));
		assertSuccess(run("JavaTerminate"));
		// FindObject still succeeds after JavaTerminate, since each command runs on a new host.
		assertSuccess(run("FindObject " + INPUT));
	}

	@ParameterizedTest
	@ValueSource(strings = { "FindObject", "GetProperties", "PointToClick", "GetProperty", "SetProperty",
		"GetObjectData", "GetReplayAction", "SetObjectState", "TextForIndex", "GetChild", "GetClassName",
		"GetUniqueId", "CacheActionData" })
	void aWindowThatIsNotThereFails(String command) {
		// CacheActionData is checked here only for an unknown window; the next list leaves it out.
		assertTrue(run(command + " AppletName=noSuchWindow;ComponentType=1;Text=OK").startsWith(command + " SQA_FAILURE"), command);
	}

	@ParameterizedTest
	@ValueSource(strings = { "FindObject", "GetProperties", "PointToClick", "GetProperty", "SetProperty",
		"GetObjectData", "GetReplayAction", "SetObjectState", "TextForIndex", "GetChild", "GetClassName", "GetUniqueId" })
	void aComponentThatIsNotThereFails(String command) {
		// Property=Text is added so GetProperty and SetProperty also have a property named, and
		// they fail only on the missing button.
		assertTrue(run(command + " " + WINDOW + "ComponentType=1;Text=NoSuchButton;Property=Text")
			.startsWith(command + " SQA_FAILURE"), command);
	}

	@Test
	void aPointOutsideEveryWindowFails() {
		// Relies on no window covering screen point 5,5, so both point commands find nothing
		// there.
		assertTrue(run("GetObjectFromPoint X=5;Y=5").startsWith("GetObjectFromPoint SQA_FAILURE"));
		assertTrue(run("GetFocusObject X=5;Y=5").startsWith("GetFocusObject SQA_FAILURE"));
	}
}
