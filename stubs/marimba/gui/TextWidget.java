// Stand-in for marimba.gui.TextWidget, Marimba Bongo's text field (the Bongo toolkit cannot be
// had): a text, a selected range of it, and whether it may be edited.
package marimba.gui;

public class TextWidget extends Widget {
	private String text;
	private int selStart, selEnd;
	private boolean editable = true;

	public TextWidget(String text) {
		this.text = text;
	}

	public String getStringValue() {
		return text;
	}

	public void select(int start, int end) {
		selStart = Math.max(0, Math.min(start, text.length()));
		selEnd = Math.max(selStart, Math.min(end, text.length()));
	}

	public String getSelected() {
		return text.substring(selStart, selEnd);
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isEditable() {
		return editable;
	}
}
