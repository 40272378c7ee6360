// Stand-in for KL Group JClass jclass.bwt.JCSplitterWindow (JClass cannot be had): two panes with
// a JCSeparator between them (children: pane, separator, pane); the panes fill the room on
// either side of wherever the separator is.
package jclass.bwt;

import java.awt.Component;
import java.awt.Container;

public class JCSplitterWindow extends Container {
	static final int THICKNESS = 6;

	private final JCSeparator separator;
	private final int initial;

	public JCSplitterWindow(Component first, Component second, int orientation, int divider) {
		separator = new JCSeparator(orientation);
		initial = divider;
		add(first);
		add(separator);
		add(second);
	}

	public int getComponent(Component child) {
		for (int i = 0; i < getComponentCount(); i++)
			if (getComponent(i) == child)
				return i;
		return -1;
	}

	public void doLayout() {
		boolean horizontal = separator.getOrientation() == BWTEnum.HORIZONTAL;
		int at = separator.getWidth() == 0 ? initial : horizontal ? separator.getY() : separator.getX();
		int w = getWidth(), h = getHeight();
		if (horizontal) {
			getComponent(0).setBounds(0, 0, w, at);
			separator.setBounds(0, at, w, THICKNESS);
			getComponent(2).setBounds(0, at + THICKNESS, w, h - at - THICKNESS);
		} else {
			getComponent(0).setBounds(0, 0, at, h);
			separator.setBounds(at, 0, THICKNESS, h);
			getComponent(2).setBounds(at + THICKNESS, 0, w - at - THICKNESS, h);
		}
	}
}
