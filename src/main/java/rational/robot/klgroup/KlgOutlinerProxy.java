package rational.robot.klgroup;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtTree;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/*
 * Klg Outliner (tree) Proxy.
 */
public class KlgOutlinerProxy	
	extends KlgBaseProxy	
	implements IRbtTree, IRbtBase 	
{

/**
 * getChild method comment.
 */
public Object getChild(Object object, int nIndex) 
{
	// Returns null when the node reports no children or nIndex is at or past the end of its
	// children vector.
	Object	base;
	
	base = RbtReflection.invokeMethod("getChildren", object);
	if (base != null)
	{
		Vector	v;
		
		v		= (Vector)base;
		if (nIndex < v.size())
		{
			return v.elementAt(nIndex);
		}
	}
	return null;
}
/**
 * getReplayAction method comment.
 */
public RbtReplayAction getReplayAction(Object object, RbtReplayAction rra) 
{
	/* 
	 * Currently not implemented
	 */
	return null;
}
/**
 * getNodeImage method comment.
 */
public String getNodeImage(Object object) 
{
	/* Hand back the node's label text */
	return RbtReflection.invokeStringMethod("getLabelString", object);
}	
/**
 * getParent method comment.
 */
public Object getParent(Object objNode) 
{

	return RbtReflection.invokeMethod("getParent", objNode);
}
/**
 * getNodeAtPoint method comment.
 */
public Object getNodeAtPoint(Point point) 
{
	Vector			vec;
	int				i;
	Object		node = null;
	Rectangle		bounds = new Rectangle(0, 0, 0, 0);
	Object[]		objParams;
	Class[]			objTypes;

	// Parameter types for the reflective getBounds(JCOutlinerNode, Rectangle) call, which fills
	// the passed Rectangle in place.
	objTypes = new Class[2];

	vec = getVisibleNodes();
	i = vec.size();

	objTypes[0] = RbtReflection.loadClass("jclass.bwt.JCOutlinerNode");
	objTypes[1] = bounds.getClass();

	// Node bounds do not include the list header
	int header = getHeaderHeight();
	// Only the vertical position is compared, so any x inside the outliner matches the row at that
	// height. Example: header 20 and point.y 45 give pointY 25.
	int pointY = point.y - header;	
	
	//	Loop through all visible Nodes until one contains the point
	for( int ct = 0; ct < i; ct++ ) {	
		// Cleared before each call so one node's bounds never carry over to the next.
		bounds.setBounds(0, 0, 0, 0);
		node = vec.elementAt(ct);
		objParams = new Object[2];
		objParams[0] = node;
		objParams[1] = bounds;
		RbtReflection.invokeMethod("getBounds", theObject, objParams, objTypes);
		// Found it !
		if (pointY >= bounds.y && pointY <= bounds.y + bounds.height) 
		{
			// Both row edges are inclusive, so a point on the line shared by two rows returns the
			// earlier node in visible order.
			return node;
		}
	}
	return null;
}	
/*
 * isExpanded method comment.
 */
public boolean isExpanded(Object object) 
{
	int	nState;
	int	nCollapsed;
	
	// Any state other than FOLDER_CLOSED counts as expanded.
	nState = RbtReflection.invokeIntMethod("getState", object);
	nCollapsed = RbtReflection.getStaticIntField("FOLDER_CLOSED", RbtReflection.loadClass("jclass.bwt.BWTEnum"));
	if (nState == nCollapsed)
	{
		return false;
	}
	return true;
}	
/**
 * isSelected method comment.
 */
public boolean isSelected(Object theNode) 
{
	Object[]	objNodes;
	int		nCt;
	
	objNodes = getSelectedNodes();
	if (objNodes != null) 
	{
		for (nCt = 0; nCt < objNodes.length; nCt ++) 
		{
			// Identity comparison: the node must be the same object the outliner reports as
			// selected.
			if (objNodes[nCt] == theNode) 
			{
				return true;
			}
		}
		return false;
	}
	return false;
}
/**
 * collapseNode method comment.
 */
public void collapseNode(Object object) 
{
	int		nCollapsed;
	
	// Collapsing sets the node state to FOLDER_CLOSED, then the outliner is repainted so the
	// change shows.
	nCollapsed = RbtReflection.getStaticIntField("FOLDER_CLOSED", RbtReflection.loadClass("jclass.bwt.BWTEnum"));
	RbtReflection.invokeMethod(
								"setState", 
								object,
								new Object[] {new Integer(nCollapsed)},
								new Class[] {int.class});
	RbtReflection.invokeMethod("repaint", theObject);
}	
/**
 * selectNode method comment.
 * NOT IMPLEMENTED
 */
public void selectNode(Object object) 
{
	/* Not implemented
	 */
}	
/**
 * clearSelections method comment.
 * NOT IMPLEMENTED
 */
public void clearSelections() 
{
	/* Not implemented
	 */
}	
/**
 * deselectNode method comment.
 */
public void deselectNode(Object object) 
{
	/* Not implemented
	 */
}	
/**
 * getRoot method comment.
 */
public Object[] getRoot() 
{
	Object	base;
	
	base		= RbtReflection.invokeMethod("getRootNode", theObject);
	// Always a one-element array, holding null if the outliner returns no root node.
	return new Object[] {base};
}
/**
 * getVisibleNodes method comment.
 */
protected Vector getVisibleNodes() 
{
	Object	base;
	
	base			= RbtReflection.invokeMethod("getVisibleNodes", theObject);
	if (base != null)
	{
		return (Vector)base;
	}
	// An empty vector instead of null lets callers loop over the result without a check.
	return new Vector();
}
/**
 * getChildCount method comment.
 */
public int getChildCount(Object theNode) 
{
	Object	base;
	
	base				= RbtReflection.invokeMethod("getChildren", theNode);
	if (base != null)
	{
		return ((Vector)base).size();
	}
	return 0;
}
/**
 * Get Tree(base) node point, then offset by the location of the top Outliner
 * @param theNode to find
 * @param useLeft true->left edge, false->Center
 * @return screen point of the node
 */
private Point getPoint(Object theNode, boolean useLeft) 
{
	Point		pointTop;
	Rectangle	rectNode;
	Object[]	objParams;
	Class[]		objTypes;
	int			x;
	int			y;
	int			h;	

	pointTop = ProxyUtilities.getPointOnScreen(theObject);
	rectNode = new Rectangle(0, 0, 0, 0);
	objParams	= new Object[2];
	objParams[0] = theNode;
	objParams[1] = rectNode;
	objTypes	= new Class[2];
	objTypes[0] = RbtReflection.loadClass("jclass.bwt.JCOutlinerNode");
	objTypes[1] = rectNode.getClass();
	RbtReflection.invokeMethod("getBounds", theObject, objParams, objTypes);	
	if (useLeft == true)
	{
		// Left mode aims half a row height left of the node's x, where the knob sits. Example:
		// outliner screen x 100, node x 40, height 16 give x 132.
		x = pointTop.x + rectNode.x - rectNode.height / 2;
	}
	else
	{
		x = pointTop.x + rectNode.x + rectNode.width / 2;
	}
	
	/* The node bounds is specific to the outliner, but does not include the list header
	 */
	h = getHeaderHeight();
	// Node bounds exclude the header, so its height is added back; y is the row's vertical middle.
	// Example: top 200, node y 32, header 20, height 16 give 260.
	y = pointTop.y + rectNode.y  + h + rectNode.height / 2;
	return new Point(x, y);
}	
/**
 * getReplayAction method comment.
 */
public RbtReplayAction getReplayAction(Object objTree, int iWhat) 
{
	boolean	expand;
	boolean	collapse;
	boolean select;
	boolean deselect;	

	// Each flag is set only when the request would change the node, so expanding an already
	// expanded node yields no action.
	expand		= ( (iWhat & IRbtTree.ACTION_EXPAND) != 0) && ! isExpanded(objTree);
	collapse		= ( (iWhat & IRbtTree.ACTION_COLLAPSE) != 0) &&  isExpanded(objTree);
	select		= ( (iWhat & IRbtTree.ACTION_SELECT) != 0) && ! isSelected(objTree);
	deselect		= ( (iWhat & IRbtTree.ACTION_DESELECT) != 0) &&   isSelected(objTree);
	// Both an expansion change and a selection change are replayed as one double click on the
	// item.
	if ((expand || collapse) && (select || deselect))
	{ 
		// Expand/collapse and select item, need 2
		return Replay(RbtReplayAction.MOUSE_DOUBLECLICK, getPoint(objTree, false));	// Item
	}
	if (expand || collapse)
	{ 
		// Replay at knob
		return Replay(RbtReplayAction.MOUSE_CLICK, getPoint(objTree, true));	// Knob
	} 
	if (select || deselect)
	{ 
		// Select item
		return Replay(RbtReplayAction.MOUSE_CLICK, getPoint(objTree, false));	// Item
	} 
	// Nothing requested would change the node's state.
	return null;
}
/**
 * expandNode method comment.
 */
public void expandNode(Object theNode) 
{
	int		nExpanded;
	
	// Expanding uses FOLDER_OPEN_ALL, then repaints the outliner.
	nExpanded = RbtReflection.getStaticIntField("FOLDER_OPEN_ALL", RbtReflection.loadClass("jclass.bwt.BWTEnum"));
	RbtReflection.invokeMethod(
								"setState", 
								theNode,
								new Object[] {new Integer(nExpanded)},
								new Class[] {int.class});
	RbtReflection.invokeMethod("repaint", theObject);
}
/*
 * isVisible method comment.
 */
public boolean isVisible(Object objNode) 
{
	Vector		vec;
	Object		obj;
	int			i;
	int			ct;
	
	vec = getVisibleNodes();
	i = vec.size();
	for( ct = 0; ct < i; ct++ ) 
	{
		// Found it !
		obj = vec.elementAt(ct);
		if (objNode == obj)
		{
			return true;
		}
	}
	return false;
}
/**
 * isEditable method comment.
 */
public boolean isEditable() 
{
	return true;
}
/**
 * allowsMultipleSelections method comment.
 */
public boolean allowsMultipleSelections() {
	return ( RbtReflection.invokeBooleanMethod("getAllowMultipleSelections", theObject));
}
/**
 * header height, zero if no header 
 * part of recover tree node to screen math
 * @return int
 */
private int getHeaderHeight() {
	Object		objHeader;
	Dimension	dimHead;
	
	int			h = 0;
	
	// Zero when there is no header or its size cannot be read, so point math then uses node bounds
	// unchanged.
	objHeader = RbtReflection.invokeMethod("getHeader", theObject);
	dimHead = ProxyUtilities.getSize(objHeader);
	if (dimHead != null)
	{
		h = dimHead.height;
	}
	return h;
}
/**
 * getSelectedNodes method comment.
 */
public Object[] getSelectedNodes() 
{
	Object	base;
	
	// null rather than an empty array when nothing is reported; isSelected treats both as not
	// selected.
	base = RbtReflection.invokeMethod("getSelectedNodes", theObject);
	if (base != null) 
	{
		return (Object[])base;
	}
	return null;
}

private RbtReplayAction Replay(int iAction, Point screen )  
{
	RbtReplayAction replay;
	replay = null;
	// Press and release share one screen point; any Throwable while building the action yields
	// null instead of propagating.
	if (screen != null) 
	{
		try 
		{
			replay = new RbtReplayAction();
            replay.setMouseAction(iAction,  RbtReplayAction.MOUSEBUTTON_LEFT, false, false, screen, screen);
            replay.setDelay(50);
            replay.setPartialAction(false);
		}
		catch (Throwable tt) 
		{
			replay = null;
		}
	}
	return replay;
}
}
