// Stand-in for the Swing 1.0 interface com.sun.java.swing.ListCellRenderer (Swing 1.0 cannot be had).
package com.sun.java.swing;

import java.awt.Component;

public interface ListCellRenderer {
	Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus);
}
