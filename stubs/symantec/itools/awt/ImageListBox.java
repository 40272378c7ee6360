// Stand-in for symantec.itools.awt.ImageListBox, the Symantec Visual Cafe list box (the toolkit
// cannot be had): items and a selection, with the members CafeListProxy calls.
package symantec.itools.awt;

import java.awt.Component;
import java.util.Vector;

public class ImageListBox extends Component {
	private final Vector items = new Vector();
	private final Vector selected = new Vector();
	private final boolean multiple;

	public ImageListBox(String[] items, boolean multiple) {
		for (int i = 0; i < items.length; i++)
			this.items.addElement(items[i]);
		this.multiple = multiple;
	}

	public String getText(int index) {
		return (String) items.elementAt(index);
	}

	public int countItems() {
		return items.size();
	}

	public void deselect(int index) {
		selected.removeElement(new Integer(index));
	}

	public void deselectAll() {
		selected.removeAllElements();
	}

	public int[] getSelectedIndexes() {
		int[] rows = new int[selected.size()];
		for (int i = 0; i < rows.length; i++)
			rows[i] = ((Integer) selected.elementAt(i)).intValue();
		java.util.Arrays.sort(rows);
		return rows;
	}

	/** A ctrl-click: adds the item to the selection, or makes it the selection of a single-selection list */
	public void ctrlSelect(int index) {
		if (index < 0 || index >= items.size())
			return;
		if (!multiple)
			selected.removeAllElements();
		if (!selected.contains(new Integer(index)))
			selected.addElement(new Integer(index));
	}

	public boolean isMultipleSelections() {
		return multiple;
	}
}
