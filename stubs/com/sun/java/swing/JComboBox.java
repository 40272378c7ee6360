// Stand-in for the Swing 1.0 class com.sun.java.swing.JComboBox (Swing 1.0 cannot be had):
// the javax.swing combo box under its Swing 1.0 name, with a look that hands out its list.
package com.sun.java.swing;

import com.sun.java.swing.plaf.ComboBoxUI;

public class JComboBox extends javax.swing.JComboBox {
	public JComboBox(Object[] items) {
		super(items);
	}

	public void updateUI() {
		setUI(new ComboBoxUI());
	}

	public ComboBoxUI getUI() {
		return (ComboBoxUI) ui;
	}
}
