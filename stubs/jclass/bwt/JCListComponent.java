// Stand-in for KL Group JClass jclass.bwt.JCListComponent (JClass cannot be had): here the row
// area of a JCMultiColumnList, under its header, which knows the number of columns.
package jclass.bwt;

import java.awt.Component;

public class JCListComponent extends Component {
	private final int columns;

	public JCListComponent(int columns) {
		this.columns = columns;
	}

	public int getNumColumns() {
		return columns;
	}
}
