/*
 * Shows a frame named findWindow with a button and a text field named input. It calls
 * SunJavaSpy.FindObject directly, without RobotHost, on a recognition info that names the window
 * and the field. On success the call fills that same info with the name, flags and a rectangle; an
 * unknown window sets SQA_FAILURE on the status instead.
 */
package rational.robot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.TextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rational.robot.sun.SunJavaSpy;

class FindObjectTest {
	static Frame frame;
	static TextField field;

	@BeforeAll
	static void showWindow() throws Exception {
		java.awt.EventQueue.invokeAndWait(() -> {
			frame = new Frame("Find window");
			frame.setName("findWindow");
			frame.setLayout(new FlowLayout());
			frame.add(new Button("OK"));
			field = new TextField("some text", 20);
			field.setName("input");
			frame.add(field);
			frame.setBounds(40, 40, 300, 120);
			frame.setVisible(true);
		});
		// Waits until the frame is shown. getLocationOnScreen throws on a component that is not
		// showing, and the search needs the field on screen.
		new java.awt.Robot().waitForIdle();
	}

	@AfterAll
	static void closeWindow() {
		// Only this frame is disposed; the suite's other frames are left alone.
		frame.dispose();
	}

	/**
	 * AppletName matches the window's component name, not its title, "Find window".
	 */
	static CRecognitionInfo textField(String window) {
		CRecognitionInfo ri = new CRecognitionInfo();
		ri.SetAppletName(window);
		ri.SetAppletIndex(1);
		ri.SetComponentType(11);
		ri.SetProgrammaticName("input");
		return ri;
	}

	@Test
	void findsTheTextFieldByWindowAndName() {
		CRecognitionInfo ri = textField("findWindow");
		CSqaStatus status = new CSqaStatus();
		new SunJavaSpy().FindObject(ri, status, 0);

		assertEquals(CSqaStatus.SQA_SUCCESS, status.GetStatus());
		assertEquals(11, ri.GetComponentType());
		assertEquals("input", ri.GetName());
		// Flag 4 is expected set for an editable field.
		assertTrue(ri.GetFlag(4), "editable");
		assertEquals(field.getBounds().width, ri.GetRect().width);
		// The x is compared with the screen location, not getBounds().x, so Rect holds screen
		// coordinates.
		assertEquals(field.getLocationOnScreen().x, ri.GetRect().x);
	}

	@Test
	void aWindowThatIsNotThereFails() {
		CRecognitionInfo ri = textField("noSuchWindow");
		CSqaStatus status = new CSqaStatus();
		new SunJavaSpy().FindObject(ri, status, 0);

		assertEquals(CSqaStatus.SQA_FAILURE, status.GetStatus());
	}
}
