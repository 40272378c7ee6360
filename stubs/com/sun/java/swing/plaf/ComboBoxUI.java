// Stand-in for the Swing 1.0 look of a combo box (Swing 1.0 cannot be had): the javax.swing
// basic look, which also hands out the list of its popup.
package com.sun.java.swing.plaf;

public class ComboBoxUI extends javax.swing.plaf.basic.BasicComboBoxUI {
	public Object getList() {
		return listBox;
	}
}
