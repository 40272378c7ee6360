// Stand-in for symantec.itools.awt.MultiList, the Symantec Visual Cafe multi-column list (the
// toolkit cannot be had): headings, rows of cells and a row selection, with the members
// CafeMultiListProxy and CafeMultiListHeader call. getColumnSize gives the cumulative right edge
// of a column, as CafeMultiListHeader reads it; the last column takes the rest of the width, up to
// the vertical scroll bar, from the first column shown. The horizontal scroll bar's value is the
// first column shown, the vertical one's the top row.
package symantec.itools.awt;

import java.awt.Container;
import java.awt.Font;
import java.util.Vector;
import javax.swing.JScrollBar;

public class MultiList extends Container {
	private final String[] headings;
	private final int[] widths;
	private final Vector rows = new Vector();
	private final Vector selected = new Vector();
	private final boolean multiple;
	private final Font headingFont = new Font("Dialog", Font.BOLD, 12);
	private final Font cellFont = new Font("Dialog", Font.PLAIN, 12);
	private final JScrollBar horizontal = new JScrollBar(JScrollBar.HORIZONTAL);
	private final JScrollBar vertical = new JScrollBar(JScrollBar.VERTICAL);

	public MultiList(String[] headings, int[] widths, boolean multiple) {
		this.headings = headings;
		this.widths = widths;
		this.multiple = multiple;
		horizontal.setValues(0, 1, 0, headings.length);
		vertical.setValues(0, 1, 0, 1);
		add(horizontal);
		add(vertical);
	}

	public void addRow(String[] cells) {
		rows.addElement(cells);
		vertical.setMaximum(rows.size());
	}

	public int getNumberOfRows() {
		return rows.size();
	}

	public int getNumberOfCols() {
		return headings.length;
	}

	/** The headings are always shown here */
	public boolean isHeadingVisible() {
		return true;
	}

	public String getHeading(int col) {
		return headings[col];
	}

	public String getCellText(int row, int col) {
		return ((String[]) rows.elementAt(row))[col];
	}

	public int[] getSelectedRows() {
		int[] sel = new int[selected.size()];
		for (int i = 0; i < sel.length; i++)
			sel[i] = ((Integer) selected.elementAt(i)).intValue();
		java.util.Arrays.sort(sel);
		return sel;
	}

	/** Adds the row to the selection, or makes it the selection in single mode */
	public void selectRow(int row) {
		if (row < 0 || row >= rows.size())
			return;
		if (!multiple)
			selected.removeAllElements();
		if (!selected.contains(new Integer(row)))
			selected.addElement(new Integer(row));
	}

	public void deselectRow(int row) {
		selected.removeElement(new Integer(row));
	}

	public void deselectAll() {
		selected.removeAllElements();
	}

	public boolean isMultipleMode() {
		return multiple;
	}

	public Font getHeadingFont() {
		return headingFont;
	}

	public Font getCellFont() {
		return cellFont;
	}

	/** The right edge of the column: the widths of the columns up to it, summed; the last column reaches the vertical scroll bar */
	public int getColumnSize(int col) {
		int edge = 0;
		for (int c = 0; c <= col; c++)
			edge += widths[c];
		if (col == widths.length - 1)
			edge = Math.max(edge, getColumnSize(horizontal.getValue() - 1) + getWidth() - 16);
		return edge;
	}

	public void doLayout() {
		horizontal.setBounds(0, getHeight() - 16, getWidth() - 16, 16);
		vertical.setBounds(getWidth() - 16, 0, 16, getHeight() - 16);
	}
}
