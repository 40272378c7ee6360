// Stand-in for the Microsoft AFC class com.ms.ui.UILine (the Microsoft SDK for Java cannot be had):
// a separator line between menu items.
package com.ms.ui;

public class UILine extends UIComponent {
}
