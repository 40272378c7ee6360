/*
 * Builds a JFrame with a menu bar, a tool bar, a label, a text field, a text area and a button,
 * each control named through setName. main runs build on the event dispatch thread and waits for
 * it to finish. Tests call build the same way and reach the window through the static frame.
 */
package rational.robot.jfc;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;

import javax.swing.*;

/**
 * A Swing window with a menu bar, a tool bar, a label, text components and a button, to drive
 * through RobotHost.
 */
public class SwingApp {
	/**
	 * Set by build, and null until build has run.
	 */
	public static JFrame frame;

	public static void main(String[] args) throws Exception {
		EventQueue.invokeAndWait(SwingApp::build);
	}

	static void build() {
		frame = new JFrame("Swing window");
		frame.setName("swingWindow");

		// A Swing menu bar, with one separator and one check box item that starts checked.
		JMenuBar bar = new JMenuBar();
		bar.setName("menus");
		JMenu file = new JMenu("File");
		file.add(new JMenuItem("Open"));
		file.addSeparator();
		file.add(new JMenuItem("Exit"));
		JMenu view = new JMenu("View");
		view.add(new JCheckBoxMenuItem("Status bar", true));
		bar.add(file);
		bar.add(view);
		frame.setJMenuBar(bar);

		JToolBar tools = new JToolBar();
		tools.setName("tools");
		JButton open = new JButton("Open");
		open.setName("openTool");
		tools.add(open);
		tools.addSeparator();
		tools.add(new JButton("Save"));
		// The tool bar sits on the north edge, the fields in the centre and the OK button on the
		// south edge of the content pane.
		frame.getContentPane().add(tools, BorderLayout.NORTH);

		JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT));
		fields.setName("fields");
		JLabel label = new JLabel("Name:");
		label.setName("nameLabel");
		fields.add(label);
		JTextField field = new JTextField("some text", 12);
		field.setName("input");
		fields.add(field);
		JTextArea area = new JTextArea("line one\nline two", 3, 12);
		area.setName("notes");
		fields.add(area);
		frame.getContentPane().add(fields, BorderLayout.CENTER);

		JPanel buttons = new JPanel();
		JButton ok = new JButton("OK");
		ok.setName("ok");
		buttons.add(ok);
		frame.getContentPane().add(buttons, BorderLayout.SOUTH);

		// Bounds are set before setVisible, so the window first appears at this size and place.
		frame.setBounds(40, 40, 460, 220);
		frame.setVisible(true);
	}
}
