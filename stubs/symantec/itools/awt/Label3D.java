// Stand-in for symantec.itools.awt.Label3D, the Symantec Visual Cafe 3D label (the toolkit cannot
// be had): its text, read by CafeLabelProxy.
package symantec.itools.awt;

import java.awt.Component;

public class Label3D extends Component {
	private final String text;

	public Label3D(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
