// Stand-in for the Oracle EWT push button oracle.ewt.lwAWT.LWButton (Oracle EWT cannot be had):
// a lightweight component showing a caption.
package oracle.ewt.lwAWT;

import java.awt.Component;

public class LWButton extends Component {
	private String label;

	public LWButton(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
