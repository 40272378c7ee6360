// Stand-in for the Microsoft WFC class com.ms.wfc.ui.TreeNode (the WFC runtime cannot be had): a
// node of a TreeView with a text, child nodes, an expanded state and its own unique handle.
package com.ms.wfc.ui;

import java.util.Vector;

public class TreeNode {
	private static int nextHandle = 0x8000;

	private final int handle;
	private final String text;
	private final Vector nodes = new Vector();
	private TreeNode parent;
	private boolean expanded;

	public TreeNode(String text) {
		synchronized (TreeNode.class) {
			handle = nextHandle++;
		}
		this.text = text;
	}

	public void addNode(TreeNode node) {
		node.parent = this;
		nodes.addElement(node);
	}

	public int getHandle() {
		return handle;
	}

	public String getText() {
		return text;
	}

	public TreeNode getParent() {
		return parent;
	}

	public int getNodeCount() {
		return nodes.size();
	}

	public TreeNode getNode(int index) {
		return (TreeNode) nodes.elementAt(index);
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void expand() {
		expanded = true;
	}

	public void collapse() {
		expanded = false;
	}

	/** Shown when every node above it is expanded */
	public boolean isVisible() {
		return parent == null || (parent.expanded && parent.isVisible());
	}
}
