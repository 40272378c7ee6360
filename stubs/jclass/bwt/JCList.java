// Stand-in for KL Group JClass jclass.bwt.JCList (JClass cannot be had): a list of items (String
// or JCString) with a selection, single or multiple, and a vertical JCScrollbar at its right.
package jclass.bwt;

import java.awt.Container;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Vector;

public class JCList extends Container {
	private final Vector items;
	private final BitSet selected = new BitSet();
	private final boolean multiple;
	private final JCScrollbar vertical;

	public JCList(Object[] items, boolean allowMultipleSelections) {
		this.items = new Vector(Arrays.asList(items));
		multiple = allowMultipleSelections;
		vertical = new JCScrollbar(BWTEnum.VERTICAL, 0, 0, Math.max(0, items.length - 1));
		add(vertical);
	}

	public void doLayout() {
		vertical.setBounds(getWidth() - 16, 0, 16, getHeight());
	}

	public Object getItem(int index) {
		return index >= 0 && index < items.size() ? items.elementAt(index) : null;
	}

	public Vector getItems() {
		return items;
	}

	public int[] getSelectedIndexes() {
		return selected.stream().toArray();
	}

	public void select(int index, boolean notify) {
		if (index < 0 || index >= items.size())
			return;
		if (!multiple)
			selected.clear();
		selected.set(index);
	}

	public void deselect(int index) {
		if (index >= 0)
			selected.clear(index);
	}

	public void deselectAll() {
		selected.clear();
	}

	public boolean getAllowMultipleSelections() {
		return multiple;
	}

	public Object getVertScrollbar() {
		return vertical;
	}

	public Object getHorizScrollbar() {
		return null;
	}
}
