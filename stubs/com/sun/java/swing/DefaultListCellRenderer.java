// Stand-in for the Swing 1.0 class com.sun.java.swing.DefaultListCellRenderer (Swing 1.0 cannot be
// had): the javax.swing renderer, which also draws a cell of a Swing 1.0 list.
package com.sun.java.swing;

import java.awt.Component;

public class DefaultListCellRenderer extends javax.swing.DefaultListCellRenderer implements ListCellRenderer {
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
