// Stand-in for the Oracle EWT check box oracle.ewt.lwAWT.LWCheckbox (Oracle EWT cannot be had):
// a lightweight component with a caption and a checked state.
package oracle.ewt.lwAWT;

import java.awt.Component;

public class LWCheckbox extends Component {
	private String label;
	private boolean selected;

	public LWCheckbox(String label, boolean selected) {
		this.label = label;
		this.selected = selected;
	}

	public String getLabel() {
		return label;
	}

	public boolean isSelected() {
		return selected;
	}
}
