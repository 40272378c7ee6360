/*
 * Drives the AFC window built by AfcApp through the Microsoft VM spy (kind 1 of Host.run) and
 * checks the answer lines it returns. The window is shown once before all tests and disposed after
 * them, so the tests share it and AfcApp's static fields. The drop-down test shows a second window
 * of its own. Each test sends one command line, then reads single keys from the answer with
 * Host.value.
 */
package rational.robot.ms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ms.ui.UIComponent;

import rational.robot.Host;

/** The AFC menu band of an AwtUIHost and a Swing 1.0 list, through MSJavaSpy as RobotHost --jvm=1 creates it */
class AfcAppTest {
	/**
	 * These are the recognition keys of the menu band. GetChild with them and an Index walks the
	 * band's menus, and adding SelectedItems walks the items of one menu.
	 */
	static final String BAND = "AppletName=afcWindow;ComponentType=16;ComponentIndex=1";

	@BeforeAll
	static void showWindow() {
		Host.show(AfcApp::build);
	}

	@AfterAll
	static void closeWindows() {
		Host.disposeAll();
	}

	@Test
	void getChildEnumeratesTheMenusAndTheirItems() {
		// Index counts from 0. Menu 0 is File, as getMenu(0) below shows, so Index=1 gives Edit.
		// Under File, Index=1 is the separator and Index=2 is the Autosave check item.
		String menu = Host.run(1, "GetChild " + BAND + ";Index=1");
		assertTrue(menu.startsWith("GetChild SQA_SUCCESS"), menu);
		assertEquals("Edit", Host.value(menu, "SelectedItems"));

		String check = Host.run(1, "GetChild " + BAND + ";SelectedItems=File;Index=2");
		assertEquals("File->Autosave", Host.value(check, "SelectedItems"));
		assertTrue(Host.value(check, "UniqueID").contains("com.ms.awt.__UICheckButton"), check);
		String line = Host.run(1, "GetChild " + BAND + ";SelectedItems=File;Index=1");
		assertEquals("File->Separator(1)", Host.value(line, "SelectedItems"));
	}

	@Test
	void anItemInAClosedMenuIsReachedByClickingItsMenu() {
		String answer = Host.run(1, "GetReplayAction " + BAND + ";SelectedItems=File->Open;MouseAction=1;ActionCount=1");
		assertTrue(answer.startsWith("GetReplayAction SQA_SUCCESS"), answer);

		// File is closed, so the expected start point is on its title: 20 right of and 10 below
		// the title's top-left corner on screen. PartialAction comes back as 1.
		Point file = ((UIComponent) AfcApp.band.getMenu(0)).getLocationOnScreen();
		assertEquals("" + (file.x + 20), Host.value(answer, "StartMouseActionX"));
		assertEquals("" + (file.y + 10), Host.value(answer, "StartMouseActionY"));
		assertEquals("1", Host.value(answer, "PartialAction"));
	}

	@Test
	void aSwing10ListGivesItsItemsThroughSwingSupport10() {
		String list = "AppletName=afcWindow;ComponentType=9;ComponentIndex=1;Flags=32";
		String all = Host.run(1, "GetObjectData " + list);
		assertTrue(all.startsWith("GetObjectData SQA_SUCCESS"), all);
		assertTrue(all.endsWith("ObjectData: Apple\nObjectData: Banana\nObjectData: Cherry\n"), all);
		// With Detail=1099 the answer ends with the single line Banana instead of all three items.
		assertTrue(Host.run(1, "GetObjectData " + list + ";Detail=1099").endsWith("\nObjectData: Banana\n"));
	}

	@Test
	void theChoiceDropDownReadsAndSetsItsChoice() {
		Host.show(AfcApp::dropDown);
		String list = "AppletName=afcWindow;ComponentType=5;ProgrammaticName=size;Flags=32";
		assertTrue(Host.run(1, "GetObjectData " + list).endsWith("ObjectData: Small\nObjectData: Medium\nObjectData: Large\n"));
		Host.run(1, "SetObjectState " + list + ";SelectedItems=Large");
		assertEquals("Large", ((java.awt.Choice) AfcApp.frame.getComponent(1)).getSelectedItem());
	}
}
