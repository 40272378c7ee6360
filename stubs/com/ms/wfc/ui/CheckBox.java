// Stand-in for the Microsoft WFC class com.ms.wfc.ui.CheckBox (the WFC runtime cannot be had): a
// check box with a checked state.
package com.ms.wfc.ui;

public class CheckBox extends Control {
	private boolean checked;

	public boolean getChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
