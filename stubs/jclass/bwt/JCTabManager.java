// Stand-in for KL Group JClass jclass.bwt.JCTabManager (JClass cannot be had): pages under a row
// of tabs; only the current page shows, and the tab row shows the tabs that fit from the first
// visible one on (makeTabVisible scrolls it), with its arrow buttons at the end.
package jclass.bwt;

import java.awt.Component;
import java.awt.Container;

public class JCTabManager extends Container {
	static final int TAB_HEIGHT = 22, TAB_WIDTH = 64, ARROWS_WIDTH = 32;

	private final TabPanel tabPanel = new TabPanel();
	private final TabArrowPanel arrows = new TabArrowPanel();
	private final JCTabButton[] tabs;
	private final Component[] pages;
	private int current = -1, first = 0;

	public JCTabManager(Object[] labels, Component[] pages) {
		this.pages = pages;
		tabs = new JCTabButton[labels.length];
		for (int i = 0; i < labels.length; i++)
			tabPanel.add(tabs[i] = new JCTabButton(labels[i]));
		tabPanel.add(arrows);
		add(tabPanel);
		for (int i = 0; i < pages.length; i++)
			add(pages[i]);
		setCurrentTab(0, false);
	}

	private int tabsThatFit() {
		return Math.max(1, (getWidth() - ARROWS_WIDTH) / TAB_WIDTH);
	}

	public void doLayout() {
		tabPanel.setBounds(0, 0, getWidth(), TAB_HEIGHT);
		int fit = tabsThatFit();
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setBounds((i - first) * TAB_WIDTH, 0, TAB_WIDTH, TAB_HEIGHT);
			tabs[i].setVisible(i >= first && i < first + fit);
		}
		arrows.setBounds(getWidth() - ARROWS_WIDTH, 0, ARROWS_WIDTH, TAB_HEIGHT);
		for (int i = 0; i < pages.length; i++)
			pages[i].setBounds(0, TAB_HEIGHT, getWidth(), getHeight() - TAB_HEIGHT);
	}

	public Object[] getPages() {
		return pages.clone();
	}

	public Object[] getTabs() {
		return tabs.clone();
	}

	public Object getTab(int index) {
		return index >= 0 && index < tabs.length ? tabs[index] : null;
	}

	public int getCurrentTab() {
		return current;
	}

	public void makeTabVisible(int index) {
		if (index < 0 || index >= tabs.length)
			return;
		if (index < first)
			first = index;
		else if (index >= first + tabsThatFit())
			first = index - tabsThatFit() + 1;
		doLayout();
	}

	public void setCurrentTab(int index, boolean notify) {
		if (index < 0 || index >= pages.length)
			return;
		current = index;
		for (int i = 0; i < pages.length; i++)
			pages[i].setVisible(i == index);
	}
}
