// Stand-in for symantec.itools.awt.TabPanel, the Symantec Visual Cafe tabbed panel (the toolkit
// cannot be had): one labelled panel per tab under a 20-pixel tab strip, the current one shown,
// with the members CafeTabControlProxy calls.
package symantec.itools.awt;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

public class TabPanel extends Container {
	private final Vector labels = new Vector();
	private int current = -1;

	public void addTab(String label, Component panel) {
		labels.addElement(label);
		add(panel);
		panel.setVisible(false);
		if (current < 0)
			setCurrentPanelNdx(0);
	}

	public int countTabs() {
		return labels.size();
	}

	public String getPanelLabel(int index) {
		return (String) labels.elementAt(index);
	}

	public int getCurrentPanelNdx() {
		return current;
	}

	public void setCurrentPanelNdx(int index) {
		if (index < 0 || index >= labels.size())
			return;
		current = index;
		for (int i = 0; i < getComponentCount(); i++)
			getComponent(i).setVisible(i == index);
		validate();
	}

	public void doLayout() {
		for (int i = 0; i < getComponentCount(); i++)
			getComponent(i).setBounds(0, 20, getWidth(), Math.max(0, getHeight() - 20));
	}
}
