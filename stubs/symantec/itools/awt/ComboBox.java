// Stand-in for symantec.itools.awt.ComboBox, the Symantec Visual Cafe combo box (the toolkit cannot
// be had): items and a selection, with the members CafeComboBoxProxy calls.
package symantec.itools.awt;

import java.awt.Component;
import java.util.Vector;

public class ComboBox extends Component {
	private final Vector items = new Vector();
	private int selected = -1;
	private boolean editable;

	public ComboBox(String[] items, boolean editable) {
		for (int i = 0; i < items.length; i++)
			this.items.addElement(items[i]);
		this.editable = editable;
	}

	public String[] getListItems() {
		String[] all = new String[items.size()];
		items.copyInto(all);
		return all;
	}

	public String getListText(int index) {
		return (String) items.elementAt(index);
	}

	public int countItems() {
		return items.size();
	}

	public boolean isEditable() {
		return editable;
	}

	public int getSelectedIndex() {
		return selected;
	}

	public void select(int index) {
		if (index >= -1 && index < items.size())
			selected = index;
	}

	/** The drop-down list is never opened here: nothing draws it */
	public boolean isListDown() {
		return false;
	}
}
