// Stand-in for the Swing 1.0 interface com.sun.java.swing.ListModel (Swing 1.0 cannot be had).
package com.sun.java.swing;

public interface ListModel extends javax.swing.ListModel {
}
