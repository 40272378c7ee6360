/*
 * Builds an untitled Frame holding a Calculator applet with an "=" button. It records that button
 * by its screen point on JVM kind 3, then finds it again from the recorded applet name and flags.
 * Both answers must carry the same UniqueID.
 */
package rational.robot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Frame;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An applet inside a viewer frame names the application: JavaAppRootSupport.GetAppletRoot
 */
class AppletRootTest {
	public static class Calculator extends Applet {
	}

	/**
	 * Set inside the builder on the event thread; Host.show waits for the builder to finish, so
	 * the test reads the field already set.
	 */
	static Button equals;

	@BeforeAll
	static void showViewer() {
		Host.show(() -> {
			Frame viewer = new Frame();
			Calculator applet = new Calculator();
			equals = new Button("=");
			applet.add(equals);
			viewer.add(applet);
			viewer.setBounds(60, 60, 200, 120);
			viewer.setVisible(true);
		});
	}

	@AfterAll
	static void close() {
		Host.disposeAll();
	}

	@Test
	void aComponentOfAnAppletIsRecordedAndFoundByTheAppletsClass() {
		java.awt.Point p = equals.getLocationOnScreen();
		// Three pixels in from the button's top-left corner, so the point lies on the button.
		String recorded = Host.run(3, "GetObjectFromPoint X=" + (p.x + 3) + ";Y=" + (p.y + 3));
		assertEquals("AppletRootTest$Calculator", Host.value(recorded, "AppletName"));
		int flags = Integer.parseInt(Host.value(recorded, "Flags"));
		// Of the two masked values, 262144 must be set and 131072 clear.
		assertEquals(262144, flags & (262144 | 131072), "by simple class name");

		// "Text==" gives the value "=", which is the button's label.
		String found = Host.run(3, "FindObject AppletName=AppletRootTest$Calculator;Flags=262144;ComponentType=1;Text==");
		assertTrue(found.startsWith("FindObject SQA_SUCCESS"), found);
		assertEquals(Host.value(recorded, "UniqueID"), Host.value(found, "UniqueID"));
	}
}
