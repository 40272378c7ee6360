package rational.robot.jfc;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtScrollBarLocator;
import rational.robot.openapi.IRbtTree;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * The Proxy for Swing trees (JTree). Its nodes are the tree paths of the
 * model's nodes, so that any tree model works and a node knows its parent.
 */
public class JfcTreeProxy extends JfcBaseProxy implements IRbtTree, IRbtScrollBarLocator, IRbtBase
{
	private static final Class[] OBJECT_PARAM = { Object.class };

	private Object getModel()
	{
		return RbtReflection.invokeMethod("getModel", theObject);
	}

	/**
	 * Calls a method of the tree that takes a tree path
	 */
	private Object callPath(String method, Object path)
	{
		// The path class is read from the return type of getSelectionPath, so no Swing package is
		// named here.
		Class pathClass = RbtReflection.getReturnType("getSelectionPath", theObject);
		return RbtReflection.invokeMethod(method, theObject, new Object[] { path }, new Class[] { pathClass });
	}

	private boolean isPath(String method, Object path)
	{
		Object ret = callPath(method, path);
		return (ret != null) && ((Boolean) ret).booleanValue();
	}

	private static Object last(Object path)
	{
		return RbtReflection.invokeMethod("getLastPathComponent", path);
	}

	/**
	 * The root's path, or the paths of its children when the root is hidden
	 */
	public Object[] getRoot()
	{
		Object root = RbtReflection.invokeMethod("getRoot", getModel());
		if (root == null)
			return null;
		Class pathClass = RbtReflection.getReturnType("getSelectionPath", theObject);
		// The root path is built through the path class's constructor that takes one Object.
		Object rootPath = RbtReflection.invokeConstructor(pathClass, new Object[] { root }, OBJECT_PARAM);
		// A hidden root is replaced by its children as the top nodes.
		if (RbtReflection.invokeBooleanMethod("isRootVisible", theObject))
			return new Object[] { rootPath };
		Object[] roots = new Object[getChildCount(rootPath)];
		for (int i = 0; i < roots.length; i++)
			roots[i] = getChild(rootPath, i);
		return roots;
	}

	public int getChildCount(Object node)
	{
		return RbtReflection.invokeIntMethod("getChildCount", getModel(), new Object[] { last(node) }, OBJECT_PARAM);
	}

	public Object getChild(Object node, int index)
	{
		Object child = RbtReflection.invokeMethod("getChild", getModel(), new Object[] { last(node), new Integer(index) },
			new Class[] { Object.class, Integer.TYPE });
		// A missing child gives null, not a path.
		return (child != null) ? RbtReflection.invokeMethod("pathByAddingChild", node, new Object[] { child }, OBJECT_PARAM) : null;
	}

	/**
	 * The parent's path; none above the roots
	 */
	public Object getParent(Object node)
	{
		Object parent = RbtReflection.invokeMethod("getParentPath", node);
		// When the root is hidden, a top node's parent would be the root path; it is reported as
		// having no parent, to match getRoot.
		if (parent != null && RbtReflection.invokeMethod("getParentPath", parent) == null
			&& !RbtReflection.invokeBooleanMethod("isRootVisible", theObject))
			return null;
		return parent;
	}

	/**
	 * The text the tree shows for the node
	 */
	public String getNodeImage(Object node)
	{
		int row = RbtReflection.invokeIntMethod("getRowForPath", theObject, new Object[] { node },
			new Class[] { RbtReflection.getReturnType("getSelectionPath", theObject) });
		// The arguments are value, selected, expanded, leaf (no children), row, and focus, which
		// is always false.
		return RbtReflection.invokeStringMethod("convertValueToText", theObject,
			new Object[] { last(node), new Boolean(isSelected(node)), new Boolean(isExpanded(node)),
				new Boolean(getChildCount(node) == 0), new Integer(row), Boolean.FALSE },
			new Class[] { Object.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Boolean.TYPE });
	}

	/**
	 * The node at a point relative to the tree
	 */
	public Object getNodeAtPoint(Point pt)
	{
		return RbtReflection.invokeMethod("getPathForLocation", theObject,
			new Object[] { new Integer(pt.x), new Integer(pt.y) }, new Class[] { Integer.TYPE, Integer.TYPE });
	}

	public boolean isSelected(Object node)
	{
		return isPath("isPathSelected", node);
	}

	public boolean isExpanded(Object node)
	{
		return isPath("isExpanded", node);
	}

	public boolean isVisible(Object node)
	{
		return isPath("isVisible", node);
	}

	public void expandNode(Object node)
	{
		callPath("expandPath", node);
	}

	public void collapseNode(Object node)
	{
		callPath("collapsePath", node);
	}

	public void selectNode(Object node)
	{
		callPath("addSelectionPath", node);
		callPath("scrollPathToVisible", node);
	}

	public void deselectNode(Object node)
	{
		callPath("removeSelectionPath", node);
	}

	public void clearSelections()
	{
		RbtReflection.invokeMethod("clearSelection", theObject);
	}

	public Object[] getSelectedNodes()
	{
		return (Object[]) RbtReflection.invokeMethod("getSelectionPaths", theObject);
	}

	/**
	 * Any selection mode but single tree selection (1) selects several nodes
	 */
	public boolean allowsMultipleSelections()
	{
		Object model = RbtReflection.invokeMethod("getSelectionModel", theObject);
		return RbtReflection.invokeIntMethod("getSelectionMode", model) != 1;
	}

	public boolean isEditable()
	{
		return RbtReflection.invokeBooleanMethod("isEditable", theObject);
	}

	/**
	 * The first step of the action (1 expand, 2 collapse, 4 select,
	 * 8 deselect, 16 extend the selection) that the node still needs: a click
	 * on its expand control or on the node, with control held for 8 and 16.
	 * A partial action when more steps follow; no mouse action when none is needed.
	 */
	public RbtReplayAction getReplayAction(Object node, int action)
	{
		boolean expanded = isExpanded(node);
		boolean selected = isSelected(node);
		int todo = action;
		// Steps that are already done are dropped. Expand goes when the node is expanded or has no
		// children, collapse when it is not expanded, select and extend when it is selected, and
		// deselect when it is not.
		if (expanded || getChildCount(node) == 0)
			todo &= ~IRbtTree.ACTION_EXPAND;
		if (!expanded)
			todo &= ~IRbtTree.ACTION_COLLAPSE;
		if (selected)
			todo &= ~(IRbtTree.ACTION_SELECT | IRbtTree.ACTION_EXTENDSELECT);
		else
			todo &= ~IRbtTree.ACTION_DESELECT;

		RbtReplayAction ra = new RbtReplayAction();
		ra.setDelay(100);
		// With nothing left to do, the action has its delay but no mouse action.
		if (todo == 0)
			return ra;

		// Expanding or collapsing comes first. For example, action 5 on a collapsed, unselected
		// node with children clicks the expand control and is partial; the next call finds the
		// node expanded and clicks to select.
		boolean toggle = (todo & (IRbtTree.ACTION_EXPAND | IRbtTree.ACTION_COLLAPSE)) != 0;
		int mouseAction = RbtReplayAction.MOUSE_CLICK;
		Point pt = getNodePoint(node, toggle);
		if (pt == null && toggle)
		{
			// no expand control known: a double click toggles
			mouseAction = RbtReplayAction.MOUSE_DOUBLECLICK;
			pt = getNodePoint(node, false);
		}
		if (pt == null)
			return null;
		try
		{
			// Control is held only for a click on the node that deselects or extends the
			// selection.
			ra.setMouseAction(mouseAction, RbtReplayAction.MOUSEBUTTON_LEFT, false, !toggle && (todo & (IRbtTree.ACTION_DESELECT | IRbtTree.ACTION_EXTENDSELECT)) != 0, pt, pt);
		}
		catch (RbtReplayAction.IllegalArgumentException e) { /* valid arguments */ }
		// The action is partial only when a toggle leaves select or deselect steps still to do.
		ra.setPartialAction(toggle && (todo & ~(IRbtTree.ACTION_EXPAND | IRbtTree.ACTION_COLLAPSE)) != 0);
		return ra;
	}

	/**
	 * The given mouse action, on the node
	 */
	public RbtReplayAction getReplayAction(Object node, RbtReplayAction action)
	{
		Point pt = getNodePoint(node, false);
		if (pt == null)
			return null;
		try
		{
			// The caller's button and keys are kept; only the points are replaced.
			action.setMouseAction(action.getMouseAction(), action.getMouseButton(), action.getUseShiftKey(),
				action.getUseCtrlKey(), pt, pt);
		}
		catch (RbtReplayAction.IllegalArgumentException e)
		{
			return null;
		}
		return action;
	}

	/**
	 * The screen point of the node's centre, or of its expand control
	 * (known for the basic look and feel only; null for others)
	 */
	private Point getNodePoint(Object node, boolean control)
	{
		Object ui = RbtReflection.invokeMethod("getUI", theObject);
		// The expand control's place is known only when the UI has getRightChildIndent.
		if (control && !RbtReflection.hasMethod("getRightChildIndent", ui))
			return null;
		// The node is scrolled into view first, so its bounds give a point on screen.
		callPath("scrollPathToVisible", node);
		Rectangle bounds = (Rectangle) callPath("getPathBounds", node);
		if (bounds == null)
			return null;
		Point pt = ProxyUtilities.getPointOnScreen(theObject);
		if (control)
			pt.translate(bounds.x - RbtReflection.invokeIntMethod("getRightChildIndent", ui) + 1, bounds.y + bounds.height / 2);
		else
			pt.translate(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
		return pt;
	}

	public Object getVerticalScrollbar()
	{
		return getScrollbar("getVerticalScrollBar");
	}

	public Object getHorizontalScrollbar()
	{
		return getScrollbar("getHorizontalScrollBar");
	}
}
