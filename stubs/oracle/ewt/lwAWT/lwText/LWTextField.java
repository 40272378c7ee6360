// Stand-in for the Oracle EWT text field oracle.ewt.lwAWT.lwText.LWTextField (Oracle EWT cannot be
// had): a lightweight component holding a text, a selected range of it and whether it can be edited.
package oracle.ewt.lwAWT.lwText;

import java.awt.Component;

public class LWTextField extends Component {
	private String text;
	private boolean editable;
	private int selectionStart, selectionEnd;

	public LWTextField(String text, boolean editable) {
		this.text = text;
		this.editable = editable;
	}

	public String getText() {
		return text;
	}

	public boolean isEditable() {
		return editable;
	}

	public void select(int start, int end) {
		selectionStart = Math.max(0, Math.min(start, text.length()));
		selectionEnd = Math.max(selectionStart, Math.min(end, text.length()));
	}

	public String getSelectedText() {
		return text.substring(selectionStart, selectionEnd);
	}
}
