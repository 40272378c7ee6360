// Stand-in for the Microsoft WFC class com.ms.wfc.ui.ProgressBar (the WFC runtime cannot be
// had): a progress bar, read through the control's text.
package com.ms.wfc.ui;

public class ProgressBar extends Control {
}
