// Stand-in for the Oracle EWT list oracle.ewt.lwAWT.LWList (Oracle EWT cannot be had):
// a lightweight list holding items and a single or multiple selection.
package oracle.ewt.lwAWT;

import java.awt.Component;
import java.util.BitSet;

public class LWList extends Component {
	private String[] items;
	private boolean multiple;
	private BitSet selected = new BitSet();

	public LWList(String[] items, boolean multiple) {
		this.items = (String[]) items.clone();
		this.multiple = multiple;
	}

	public String getItem(int index) {
		return items[index];
	}

	public int getItemCount() {
		return items.length;
	}

	public boolean isMultipleMode() {
		return multiple;
	}

	/** The selected item, -1 when none is or several are */
	public int getSelectedIndex() {
		return selected.cardinality() == 1 ? selected.nextSetBit(0) : -1;
	}

	public int[] getSelectedIndexes() {
		return selected.stream().toArray();
	}

	/** Selects the item; in single mode it replaces the selection */
	public void select(int index) {
		if (index < 0 || index >= items.length)
			throw new IllegalArgumentException("no item " + index);
		if (!multiple)
			selected.clear();
		selected.set(index);
	}

	public void deselect(int index) {
		selected.clear(index);
	}
}
