// Stand-in for marimba.gui.PlayerPanel, the AWT panel that plays a Marimba Bongo presentation (the
// Bongo toolkit cannot be had): it holds the presentation's root ContainerWidget, whose location
// is relative to the panel, and the widget that has the focus.
package marimba.gui;

import java.awt.Panel;

public class PlayerPanel extends Panel {
	private ContainerWidget presentation;
	Widget focus;

	public void setPresentation(ContainerWidget root) {
		if (presentation != null)
			presentation.parent = null;
		presentation = root;
		root.parent = this;
		focus = null;
		repaint();
	}

	/** The root ContainerWidget of the presentation */
	public Object getPresentation() {
		return presentation;
	}
}
