// Stand-in for the Oracle EWT choice oracle.ewt.lwAWT.LWChoice (Oracle EWT cannot be had):
// a lightweight drop-down choice holding items and one selected item. Its open drop-down list is
// an LWList shown just below it.
package oracle.ewt.lwAWT;

import java.awt.Component;

public class LWChoice extends Component {
	private String[] items;
	private int selected = -1;

	public LWChoice(String[] items) {
		this.items = (String[]) items.clone();
		if (items.length > 0)
			selected = 0;
	}

	public String getItem(int index) {
		return items[index];
	}

	public int getItemCount() {
		return items.length;
	}

	public int getSelectedIndex() {
		return selected;
	}

	public void select(int index) {
		if (index < 0 || index >= items.length)
			throw new IllegalArgumentException("no item " + index);
		selected = index;
	}
}
