// Stand-in for the Microsoft WFC class com.ms.wfc.ui.TreeView (the WFC runtime cannot be had): a
// tree of TreeNode roots, one selected node, shown one row of ROW_HEIGHT pixels per visible node.
package com.ms.wfc.ui;

import java.util.Vector;

public class TreeView extends Control {
	private static final int ROW_HEIGHT = 16;

	private final Vector nodes = new Vector();
	private TreeNode selectedNode;
	private boolean labelEdit;

	public void addNode(TreeNode node) {
		nodes.addElement(node);
	}

	public TreeNode[] getNodes() {
		TreeNode[] roots = new TreeNode[nodes.size()];
		nodes.copyInto(roots);
		return roots;
	}

	public TreeNode getSelectedNode() {
		return selectedNode;
	}

	public void setSelectedNode(TreeNode node) {
		selectedNode = node;
	}

	public boolean getLabelEdit() {
		return labelEdit;
	}

	public void setLabelEdit(boolean labelEdit) {
		this.labelEdit = labelEdit;
	}

	/** The node on the row under the client point, or null */
	public TreeNode getNodeAt(int x, int y) {
		if (x < 0 || x >= getWidth() || y < 0)
			return null;
		int[] row = { y / ROW_HEIGHT };
		return rowNode(getNodes(), row);
	}

	private static TreeNode rowNode(TreeNode[] list, int[] row) {
		for (int i = 0; i < list.length; i++) {
			if (row[0]-- == 0)
				return list[i];
			if (list[i].isExpanded()) {
				TreeNode[] children = new TreeNode[list[i].getNodeCount()];
				for (int c = 0; c < children.length; c++)
					children[c] = list[i].getNode(c);
				TreeNode found = rowNode(children, row);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
