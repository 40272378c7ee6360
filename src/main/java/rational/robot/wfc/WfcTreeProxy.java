package rational.robot.wfc;

import java.awt.Point;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtTree;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Tree proxy for WFC tree views.
 */
public class WfcTreeProxy extends WfcBaseProxy implements IRbtTree, IRbtBase {
public WfcTreeProxy() {
	super();
}
/**
 * Returns the child node at the given index, or null if there is no node.
 */
public Object getChild(Object object, int iIndex) {
	// Returns null when object is null.
	Object oChild = null;
	if (object != null)
		oChild = 
			RbtReflection.invokeMethod(
				"getNode", 
				object, 
				new Object[] {new Integer(iIndex)}, 
				new Class[] {int.class});
	return oChild;
}
public RbtReplayAction getReplayAction(Object row, RbtReplayAction openAction) {
	return null;
}
/**getNodeImage
 * @return java.lang.String
 * @param treeNode java.lang.Object
 */
public String getNodeImage(Object treeNode) {
    String treeNodeLabel = null;
    if( treeNode != null )
    	treeNodeLabel = RbtReflection.invokeStringMethod("getText", treeNode);
	return treeNodeLabel;
}
/**getParent
 * @return java.lang.Object
 * @param node java.lang.Object
 */
public Object getParent(Object node) {
	Object parent = null;
	// Nodes without getParent yield null, the same as a node with no parent.
	if(	node != null &&  
		RbtReflection.hasMethod("getParent", node))
		parent = 
			RbtReflection.invokeMethod("getParent", node);
	return parent;
}
/**
 * Return the node at a given point.
 */
public Object getNodeAtPoint(java.awt.Point p) {
	// The point is split into two int arguments to match getNodeAt(int, int).
	Object[] inputArray = new Object[]{new Integer(p.x), new Integer(p.y)};
	Class[] inputParamTypes = new Class[] {int.class, int.class};
	// Now getting the node at the given coordinates
	return RbtReflection.invokeMethod("getNodeAt", theObject,
												inputArray, inputParamTypes);
}
/**isExpanded
 * Returns whether or not the node is expanded
 * @return boolean
 * @param node Object
 */
public boolean isExpanded(Object node) {
	// Nodes without isExpanded are treated as expanded. This differs from isVisible, which
	// defaults to false.
	boolean expanded = true;
	if( RbtReflection.hasMethod("isExpanded", node))
		expanded = 
			RbtReflection.invokeBooleanMethod("isExpanded", node);
	return expanded;
}
/**isSelected
 * Returns the selected state as a boolean.
 * @return boolean
 * @param node Object
 */
public boolean isSelected(Object node) {
   	boolean selected = false;
	if( RbtReflection.hasMethod("isSelected", node))
		selected = 
			RbtReflection.invokeBooleanMethod("isSelected", node);
	// A node that reports not selected, or has no isSelected method, still counts as selected when
	// its handle matches the handle of the tree's selected node.
	if(!selected) 
		selected = 
			RbtReflection.invokeIntMethod("getHandle",  
						RbtReflection.invokeMethod("getSelectedNode", theObject)) 
			== 	
			RbtReflection.invokeIntMethod("getHandle", node);
	return selected;
}
/**
 * Collapse the specified node
 */
public void collapseNode(Object node) {
    if( RbtReflection.hasMethod("collapse", node))
    	RbtReflection.invokeMethod("collapse", node);
}
/**selectNode
 * @param node Object
 */
public void selectNode(Object node) {
	Object [] inputArray = new Object[]{node};
	// The parameter type is loaded by name so that the lookup matches setSelectedNode(TreeNode),
	// even though node is typed as Object here.
	Class[] inputParamTypes = new Class[]{RbtReflection.loadClass("com.ms.wfc.ui.TreeNode")};
	RbtReflection.invokeMethod("setSelectedNode", theObject, 
		inputArray, inputParamTypes);
}
/**
 * Method to clear all selections of the tree
 */
public void clearSelections() {
	// The one null element passes null to setSelectedNode. The explicit parameter type is what
	// lets the lookup find setSelectedNode(TreeNode) with a null argument.
	Object [] inputArray = new Object[1];
	Class[] inputParamTypes = new Class[]{RbtReflection.loadClass("com.ms.wfc.ui.TreeNode")};
	RbtReflection.invokeMethod("setSelectedNode", theObject, 
		inputArray, inputParamTypes);
}
/**
 * Method to get the root objects of the Tree
 */
public Object[] getRoot() {
	return (Object[]) 
		RbtReflection.invokeMethod("getNodes", theObject);
}
/**
 * Returns the trimmed text of the tree, or an empty string if there is none.
 * @return java.lang.String
 * @param isPostCBrand boolean
 */
public String getProgrammaticName(boolean isPostCBrand) {
	String pName = RbtReflection.invokeStringMethod("getText", theObject);
	// Text that is only whitespace gives "".
	if(pName != null && pName.trim().length() != 0)
		return pName.trim();
	else 
		return "";
}
/**getChildCount
 * Method to get the number of direct nodes from this node.
 * @param node com.ms.wfc.ui.TreeNode
 */
public int getChildCount(Object node) {
    // Returns 0 for a null node or one lacking getNodeCount.
    int children = 0;
	if( node != null && RbtReflection.hasMethod("getNodeCount", node))
		children = RbtReflection.invokeIntMethod("getNodeCount", node);
	return  children;
}

/**
 * Expand the specified node
 */
public void expandNode(Object node) {
	if( RbtReflection.hasMethod("expand", node))
		RbtReflection.invokeMethod("expand", node);
}
/**isVisible
 * Indicates if a Treenode is currently visible on the screen.
 * @return boolean
 * @param node Object
 */
public boolean isVisible(Object node) {
   	boolean visible = false;
	if( RbtReflection.hasMethod("isVisible", node))
		visible = 
			RbtReflection.invokeBooleanMethod("isVisible", node);
	return visible;
}
/**
 * This method returns whether or not the label is editable
 * 
 * @return boolean
 */
public boolean isEditable() {
	return RbtReflection.invokeBooleanMethod("getLabelEdit", theObject);
}
/**
 * Multiple selections are not supported.
 * 
 * @return boolean
 */
public boolean allowsMultipleSelections() {
	return false;
}
/**
 * Returns an array of selected nodes.
 */
public Object[] getSelectedNodes() {
	// Holds at most one node, since the tree allows a single selection. When nothing is selected,
	// the result is null, not an empty array.
	Object[] selectedNode = new Object[1];
	selectedNode[0] =
		RbtReflection.invokeMethod("getSelectedNode", theObject);
	// if selectedNode[0] is null should return null (not an array with null in it)
	if(selectedNode[0] != null)
		return selectedNode;
	return null;
}
/**deselectNode
 * Clears the selected node of the tree.
 * @param node Object
 */
public void deselectNode(Object node) {
	// The node argument is never used. Whatever node is selected is cleared by passing null, the
	// same as in clearSelections.
	Object [] inputArray = new Object[1];
	Class[] inputParamTypes = new Class[]{RbtReflection.loadClass("com.ms.wfc.ui.TreeNode")};
	RbtReflection.invokeMethod("setSelectedNode", theObject, 
		inputArray, inputParamTypes);
}

public RbtReplayAction getReplayAction(Object object, int index) {
	return null;
}
}
