// Stand-in for KL Group JClass jclass.bwt.JCTextField (JClass cannot be had): an editable text
// line with a selected range.
package jclass.bwt;

import java.awt.Component;

public class JCTextField extends Component {
	private final String text;
	private final int selectionStart, selectionEnd;

	public JCTextField(String text, int selectionStart, int selectionEnd) {
		this.text = text;
		this.selectionStart = selectionStart;
		this.selectionEnd = selectionEnd;
	}

	public boolean isEditable() {
		return true;
	}

	public String getText() {
		return text;
	}

	public String getSelectedText() {
		return text.substring(selectionStart, selectionEnd);
	}
}
