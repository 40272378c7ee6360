// Stand-in for KL Group JClass jclass.bwt.JCComboBox (JClass cannot be had): a combo box, a text
// row over its drop-down ComboList (shown dropped down); the selected item is the list's.
package jclass.bwt;

import java.awt.Container;

public class JCComboBox extends Container {
	static final int TEXT_HEIGHT = 20;

	private final ComboList list;
	private final boolean editable;

	public JCComboBox(Object[] items, boolean editable) {
		list = new ComboList(items);
		this.editable = editable;
		add(list);
	}

	public void doLayout() {
		list.setBounds(0, TEXT_HEIGHT, getWidth(), getHeight() - TEXT_HEIGHT);
	}

	public Object getList() {
		return list;
	}

	public boolean isEditable() {
		return editable;
	}

	public int getSelectedIndex() {
		int[] selected = list.getSelectedIndexes();
		return selected.length > 0 ? selected[0] : -1;
	}
}
