// Stand-in for KL Group JClass jclass.bwt.TabArrowPanel (JClass cannot be had): the two
// JCArrowButtons at the end of a JCTabManager's tab row.
package jclass.bwt;

import java.awt.Container;

public class TabArrowPanel extends Container {
	public TabArrowPanel() {
		add(new JCArrowButton());
		add(new JCArrowButton());
	}

	public void doLayout() {
		int half = getWidth() / 2;
		getComponent(0).setBounds(0, 0, half, getHeight());
		getComponent(1).setBounds(half, 0, getWidth() - half, getHeight());
	}
}
