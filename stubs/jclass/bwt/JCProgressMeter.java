// Stand-in for KL Group JClass jclass.bwt.JCProgressMeter (JClass cannot be had): a progress
// meter showing a label.
package jclass.bwt;

import java.awt.Component;

public class JCProgressMeter extends Component {
	private final Object label;

	public JCProgressMeter(Object label) {
		this.label = label;
	}

	public Object getLabel() {
		return label;
	}
}
