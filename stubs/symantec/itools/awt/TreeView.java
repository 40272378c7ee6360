// Stand-in for symantec.itools.awt.TreeView, the Symantec Visual Cafe tree (the toolkit cannot be
// had): roots linked as siblings, one selected node, and a vertical scroll bar whose value is the
// first row shown (rows are 16 pixels high, as CafeTreeProxy assumes).
package symantec.itools.awt;

import java.awt.Container;
import javax.swing.JScrollBar;

public class TreeView extends Container {
	private TreeNode root, selected;
	private final JScrollBar vertical = new JScrollBar(JScrollBar.VERTICAL);

	public TreeView() {
		add(vertical);
		rowsChanged();
	}

	/** Appends a root node after the last one; its subtree belongs to this tree */
	public TreeNode addRoot(TreeNode node) {
		if (root == null)
			root = node;
		else {
			TreeNode last = root;
			while (last.getSibling() != null)
				last = last.getSibling();
			last.setSibling(node);
		}
		own(node);
		return node;
	}

	void own(TreeNode node) {
		node.tree = this;
		for (TreeNode c = node.getChild(); c != null; c = c.getSibling())
			own(c);
		rowsChanged();
	}

	public TreeNode getRootNode() {
		return root;
	}

	public TreeNode getSelectedNode() {
		return selected;
	}

	public void setSelectedNode(TreeNode node) {
		selected = node;
	}

	/** The scroll bar's range follows the rows shown, the nodes whose ancestors are all expanded */
	void rowsChanged() {
		int rows = 0;
		for (TreeNode n = root; n != null; ) {
			rows++;
			if (n.isExpanded() && n.getChild() != null)
				n = n.getChild();
			else {
				while (n != null && n.getSibling() == null)
					n = n.getParent();
				if (n != null)
					n = n.getSibling();
			}
		}
		int shown = Math.max(1, getHeight() / 16);
		vertical.setValues(Math.min(vertical.getValue(), Math.max(0, rows - shown)), Math.min(shown, rows), 0, Math.max(rows, 1));
	}

	public void doLayout() {
		vertical.setBounds(getWidth() - 16, 0, 16, getHeight());
		rowsChanged();
	}
}
