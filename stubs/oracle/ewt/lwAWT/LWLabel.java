// Stand-in for the Oracle EWT label oracle.ewt.lwAWT.LWLabel (Oracle EWT cannot be had):
// a lightweight component showing a text.
package oracle.ewt.lwAWT;

import java.awt.Component;

public class LWLabel extends Component {
	private String text;

	public LWLabel(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
