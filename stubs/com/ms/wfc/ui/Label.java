// Stand-in for the Microsoft WFC class com.ms.wfc.ui.Label (the WFC runtime cannot be had): a
// static text, the control's text.
package com.ms.wfc.ui;

public class Label extends Control {
}
