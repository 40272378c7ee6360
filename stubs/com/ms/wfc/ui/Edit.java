// Stand-in for the Microsoft WFC class com.ms.wfc.ui.Edit (the WFC runtime cannot be had): a
// text field with a read-only state and a selected range of its text.
package com.ms.wfc.ui;

public class Edit extends Control {
	private boolean readOnly;
	private int selectionStart, selectionLength;

	public boolean getReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void select(int start, int length) {
		selectionStart = start;
		selectionLength = length;
	}

	public String getSelectedText() {
		String text = getText();
		int start = Math.min(selectionStart, text.length());
		return text.substring(start, Math.min(start + selectionLength, text.length()));
	}
}
