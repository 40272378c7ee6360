// Stand-in for the Swing 1.0 class com.sun.java.swing.JList (Swing 1.0 cannot be had):
// the javax.swing list under its Swing 1.0 name, on a Swing 1.0 model, drawn by a Swing 1.0 renderer.
package com.sun.java.swing;

public class JList extends javax.swing.JList {
	public JList(ListModel model) {
		super(model);
		setCellRenderer(new DefaultListCellRenderer());
	}
}
