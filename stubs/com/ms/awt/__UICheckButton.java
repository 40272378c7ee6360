// Stand-in for the Microsoft VM class com.ms.awt.__UICheckButton (the Microsoft VM cannot be had):
// a check item of an AFC menu.
package com.ms.awt;

import com.ms.ui.__UIMenuItem;

public class __UICheckButton extends __UIMenuItem {
	public __UICheckButton(String label) {
		super(label);
	}
}
