// Stand-in for the Microsoft WFC class com.ms.wfc.ui.Button (the WFC runtime cannot be had): a
// push button, its caption being the control's text.
package com.ms.wfc.ui;

public class Button extends Control {
}
