// Stand-in for KL Group JClass jclass.bwt.JCMultiColumnList (JClass cannot be had): rows of cells
// (JCVector) under a JCHeader, with a selection of rows, single or multiple.
package jclass.bwt;

import java.awt.Container;
import java.util.BitSet;

import jclass.util.JCVector;

public class JCMultiColumnList extends Container {
	static final int HEADER_HEIGHT = 20;

	private final JCHeader header;
	private final JCListComponent list;
	private final JCVector[] rows;
	private final BitSet selected = new BitSet();
	private final boolean multiple;

	public JCMultiColumnList(Object[] titles, int[] widths, Object[][] cells, boolean allowMultipleSelections) {
		header = new JCHeader(titles, widths);
		list = new JCListComponent(titles.length);
		rows = new JCVector[cells.length];
		for (int i = 0; i < cells.length; i++)
			rows[i] = new JCVector(cells[i]);
		multiple = allowMultipleSelections;
		add(header);
		add(list);
	}

	public void doLayout() {
		header.setBounds(0, 0, getWidth(), HEADER_HEIGHT);
		list.setBounds(0, HEADER_HEIGHT, getWidth(), getHeight() - HEADER_HEIGHT);
	}

	public int countItems() {
		return rows.length;
	}

	public Object getList() {
		return list;
	}

	public Object getItem(int row) {
		return row >= 0 && row < rows.length ? rows[row] : null;
	}

	public int[] getSelectedIndexes() {
		return selected.stream().toArray();
	}

	public void select(int row) {
		if (row < 0 || row >= rows.length)
			return;
		if (!multiple)
			selected.clear();
		selected.set(row);
	}

	public void deselect(int row) {
		if (row >= 0)
			selected.clear(row);
	}

	public boolean getAllowMultipleSelections() {
		return multiple;
	}
}
