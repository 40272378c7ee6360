// Stand-in for the Microsoft VM class com.ms.awt.ZChoiceDropDownWindow (the Microsoft VM cannot be
// had): the drop-down window of a java.awt.Choice, owned by the Choice's window and shown just below
// the Choice, with a vertical scroll bar.
package com.ms.awt;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.Window;

public class ZChoiceDropDownWindow extends Window {
	public ZChoiceDropDownWindow(Choice choice) {
		super(javax.swing.SwingUtilities.getWindowAncestor(choice));
		add(new Scrollbar(Scrollbar.VERTICAL, 0, choice.getItemCount(), 0, choice.getItemCount()), BorderLayout.EAST);
		Point p = choice.getLocationOnScreen();
		setBounds(p.x, p.y + choice.getHeight(), choice.getWidth(), 16 * choice.getItemCount());
	}
}
