/*
 * Drives the Bongo widgets in BongoApp's window by type and name. It checks that each one is
 * found, recorded at a point inside the rectangle FindObject reported, read and set. It then
 * checks the mouse points that replay asks for on the slider and the scrollbar. The tests share
 * one window and set the scrollbar's value directly before each replay check, because replay moves
 * it.
 */
package rational.robot.marimba;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rational.robot.Host;

/**
 * Marimba Bongo widgets through the spy as RobotHost creates it, on BongoApp's window
 */
class BongoTest {
	/**
	 * AppletIndex=1 is part of every command's window key.
	 */
	static final String WINDOW = "AppletName=bongoWindow;AppletIndex=1;";

	@BeforeAll
	static void show() {
		Host.show(BongoApp::build);
	}

	@AfterAll
	static void close() {
		Host.disposeAll();
	}

	/**
	 * Joins the command, window key, type, name and any extra keys. Any extra keys must begin with
	 * a semicolon.
	 */
	static String run(String command, int type, String name, String more) {
		return Host.run(3, command + " " + WINDOW + "ComponentType=" + type + ";ProgrammaticName=" + name + more);
	}


	/**
	 * Returns the text after the first ObjectData: in the answer, trimmed. The 12 is the length of
	 * that prefix.
	 */
	static String data(String answer) {
		return answer.substring(answer.indexOf("ObjectData: ") + 12).trim();
	}

	static int number(String answer, String key) {
		return Integer.parseInt(Host.value(answer, key));
	}

	@Test
	void eachWidgetIsFoundRecordedReadAndSet() {
		// containers are hit near their corner, outside their children; the others in their middle
		Object[][] widgets = { { "player", 6, true }, { "presentation", 0, true }, { "logo", 0, false },
			{ "form", 0, true }, { "entry", 11, false }, { "volume", 12, false }, { "pan", 10, false } };
		for (Object[] w : widgets) {
			String name = (String) w[0];
			String found = run("FindObject", (Integer) w[1], name, "");
			assertTrue(found.startsWith("FindObject SQA_SUCCESS"), found);
			assertEquals(name, Host.value(found, "Name"));
			Rectangle r = Host.rect(found);
			boolean corner = (Boolean) w[2];
			// Containers are hit 2 pixels inside their top-left corner, away from their children.
			// The other widgets are hit at the centre of their rectangle.
			int x = corner ? r.x + 2 : r.x + r.width / 2, y = corner ? r.y + 2 : r.y + r.height / 2;
			String hit = Host.run(3, "GetObjectFromPoint X=" + x + ";Y=" + y);
			assertEquals(name, Host.value(hit, "Name"), "at " + x + "," + y);
			assertEquals(String.valueOf(w[1]), Host.value(hit, "ComponentType"), name);
		}

		assertEquals("hello bongo", data(run("GetObjectData", 11, "entry", ";Detail=1")));
		// Detail=1099 gives the selected text, which BongoApp set to bongo.
		assertEquals("bongo", data(run("GetObjectData", 11, "entry", ";Detail=1099")));

		assertTrue(run("SetObjectState", 12, "volume", ";Value=70").startsWith("SetObjectState SQA_SUCCESS"));
		assertEquals(70, BongoApp.volume.getValue());
		assertEquals(70, number(run("FindObject", 12, "volume", ""), "Value"));
	}

	@Test
	void aVerticalSliderIsClickedDownItsTrack() {
		Rectangle r = Host.rect(run("FindObject", 12, "volume", ""));
		String answer = run("GetReplayAction", 12, "volume", ";Value=50");
		assertEquals(r.x + r.width / 2, number(answer, "StartMouseActionX"));
		// Value 50 of the 0 to 100 range maps into a track inset 4 pixels at each end. With a
		// height of 108 that is 4 + 50*100/100 = 54 below the top.
		assertEquals(r.y + 4 + 50 * (r.height - 8) / 100, number(answer, "StartMouseActionY"));
	}

	@Test
	void aScrollbarStepsToOneLineShortThenClicksTheArrowTowardTheTarget() {
		BongoApp.pan.setValue(0);
		Rectangle r = Host.rect(run("FindObject", 10, "pan", ""));

		// Moving from 0 toward 80, replay steps the value to 75, one line of 5 short. It then
		// clicks 2 pixels inside the right end, the arrow that adds the last line.
		String right = run("GetReplayAction", 10, "pan", ";Value=80");
		assertEquals(75, BongoApp.pan.getValue());
		assertEquals(r.x + r.width - 2, number(right, "StartMouseActionX"));
		assertEquals(r.y + r.height / 2, number(right, "StartMouseActionY"));

		String left = run("GetReplayAction", 10, "pan", ";Value=70");
		// At 75 with a target of 70, one line away, no step is made and the click goes 2 pixels
		// inside the left end.
		assertEquals(75, BongoApp.pan.getValue(), "one line away: no step");
		assertEquals(r.x + 2, number(left, "StartMouseActionX"));

		// Asking for the value the scrollbar already holds fails.
		assertTrue(run("GetReplayAction", 10, "pan", ";Value=75").startsWith("GetReplayAction SQA_FAILURE"));
	}

	@Test
	void aScrollbarReachesATargetLessThanOrNotAMultipleOfALineAway() {
		// lines of 5: from 75 to 77 steps to 72, from 72 to 80 steps to 75; each then clicks right
		Rectangle r = Host.rect(run("FindObject", 10, "pan", ""));
		// Each row holds the start value, the target and the value replay leaves. The step leaves
		// the value one line below the target, so one right click lands on it: 72+5=77 and
		// 75+5=80.
		int[][] moves = { { 75, 77, 72 }, { 72, 80, 75 } };
		for (int[] m : moves) {
			BongoApp.pan.setValue(m[0]);
			String right = run("GetReplayAction", 10, "pan", ";Value=" + m[1]);
			assertTrue(right.startsWith("GetReplayAction SQA_SUCCESS"), right);
			assertEquals(m[2], BongoApp.pan.getValue());
			assertEquals(r.x + r.width - 2, number(right, "StartMouseActionX"));
		}
	}
}
