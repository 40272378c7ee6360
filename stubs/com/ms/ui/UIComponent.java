// Stand-in for the Microsoft AFC class com.ms.ui.UIComponent (the Microsoft SDK for Java cannot be
// had): the base of the AFC components, which are not java.awt components. It holds a parent (an
// AFC component or, for a host's root, the AWT host), a name, bounds relative to its parent, and
// its children; its screen location follows its parent's.
package com.ms.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

public class UIComponent {
	Object parent;
	private String name;
	private final Rectangle bounds = new Rectangle();
	private boolean visible = true;
	private final Vector children = new Vector();

	public UIComponent add(UIComponent child) {
		child.parent = this;
		children.addElement(child);
		return child;
	}

	public int getChildCount() {
		return children.size();
	}

	public Object getChild(int i) {
		return i >= 0 && i < children.size() ? children.elementAt(i) : null;
	}

	public Object getParent() {
		return parent;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isShowing() {
		if (!visible)
			return false;
		if (parent instanceof UIComponent)
			return ((UIComponent) parent).isShowing();
		return parent instanceof Component && ((Component) parent).isShowing();
	}

	public boolean isEnabled() {
		return true;
	}

	public void setBounds(int x, int y, int width, int height) {
		bounds.setBounds(x, y, width, height);
	}

	public Rectangle getBounds() {
		return new Rectangle(bounds);
	}

	public Dimension getSize() {
		return bounds.getSize();
	}

	/**
	 * @return null while not showing
	 */
	public Point getLocationOnScreen() {
		if (!isShowing())
			return null;
		Point p = parent instanceof UIComponent ? ((UIComponent) parent).getLocationOnScreen() : ((Component) parent).getLocationOnScreen();
		return new Point(p.x + bounds.x, p.y + bounds.y);
	}
}
