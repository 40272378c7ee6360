// Stand-in for the Microsoft WFC class com.ms.wfc.ui.Form (the WFC runtime cannot be had): a
// top-level window; it has no parent, so its bounds are in screen coordinates.
package com.ms.wfc.ui;

public class Form extends Control {
}
