// Stand-in for the Oracle Forms client menu bar oracle.forms.uiClient.v1_4.ui.LWMenuBar (Oracle
// Forms cannot be had): an EWT menu bar holding, for each menu, its label and the popup it opens;
// the label holds the popup's items.
package oracle.forms.uiClient.v1_4.ui;

import java.awt.Component;
import java.util.Vector;

import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

public class LWMenuBar extends oracle.ewt.lwAWT.lwMenu.LWMenuBar {
	private Vector popups = new Vector();

	public void addMenu(LWMenuBarLabel label, LWPopupMenu popup) {
		add(label);
		popups.addElement(popup);
		for (int i = 0; i < popup.getItemCount(); i++)
			label.add((Component) popup.getItem(i));
	}

	public int getIndexFromLabel(LWMenuBarLabel label) {
		for (int i = 0; i < getComponentCount(); i++)
			if (getComponent(i) == label)
				return i;
		return -1;
	}

	public Object getPopupAt(int index) {
		return index >= 0 && index < popups.size() ? popups.elementAt(index) : null;
	}

	public char getMnemonicAt(int index) {
		return (char) ((LWMenuBarLabel) getComponent(index)).getMnemonic();
	}
}
