// Stand-in for the Oracle EWT menu bar oracle.ewt.lwAWT.lwMenu.LWMenuBar (Oracle EWT cannot be
// had): a lightweight container whose children are the labels of its menus.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Container;

public class LWMenuBar extends Container {
	public Object getLabelAt(int index) {
		return index >= 0 && index < getComponentCount() ? getComponent(index) : null;
	}

	public int getMenuCount() {
		return getComponentCount();
	}
}
