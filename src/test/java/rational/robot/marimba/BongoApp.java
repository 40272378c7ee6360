/*
 * Builds a frame holding a Marimba PlayerPanel whose presentation is a container widget. It holds
 * a logo, a nested form containing a text widget, a vertical slider and a horizontal scrollbar,
 * all named for lookup. build must run on the event thread. It fills the static fields that the
 * tests read and set directly.
 */
package rational.robot.marimba;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;

import marimba.gui.ContainerWidget;
import marimba.gui.PlayerPanel;
import marimba.gui.ScrollbarWidget;
import marimba.gui.SliderWidget;
import marimba.gui.TextWidget;
import marimba.gui.Widget;

/**
 * A window with a Marimba Bongo PlayerPanel holding one widget of each kind, to drive through
 * RobotHost. The text widget sits in a nested container, away from the presentation's corner.
 */
public class BongoApp {
	public static Frame frame;
	public static PlayerPanel player;
	public static ContainerWidget form;
	public static TextWidget entry;
	public static SliderWidget volume;
	public static ScrollbarWidget pan;

	public static void main(String[] args) throws Exception {
		EventQueue.invokeAndWait(BongoApp::build);
	}

	static void build() {
		frame = new Frame("Bongo window");
		frame.setName("bongoWindow");
		player = new PlayerPanel();
		player.setName("player");

		// Child bounds are relative to their container. The entry therefore sits 80,22 inside the
		// presentation: the form at 60,10 plus the entry at 20,12.
		ContainerWidget root = new ContainerWidget();
		root.setName("presentation");
		root.setBounds(5, 5, 380, 200);
		Widget logo = new Widget();
		logo.setName("logo");
		logo.setTip("The logo");
		logo.setBounds(10, 10, 40, 30);
		root.add(logo);
		form = new ContainerWidget();
		form.setName("form");
		form.setBounds(60, 10, 200, 50);
		entry = new TextWidget("hello bongo");
		entry.setName("entry");
		entry.setBounds(20, 12, 160, 24);
		// Selects characters 6 to 11, the word bongo, which the tests read back as the selection.
		entry.select(6, 11);
		form.add(entry);
		root.add(form);
		volume = new SliderWidget(SliderWidget.VERTICAL, 0, 100, 30);
		volume.setName("volume");
		volume.setIncrementValue(10);
		volume.setBounds(290, 10, 20, 108);
		root.add(volume);
		pan = new ScrollbarWidget(ScrollbarWidget.HORIZONTAL, 0, 110, 10);
		pan.setName("pan");
		// A line size of 5 is the step that the scrollbar replay tests count in.
		pan.setLineSize(5);
		pan.setBounds(10, 140, 200, 16);
		root.add(pan);
		player.setPresentation(root);

		frame.add(player, BorderLayout.CENTER);
		frame.setBounds(30, 30, 420, 260);
		frame.setVisible(true);
	}
}
