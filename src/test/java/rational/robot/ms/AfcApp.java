/*
 * Builds an AWT frame with fixed bounds. It holds an AFC host whose root carries a menu band with
 * two menu buttons, a menu launcher and a popup over its menu list, plus an AWT choice, a Swing
 * 1.0 list and a combo box. main runs build and then dropDown on the event thread, in that order,
 * because dropDown takes the choice from the frame that build filled. The static fields let tests
 * reach the frame, the band and the popup.
 */
package rational.robot.ms;

import java.awt.*;

import com.ms.awt.ZChoiceDropDownWindow;
import com.ms.awt.__UICheckButton;
import com.ms.ui.*;

/**
 * An AWT frame holding an AFC host (a menu band and a popup), an AWT choice with the Microsoft VM's
 * drop-down window, and a Swing 1.0 list and combo box; to drive through RobotHost --jvm=1.
 */
public class AfcApp {
	public static Frame frame;
	public static UIBand band;
	public static UIPopup popup;

	public static void main(String[] args) throws Exception {
		EventQueue.invokeAndWait(AfcApp::build);
		EventQueue.invokeAndWait(AfcApp::dropDown);
	}

	/**
	 * Names and places an AFC component and returns it, so the result can be passed straight to
	 * add.
	 */
	static UIComponent named(UIComponent c, String name, int x, int y, int width, int height) {
		c.setName(name);
		c.setBounds(x, y, width, height);
		return c;
	}

	static void build() {
		frame = new Frame("AFC window");
		frame.setName("afcWindow");
		frame.setLayout(null);

		AwtUIHost host = new AwtUIHost();
		host.setBounds(10, 40, 300, 150);
		frame.add(host);
		// Every AFC piece below hangs from the host's root.
		UIComponent root = (UIComponent) host.getRoot();
		root.setName("afcRoot");

		band = (UIBand) root.add(named(new UIBand(), "band", 0, 0, 300, 20));
		UIMenuButton file = (UIMenuButton) band.add(named(new UIMenuButton("File"), "file", 0, 0, 40, 20));
		// Menu items start at y 20, under the 20-high band button. The line is 4 high, so Autosave
		// follows at 42 and Exit at 60.
		file.add(named(new __UIMenuItem("Open"), "open", 0, 20, 100, 18));
		file.add(named(new UILine(), "line", 0, 38, 100, 4));
		file.add(named(new __UICheckButton("Autosave"), "autosave", 0, 42, 100, 18));
		file.add(named(new __UIMenuItem("Exit"), "exit", 0, 60, 100, 18));
		UIMenuButton edit = (UIMenuButton) band.add(named(new UIMenuButton("Edit"), "edit", 40, 0, 40, 20));
		edit.add(named(new __UIMenuItem("Copy"), "copy", 0, 20, 100, 18));

		// a context menu: a popup over the list its launcher opened
		UIMenuList menu = new UIMenuList() {};
		// The list is 36 high, enough for two items of 18.
		menu.setBounds(0, 20, 100, 36);
		menu.add(named(new __UIMenuItem("Cut"), "cut", 0, 0, 100, 18));
		menu.add(named(new __UIMenuItem("Paste"), "paste", 0, 18, 100, 18));
		UIMenuLauncher launcher = (UIMenuLauncher) root.add(named(new UIMenuLauncher(menu), "launcher", 10, 40, 60, 20));
		// The popup is given the launcher and sits at y 60, right under the 20-high launcher at y
		// 40. It has the same 100x36 size as the menu list.
		popup = (UIPopup) root.add(named(new UIPopup(launcher), "popup", 10, 60, 100, 36));

		Choice size = new Choice();
		size.setName("size");
		size.add("Small");
		size.add("Medium");
		size.add("Large");
		size.setBounds(320, 40, 100, 24);
		frame.add(size);

		com.sun.java.swing.DefaultListModel fruit = new com.sun.java.swing.DefaultListModel();
		fruit.addElement("Apple");
		fruit.addElement("Banana");
		fruit.addElement("Cherry");
		com.sun.java.swing.JList list = new com.sun.java.swing.JList(fruit);
		list.setName("fruit");
		// Banana starts selected.
		list.setSelectedIndex(1);
		list.setBounds(10, 200, 100, 60);
		frame.add(list);
		com.sun.java.swing.JComboBox combo = new com.sun.java.swing.JComboBox(new Object[] { "Red", "Green", "Blue" });
		combo.setName("colour");
		combo.setBounds(120, 200, 100, 24);
		frame.add(combo);

		frame.setBounds(20, 20, 460, 280);
		frame.setVisible(true);
	}

	/** The Microsoft VM's drop-down of the choice, open below it */
	static void dropDown() {
		// The choice is the frame's component 1 because build adds the host first and the choice
		// second.
		Choice size = (Choice) frame.getComponent(1);
		new ZChoiceDropDownWindow(size).setVisible(true);
	}
}
