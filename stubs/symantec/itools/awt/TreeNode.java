// Stand-in for symantec.itools.awt.TreeNode, a node of the Symantec Visual Cafe tree view (the
// toolkit cannot be had): text, first child, next sibling, parent, and an expanded state, as
// CafeTreeProxy walks them.
package symantec.itools.awt;

public class TreeNode {
	private final String text;
	private TreeNode parent, child, sibling;
	private boolean expanded;
	TreeView tree;

	public TreeNode(String text) {
		this.text = text;
	}

	/** Appends a child as the last of this node's children */
	public TreeNode add(TreeNode node) {
		node.parent = this;
		if (child == null)
			child = node;
		else {
			TreeNode last = child;
			while (last.sibling != null)
				last = last.sibling;
			last.sibling = node;
		}
		if (tree != null)
			tree.own(node);
		return node;
	}

	void setSibling(TreeNode node) {
		sibling = node;
	}

	public TreeNode getChild() {
		return child;
	}

	public TreeNode getSibling() {
		return sibling;
	}

	public TreeNode getParent() {
		return parent;
	}

	public String getText() {
		return text;
	}

	public boolean isExpandable() {
		return child != null;
	}

	public boolean isExpanded() {
		return expanded;
	}

	/** A node is hidden while any of its ancestors is collapsed */
	public boolean isHidden() {
		for (TreeNode up = parent; up != null; up = up.parent)
			if (!up.expanded)
				return true;
		return false;
	}

	public void expand() {
		expanded = true;
		if (tree != null)
			tree.rowsChanged();
	}

	public void collapse() {
		expanded = false;
		if (tree != null)
			tree.rowsChanged();
	}

	public String toString() {
		return text;
	}
}
