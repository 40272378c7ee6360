// Stand-in for the Microsoft WFC class com.ms.wfc.ui.Control (the WFC runtime cannot be had):
// a control with its own window handle, bounds relative to its parent (a form's are on the
// screen), child controls, a dock side, a name, a text, and the enabled and focused states.
package com.ms.wfc.ui;

import java.util.Hashtable;
import java.util.Vector;

public class Control {
	private static Hashtable handles = new Hashtable();
	private static int nextHandle = 0x100;
	private static Control focused;

	private final int handle;
	private Control parent;
	private final Vector controls = new Vector();
	private int left, top, width, height;
	private int dock;
	private boolean visible = true;
	private boolean enabled = true;
	private String name = "";
	private String text = "";

	public Control() {
		synchronized (handles) {
			// In this stub a handle is a counter that starts at 0x100 and lives in a static table,
			// unlike WFC, where getHandle returns the control's Win32 window handle.
			handle = nextHandle++;
			handles.put(new Integer(handle), this);
		}
	}

	public static Control fromHandle(int hwnd) {
		return (Control) handles.get(new Integer(hwnd));
	}

	/**
	 * The handles of the top-level controls (the forms) that exist: what the native stand-in's
	 * EnumWindows reports
	 */
	public static int[] topLevelHandles() {
		Vector tops = new Vector();
		synchronized (handles) {
			for (java.util.Enumeration e = handles.elements(); e.hasMoreElements();) {
				Control c = (Control) e.nextElement();
				if (c.parent == null)
					tops.addElement(c);
			}
		}
		int[] result = new int[tops.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = ((Control) tops.elementAt(i)).handle;
		return result;
	}

	public static Point getMousePosition() {
		java.awt.Point p = java.awt.MouseInfo.getPointerInfo().getLocation();
		return new Point(p.x, p.y);
	}

	public int getHandle() {
		return handle;
	}

	public Control getParent() {
		return parent;
	}

	public Control getTopLevelControl() {
		Control top = this;
		while (top.parent != null)
			top = top.parent;
		return top;
	}

	public void add(Control child) {
		child.parent = this;
		controls.addElement(child);
	}

	public int getControlCount() {
		return controls.size();
	}

	public Control getControl(int index) {
		return (Control) controls.elementAt(index);
	}

	public void setBounds(int left, int top, int width, int height) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}

	public Rectangle getBounds() {
		return new Rectangle(left, top, width, height);
	}

	public Point getLocation() {
		return new Point(left, top);
	}

	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

	public int getRight() {
		return left + width;
	}

	public int getBottom() {
		return top + height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getDock() {
		return dock;
	}

	public void setDock(int dock) {
		this.dock = dock;
	}

	public boolean getVisible() {
		return visible && (parent == null || parent.getVisible());
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public Point pointToScreen(Point p) {
		Point q = new Point(p.x + left, p.y + top);
		return parent == null ? q : parent.pointToScreen(q);
	}

	public Point pointToClient(Point p) {
		Point origin = pointToScreen(new Point(0, 0));
		return new Point(p.x - origin.x, p.y - origin.y);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean getFocused() {
		return focused == this;
	}

	public boolean focus() {
		focused = this;
		return true;
	}
}
