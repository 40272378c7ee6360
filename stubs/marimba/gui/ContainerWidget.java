// Stand-in for marimba.gui.ContainerWidget, the Marimba Bongo widget that holds other widgets (the
// Bongo toolkit cannot be had). Its children sit in the public array widgets, which grows ahead
// of the count nwidgets.
package marimba.gui;

public class ContainerWidget extends Widget {
	public Widget[] widgets = new Widget[4];
	public int nwidgets;

	public void add(Widget child) {
		if (nwidgets == widgets.length) {
			Widget[] grown = new Widget[widgets.length * 2];
			System.arraycopy(widgets, 0, grown, 0, nwidgets);
			widgets = grown;
		}
		widgets[nwidgets++] = child;
		child.parent = this;
	}
}
