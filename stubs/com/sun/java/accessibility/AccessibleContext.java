// Stand-in for the Swing 1.0 class com.sun.java.accessibility.AccessibleContext (Swing 1.0
// cannot be had): hands each call on to a javax.accessibility.AccessibleContext.
package com.sun.java.accessibility;

public class AccessibleContext {
	private final javax.accessibility.AccessibleContext context;

	public AccessibleContext(javax.accessibility.AccessibleContext context) {
		this.context = context;
	}

	public AccessibleSelection getAccessibleSelection() {
		final javax.accessibility.AccessibleSelection selection = context.getAccessibleSelection();
		if (selection == null)
			return null;
		// Answers only isAccessibleChildSelected; the Swing 1.0 AccessibleSelection also counts,
		// adds, removes and clears selections.
		return new AccessibleSelection() {
			public boolean isAccessibleChildSelected(int i) {
				return selection.isAccessibleChildSelected(i);
			}
		};
	}

	public String getAccessibleDescription() {
		return context.getAccessibleDescription();
	}

	public String getAccessibleName() {
		return context.getAccessibleName();
	}

	public int getAccessibleChildrenCount() {
		return context.getAccessibleChildrenCount();
	}
}
