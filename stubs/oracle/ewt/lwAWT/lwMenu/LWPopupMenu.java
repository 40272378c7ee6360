// Stand-in for an Oracle EWT menu popup, the one a menu bar label opens (Oracle EWT cannot be had):
// a lightweight component holding the menu's items; it shows only while the menu is open, and so
// do its items (never here: nothing opens it).
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.util.Vector;

public class LWPopupMenu extends Component {
	private Vector items = new Vector();

	public void addItem(Component item) {
		item.setVisible(false);
		items.addElement(item);
	}

	public Object getItem(int index) {
		return index >= 0 && index < items.size() ? items.elementAt(index) : null;
	}

	public int getItemCount() {
		return items.size();
	}
}
