// Stand-in for KL Group JClass jclass.bwt.JCButton (JClass cannot be had): a push button with a
// label (String or JCString).
package jclass.bwt;

import java.awt.Component;

public class JCButton extends Component {
	private final Object label;

	public JCButton(Object label) {
		this.label = label;
	}

	public Object getLabel() {
		return label;
	}
}
