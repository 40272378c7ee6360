// Stand-in for KL Group JClass jclass.bwt.JCOutlinerNode (JClass cannot be had): a node of a
// JCOutliner, with a label, a parent, children (null for a leaf) and a folder state (BWTEnum).
package jclass.bwt;

import java.util.Vector;

public class JCOutlinerNode {
	private final String label;
	private final JCOutlinerNode parent;
	private Vector children;
	private int state = BWTEnum.FOLDER_CLOSED;

	public JCOutlinerNode(String label, JCOutlinerNode parent) {
		this.label = label;
		this.parent = parent;
		if (parent != null) {
			if (parent.children == null)
				parent.children = new Vector();
			parent.children.addElement(this);
		}
	}

	public Vector getChildren() {
		return children;
	}

	public String getLabelString() {
		return label;
	}

	public JCOutlinerNode getParent() {
		return parent;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
