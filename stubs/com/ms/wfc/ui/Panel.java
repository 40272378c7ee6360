// Stand-in for the Microsoft WFC class com.ms.wfc.ui.Panel (the WFC runtime cannot be had): a
// plain container of child controls (also used as the pages of a TabControl).
package com.ms.wfc.ui;

public class Panel extends Control {
}
