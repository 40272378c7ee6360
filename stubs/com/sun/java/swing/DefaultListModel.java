// Stand-in for the Swing 1.0 class com.sun.java.swing.DefaultListModel (Swing 1.0 cannot be had):
// the javax.swing list model under its Swing 1.0 name.
package com.sun.java.swing;

public class DefaultListModel extends javax.swing.DefaultListModel implements ListModel {
}
