// Stand-in for the Oracle Forms client menu title oracle.forms.uiClient.v1_4.ui.LWMenuBarLabel
// (Oracle Forms cannot be had): the label of one menu in a menu bar, with its mnemonic; it holds
// the items of its menu's popup, so that an item's getParent is its menu.
package oracle.forms.uiClient.v1_4.ui;

import java.awt.Container;

public class LWMenuBarLabel extends Container {
	private String text;
	private char mnemonic;

	public LWMenuBarLabel(String text, char mnemonic) {
		this.text = text;
		this.mnemonic = mnemonic;
	}

	public String getText() {
		return text;
	}

	public int getMnemonic() {
		return mnemonic;
	}
}
