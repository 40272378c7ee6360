// Stand-in for KL Group JClass jclass.bwt.JCOutliner (JClass cannot be had): a tree of
// JCOutlinerNodes under a JCHeader; the children of a node that is shown and not FOLDER_CLOSED
// are shown, one row each, indented by depth; row bounds are outliner-relative below the header.
package jclass.bwt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.util.Vector;

public class JCOutliner extends Container {
	static final int HEADER_HEIGHT = 20, ROW_HEIGHT = 18, INDENT = 16;

	private final JCOutlinerNode root;
	private final JCHeader header;
	private final Object[] selected;

	public JCOutliner(Object title, JCOutlinerNode root, JCOutlinerNode selected) {
		this.root = root;
		this.selected = selected == null ? new Object[0] : new Object[] { selected };
		header = new JCHeader(new Object[] { title }, new int[] { 400 });
		add(header);
	}

	public void doLayout() {
		header.setBounds(0, 0, getWidth(), HEADER_HEIGHT);
	}

	public JCOutlinerNode getRootNode() {
		return root;
	}

	public Vector getVisibleNodes() {
		Vector nodes = new Vector();
		addShown(root, nodes);
		return nodes;
	}

	private static void addShown(JCOutlinerNode node, Vector nodes) {
		nodes.addElement(node);
		if (node.getState() != BWTEnum.FOLDER_CLOSED && node.getChildren() != null)
			for (int i = 0; i < node.getChildren().size(); i++)
				addShown((JCOutlinerNode) node.getChildren().elementAt(i), nodes);
	}

	public void getBounds(JCOutlinerNode node, Rectangle bounds) {
		int row = getVisibleNodes().indexOf(node);
		if (row < 0)
			return;
		int depth = 0;
		for (JCOutlinerNode n = node.getParent(); n != null; n = n.getParent())
			depth++;
		bounds.setBounds(ROW_HEIGHT + depth * INDENT, row * ROW_HEIGHT,
			8 * node.getLabelString().length() + 8, ROW_HEIGHT);
	}

	public Component getHeader() {
		return header;
	}

	public Object[] getSelectedNodes() {
		return selected.clone();
	}

	public boolean getAllowMultipleSelections() {
		return false;
	}
}
