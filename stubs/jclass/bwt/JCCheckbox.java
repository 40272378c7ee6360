// Stand-in for KL Group JClass jclass.bwt.JCCheckbox (JClass cannot be had): a check box, or a
// radio button when its group has radio behaviour; state 0 off, 1 on.
package jclass.bwt;

import java.awt.Component;

public class JCCheckbox extends Component {
	private final Object label;
	private final int state;
	private final JCCheckboxGroup group;

	public JCCheckbox(Object label, int state, JCCheckboxGroup group) {
		this.label = label;
		this.state = state;
		this.group = group;
	}

	public int getState() {
		return state;
	}

	public JCCheckboxGroup getCheckboxGroup() {
		return group;
	}

	public Object getLabel() {
		return label;
	}
}
