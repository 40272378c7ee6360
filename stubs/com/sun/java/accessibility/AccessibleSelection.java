// Stand-in for the Swing 1.0 interface com.sun.java.accessibility.AccessibleSelection (Swing 1.0 cannot be had).
package com.sun.java.accessibility;

public interface AccessibleSelection {
	boolean isAccessibleChildSelected(int i);
}
