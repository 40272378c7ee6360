// Stand-in for KL Group JClass jclass.bwt.JCHeader (JClass cannot be had): a row of column labels
// (JCLabels) of given widths; column positions are header-relative.
package jclass.bwt;

import java.awt.Container;

public class JCHeader extends Container {
	private final JCLabel[] labels;
	private final int[] widths;

	public JCHeader(Object[] titles, int[] widths) {
		this.widths = widths;
		labels = new JCLabel[titles.length];
		for (int i = 0; i < titles.length; i++)
			add(labels[i] = new JCLabel(titles[i]));
	}

	public void doLayout() {
		for (int i = 0; i < labels.length; i++)
			labels[i].setBounds(getColumnPosition(i), 0, widths[i], getHeight());
	}

	public int getNumColumns() {
		return labels.length;
	}

	public Object getLabel(int column) {
		return column >= 0 && column < labels.length ? labels[column] : null;
	}

	public int getColumnPosition(int column) {
		int x = 0;
		for (int i = 0; i < column && i < widths.length; i++)
			x += widths[i];
		return x;
	}
}
