package rational.robot.openapi;

import java.awt.Point;

/**
 * Interface for a proxy-class for Trees.
 * 
 * @keywords interface Tree.
 */
public abstract interface IRbtTree extends IRbtBase
{
	/**
	 * Each action is a separate bit (1, 2, 4, 8, 16), so actions combined with | can still be told
	 * apart. For example, ACTION_SELECT | ACTION_EXTENDSELECT gives 0x0014 (20), and neither bit
	 * is lost.
	 */
	public static final int ACTION_EXPAND = 0x0001;
	public static final int ACTION_COLLAPSE = 0x0002;
	public static final int ACTION_SELECT = 0x0004;
	public static final int ACTION_DESELECT = 0x0008;
	/**
	 * A new action must take the next unused bit (0x0020) rather than the next integer. Otherwise
	 * it would overlap an existing combination, since 0x0011 already means EXPAND plus
	 * EXTENDSELECT.
	 */
	public static final int ACTION_EXTENDSELECT = 0x0010;
	 
	/**
	 * Get the replay action for an action on a node.
	 * 
	 * @param aNode the node to perform the action on.
	 * @param anAction the action to perform.
	 * @return The replay action for the node and action.
	 * @keywords replay tree node
	 */
	abstract RbtReplayAction getReplayAction(Object aNode, int anAction);

	/**
	 * Get the replay action for an action on a node.
	 * 
	 * @param aNode The node to perform the action on.
	 * @param anAction The action to perform.
	 * @return The replay action for the node and action.
	 * @keywords replay tree node move
	 */
	abstract RbtReplayAction getReplayAction(Object aNode, RbtReplayAction anAction);

	/**
	 * Get the roots of this tree.
	 * @return Array(1...n) of root nodes.
	 * @keywords tree roots
	 */
	abstract Object[] getRoot();
	
	/**
	 * Return the node at a point, if any.
	 * 
	 * @param aPoint the point.
	 * @return The node.
	 * @keywords tree node expand collapse
	 */
	abstract Object getNodeAtPoint(Point aPoint);

	/**
	 * Is this node selected
	 * 
	 * @param aNode the node to check.
	 * @keywords tree node expand collapse
	 */
	abstract boolean isSelected(Object aNode);

	/**
	 * Is this node expanded
	 * 
	 * @param aNode the node to check.
	 * @keywords tree node expand collapse
	 */
	abstract boolean isExpanded(Object aNode);

	/**
	 * Is this node visible on the tree.
	 * 
	 * @param aNode the node to check.
	 * @keywords tree node expand collapse
	 */
	abstract boolean isVisible(Object aNode);

	/**
	 * Expand this node.
	 * 
	 * @param aNode the node to expand.
	 * @keywords tree node expand collapse
	 */
	abstract void expandNode(Object aNode);

	/**
	 * Get the selected nodes, if any.
	 * @keywords tree selected nodes
	 */
	abstract Object[] getSelectedNodes();

	/**
	 * Deselect this node.
	 * 
	 * @param aNode the node to deselect.
	 * @keywords tree node deselect
	 */
	abstract void deselectNode(Object aNode);

	/**
	 * Is the tree multi select
	 */
	abstract boolean allowsMultipleSelections();

	/**
	 * Select this node.
	 * 
	 * @param aNode the node to select.
	 * @keywords tree node select
	 */
	abstract void selectNode(Object aNode);

	/**
	 * Clear all selections
	 * 
	 * @keywords tree node selections clear
	 */
	abstract void clearSelections();

	/**
	 * Get the image for the node.
	 * 
	 * @param aNode the node to get the image for.
	 * @keywords tree node image
	 */
	abstract String getNodeImage(Object aNode);

	/**
	 * Is the tree editable 
	 * @keywords tree editable
	 */
	abstract boolean isEditable();
	
	/**
	 * Get the parents node.
	 * 
	 * @param aNode the node to get the parent for.
	 * @keywords tree node parent
	 */
	abstract Object getParent(Object aNode);

	/**
	 * Collapse this node.
	 * 
	 * @param aNode the node to collapse.
	 * @keywords tree node expand collapse
	 */
	abstract void collapseNode(Object aNode);
	
	/**
	 * Get the child count for this object.
	 * 
	 * @param aNode the node to get the count for.
	 * @keywords tree nodes children childern node count
	 */
	abstract int getChildCount(Object aNode);
	
	/**
	 * Get a child node for this object.
	 * 
	 * @param aWhichChild Which child to return [0 .. childcount - 1]
	 * @param aNode the parent of the chilren. 
	 * @keywords tree nodes children childern node 
	 */
	abstract Object getChild(Object aNode, int aWhichChild);
}
