// Stand-in for KL Group JClass jclass.bwt.JCSeparator (JClass cannot be had): the divider bar of a
// JCSplitterWindow; a HORIZONTAL bar lies between panes above and below it.
package jclass.bwt;

import java.awt.Component;

public class JCSeparator extends Component implements BWTEnum {
	private final int orientation;

	public JCSeparator(int orientation) {
		this.orientation = orientation;
	}

	public int getOrientation() {
		return orientation;
	}
}
