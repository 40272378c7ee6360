// Stand-in for marimba.gui.Widget, the base of Marimba Bongo's widgets (the Bongo toolkit cannot be
// had). A widget is not an AWT component: it has bounds relative to its parent (an enclosing
// ContainerWidget, or the PlayerPanel for the root of a presentation), a name, a tooltip, and
// disabled, visible and focus states.
package marimba.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

public class Widget {
	Object parent;
	private int x, y, width, height;
	private String name;
	private String tip;
	private boolean disabled;
	private boolean visible = true;

	public void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Top-left corner, relative to the parent */
	public Point getLocation() {
		return new Point(x, y);
	}

	public Dimension getSize() {
		return new Dimension(width, height);
	}

	/** Whether a point, given in the parent's coordinates, lies in the widget */
	public boolean inside(int px, int py) {
		return px >= x && py >= y && px < x + width && py < y + height;
	}

	/** The enclosing ContainerWidget, or at the top the PlayerPanel */
	public Object getParent() {
		return parent;
	}

	/** The PlayerPanel showing this widget's presentation, or null */
	public Component getPlayerPanel() {
		Object p = parent;
		while (p instanceof Widget)
			p = ((Widget) p).parent;
		return (Component) p;
	}

	public void requestFocus() {
		PlayerPanel player = (PlayerPanel) getPlayerPanel();
		if (player != null)
			player.focus = this;
	}

	public boolean hasFocus() {
		PlayerPanel player = (PlayerPanel) getPlayerPanel();
		return player != null && player.focus == this;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** Visible, and so is its parent, up to a showing PlayerPanel */
	public boolean isShowing() {
		if (!visible || parent == null)
			return false;
		if (parent instanceof Widget)
			return ((Widget) parent).isShowing();
		return ((Component) parent).isShowing();
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getTip() {
		return tip;
	}

	/** Asks the PlayerPanel to repaint the widget's area */
	public void repaint() {
		Component player = getPlayerPanel();
		if (player == null)
			return;
		int px = x, py = y;
		for (Object p = parent; p instanceof Widget; p = ((Widget) p).parent) {
			px += ((Widget) p).x;
			py += ((Widget) p).y;
		}
		player.repaint(px, py, width, height);
	}
}
