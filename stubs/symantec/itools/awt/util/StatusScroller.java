// Stand-in for symantec.itools.awt.util.StatusScroller, the Symantec Visual Cafe scrolling status
// line (the toolkit cannot be had): read-only text, as CafeTextFieldProxy reads it.
package symantec.itools.awt.util;

import java.awt.Component;

public class StatusScroller extends Component {
	private final String text;

	public StatusScroller(String text) {
		this.text = text;
	}

	public boolean isEditable() {
		return false;
	}

	public String getText() {
		return text;
	}

	/** Nothing can be selected in a status line */
	public String getSelectedText() {
		return "";
	}
}
