/*
 * Exposes a tree component held in theObject to a replay framework by calling its node methods
 * through reflection. Nodes are walked as a first-child and next-sibling chain by getChild,
 * getRoot and getChildCount. Screen math assumes fixed 16-pixel rows and indents: getRow counts
 * visible nodes in display order down to a node, and getNodeAtPoint does the reverse from a y
 * coordinate. Both offset by the value of a vertical scrollbar found among the container's
 * children. getReplayAction(node, action) turns the requested action bits into one left click
 * built by getAction.
 */
package rational.robot.cafe;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.CClassInfo;
import rational.robot.JavaClassMapper;
import rational.robot.awt.AwtContainerProxy;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtScrollBarLocator;
import rational.robot.openapi.IRbtTree;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class CafeTreeProxy extends AwtContainerProxy implements IRbtBase, IRbtContainer, IRbtScrollBarLocator
,IRbtTree {
    /**
     * Fixed row height and per-level indent used by all coordinate math. CLICK_WIDTH puts an
     * expand or collapse click halfway into a level's indent.
     */
    protected static final int CELL_HEIGHT = 16;
    protected static final int CELL_WIDTH = 16;
    protected static final int CLICK_WIDTH = 8;

/**
 * Takes the first child, then steps childPos siblings, so childPos 2 gives the third child. It
 * returns null when the node has fewer children than that.
 */
public Object getChild(Object node, int childPos) {
	Object child = RbtReflection.invokeMethod("getChild", node);
	int siblingCount = 0;
	while(child != null && siblingCount < childPos) {
		child = RbtReflection.invokeMethod("getSibling", child);
		siblingCount = siblingCount + 1;
	}
	return child;
}

public Object getVerticalScrollbar() {
	CClassInfo info = getScrollbar(true);
	if(info != null) {
		return info.getComponent();
	}
	return null;
}

public RbtReplayAction getReplayAction(Object node, RbtReplayAction completeAction) {
	return null;
}

protected RbtReplayAction getAction(Object node, boolean clickOffset, int delay, boolean complete) {
	RbtReplayAction act = new RbtReplayAction();

	// Select clicks land 2 pixels from the left edge. Expand and collapse clicks land at the
	// node's indent, e.g. depth 2 gives 2*16+8 = 40.
	int x = 2;
	if (clickOffset) x = getDepth(node) * CELL_WIDTH + CLICK_WIDTH;
	// Scrolled-off rows are subtracted and 8 centres the click in the row: row 5 with scroll value
	// 1 gives (5-1-1)*16+8 = 56.
	int y = (getRow(node) - 1 - getScrollbarPosition(true)) * CELL_HEIGHT + 8;
	Rectangle rect = getScreenRectangle();
	Point pt = new Point(x + rect.x, y + rect.y);
	try {
		act.setMouseAction(RbtReplayAction.MOUSE_CLICK, RbtReplayAction.MOUSEBUTTON_LEFT, false, false, pt, pt);
	} catch (RbtReplayAction.IllegalArgumentException ex) {
	}
	act.setDelay(delay);
	// A partial action tells the caller that more actions still follow for this node.
	act.setPartialAction(!complete);
	return act;
}

public String getNodeImage(Object node) {
	return RbtReflection.invokeStringMethod("getText", node);
}

/**
 * Returns the first child component that maps to the scrollbar robot command and has the wanted
 * orientation, or null if none does.
 */
protected CClassInfo getScrollbar(boolean vertical) {
	int count = getChildCount();
	for (int i = 0; i < count; i++) {
		CClassInfo info = JavaClassMapper.GetCompInfo(getChild(i));
		// 10 is the robot command of a scrollbar
		if (info.getRobotCommand() == IRbtBase.JAVA_SCROLLBAR) {
			boolean horizontal = RbtReflection.invokeBooleanMethod("isHorizontal", info.getProxyObject());
			if ((vertical && !horizontal) ||
				 (!vertical && horizontal)) {
				return info;
			}
		}
	}
	return null;
}

/**
 * Counts ancestors, so top-level nodes have depth 0.
 */
protected int getDepth(Object node) {
	int i = 0;
	Object parent = getParent(node);
	while(parent != null) {
		i = i + 1;
		parent = getParent(parent);
	}
	return i;
}

public Object getParent(Object node) {
	return RbtReflection.invokeMethod("getParent", node);
}

/**
 * A point 40 pixels down with scroll value 3 gives row 40/16+3+1 = 6, the sixth visible node.
 */
public Object getNodeAtPoint(Point point) {
	int nodeHeight = CELL_HEIGHT;
	int position = getScrollbarPosition(true);
	int row = point.y / nodeHeight + position + 1;
	Object root = RbtReflection.invokeMethod("getRootNode", theObject);
	int i = 0;
	while (root != null) {
		if (isVisible(root)) {
			i = i + 1;
		}
		if (i == row) {
			return root;
		}
		// Display order: descend into expanded nodes, else move to the next sibling, else climb to
		// the nearest ancestor that has a sibling. Hidden nodes are walked but not counted.
		if (isExpanded(root)) {
			root = RbtReflection.invokeMethod("getChild", root);
		}
		else {
			Object cur = root;
			root = RbtReflection.invokeMethod("getSibling", cur);
			if (root == null) {
				while ((cur = RbtReflection.invokeMethod("getParent", cur)) != null) {
					root = RbtReflection.invokeMethod("getSibling", cur);
					if (root != null) {
						break;
					}
				}
				if (cur == null) {
					root = null;
				}
			}
		}
	}
	return null;
}

/**
 * A node counts as expanded only if it is also expandable.
 */
public boolean isExpanded(Object node) {
	return RbtReflection.invokeBooleanMethod("isExpandable", node)
		&& RbtReflection.invokeBooleanMethod("isExpanded", node);
}

public boolean isSelected(Object node) {
	Object[] nodes = getSelectedNodes();
	if (nodes == null) {
		return false;
	}
	for (int i = 0; i < nodes.length; i++) {
		if (nodes[i].equals(node)) {
			return true;
		}
	}
	return false;
}

public void collapseNode(Object node) {
	RbtReflection.invokeMethod("collapse", node);
}

/**
 * The parameter type is passed explicitly so the reflective lookup matches the setSelectedNode
 * signature.
 */
public void selectNode(Object node) {
	Object[] args = {node};
	Class [] argtypes = new Class[1];
	argtypes[0] = RbtReflection.loadClass("symantec.itools.awt.TreeNode");
	RbtReflection.invokeMethod("setSelectedNode", theObject, args, argtypes);
}

public Object getHorizontalScrollbar() {
	CClassInfo info = getScrollbar(false);
	if(info != null) {
		return info.getComponent();
	}
	return null;
}

public void clearSelections() {
	Object[] args = new Object[1];
	Class[] argtypes = new Class[1];
	argtypes[0] = RbtReflection.loadClass("symantec.itools.awt.TreeNode");
	// The single argument is null, so the node passed in is never used.
	RbtReflection.invokeMethod("setSelectedNode", theObject, args, argtypes);
}

/**
 * Walks the root sibling chain twice, once to size the array and once to fill it. The result is
 * null rather than empty when there is no root.
 */
public Object[] getRoot() {
	Object root = RbtReflection.invokeMethod("getRootNode", theObject);
	Object node = root;
	int rootCount = 0;
	while (node != null) {
		rootCount = rootCount + 1;
		node = RbtReflection.invokeMethod("getSibling", node);
	}
	if (rootCount > 0) {
		node = root;
		Object[] roots = new Object[rootCount];
		int placeHolder = 0;
		while (node != null) {
			roots[placeHolder] = node;
			placeHolder = placeHolder + 1;
			node = RbtReflection.invokeMethod("getSibling", node);
		}
		return roots;
	}
	return null;
}

public int getChildCount(Object node) {
	Object child = RbtReflection.invokeMethod("getChild", node);
	int i = 0;
	while (child != null) {
		child = RbtReflection.invokeMethod("getSibling", child);
		i = i + 1;
	}
	return i;
}

public void expandNode(Object node) {
	RbtReflection.invokeMethod("expand", node);
}

public boolean isVisible(Object node) {
	if (RbtReflection.invokeBooleanMethod("isHidden", node)) {
		return false;
	}
	return true;
}

public boolean isEditable() {
	return false;
}

public boolean allowsMultipleSelections() {
	return false;
}

protected int getScrollbarPosition(boolean vertical) {
	CClassInfo info = getScrollbar(vertical);
	if(info != null) {
		// The scrollbar's current value, treated as the number of rows scrolled off the top. It is
		// 0 when the tree has no vertical scrollbar.
		return RbtReflection.invokeIntMethod("getValue", info.getProxyObject());
	}
	return 0;
}

/**
 * At most one node is selected, so this returns a one-element array or null, never an empty array.
 */
public Object[] getSelectedNodes() {
	Object node = RbtReflection.invokeMethod("getSelectedNode", theObject);
	if (node != null) {
		Object[] nodes = new Object[1];
		nodes[0] = node;
		return nodes;
	}
	return null;
}

/**
 * Uses the same display-order walk as getNodeAtPoint. The result counts the node itself if it is
 * visible. If the node is never found, it is the count of all visible nodes.
 */
protected int getRow(Object node) {
	Object root = RbtReflection.invokeMethod("getRootNode", theObject);
	int i = 0;
	while (root != null) {
		if (isVisible(root)) {
			i = i + 1;
		}
		if (root.equals(node)) {
			break;
		}
		if (isExpanded(root)) {
			root = RbtReflection.invokeMethod("getChild", root);
		}
		else {
			Object cur = root;
			root = RbtReflection.invokeMethod("getSibling", cur);
			if (root == null) {
				while ((cur = RbtReflection.invokeMethod("getParent", cur)) != null) {
					root = RbtReflection.invokeMethod("getSibling", cur);
					if (root != null) {
						break;
					}
				}
			}
		}
	}
	return i;
}

public void deselectNode(Object node) {
	Object[] args = new Object[1];
	Class[] argtypes = new Class[1];
	argtypes[0] = RbtReflection.loadClass("symantec.itools.awt.TreeNode");
	RbtReflection.invokeMethod("setSelectedNode", theObject, args, argtypes);
}

/**
 * Checks bits in the order expand, collapse, select, deselect. A bit whose state already holds is
 * cleared and the loop goes on. The first one that needs a click returns it, marked complete only
 * when no other bit remains. Example: EXPAND plus SELECT on a collapsed node gives an expander
 * click with complete false.
 */
public RbtReplayAction getReplayAction(Object node, int action) {
	// action flags: 1 = expand, 2 = collapse, 4 = select, 8 = deselect
	int checkAction = action;
	while (checkAction != 0) {
		if ((checkAction & IRbtTree.ACTION_EXPAND) != 0) {
			if (!isExpanded(node)) {
				// Expand and collapse both click the expander, since the click toggles it.
				return getAction(node, true, 100, ((checkAction ^ IRbtTree.ACTION_EXPAND) == 0));
			}
			checkAction = checkAction ^ IRbtTree.ACTION_EXPAND;
		} else if ((checkAction & IRbtTree.ACTION_COLLAPSE) != 0) {
			if (isExpanded(node)) {
				return getAction(node, true, 100, ((checkAction ^ IRbtTree.ACTION_COLLAPSE) == 0));
			}
			checkAction = checkAction ^ IRbtTree.ACTION_COLLAPSE;
		} else if ((checkAction & IRbtTree.ACTION_SELECT) != 0) {
			if (!isSelected(node)) {
				return getAction(node, false, 100, ((checkAction ^ IRbtTree.ACTION_SELECT) == 0));
			}
			checkAction = checkAction ^ IRbtTree.ACTION_SELECT;

		} else if ((checkAction & IRbtTree.ACTION_DESELECT) != 0) {
			if (isSelected(node)) {
				return null;
			}
			checkAction = checkAction ^ IRbtTree.ACTION_DESELECT;
		}
	}
	return null;
}
}
