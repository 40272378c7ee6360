// Stand-in for the Swing 1.0 class com.sun.java.swing.JList (Swing 1.0 cannot be had):
// the javax.swing list under its Swing 1.0 name.
package com.sun.java.swing;

public class JList extends javax.swing.JList {
	public JList(javax.swing.ListModel model) {
		super(model);
	}
}
