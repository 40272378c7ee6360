// Stand-in for KL Group JClass jclass.bwt.JCLabel (JClass cannot be had): a label (String or
// JCString); also the column labels of a JCHeader.
package jclass.bwt;

import java.awt.Component;

public class JCLabel extends Component {
	private final Object label;

	public JCLabel(Object label) {
		this.label = label;
	}

	public Object getLabel() {
		return label;
	}
}
