/*
 * Finds the component under a screen point, either during a tree walk or by descending directly
 * from a given component. During a walk, PreProcessComponent is called for components and
 * PostProcessContainer for containers. The first showing leaf that holds the point wins, and a
 * showing container with children is taken only if no leaf matched first. DirectedSearch instead
 * goes down from a start component through the children that hold the point. Both paths store the
 * match in theObject, cInfo, nCompType and located, which the getters read back, while stats
 * counts the components seen per type.
 */
package rational.robot;

import java.awt.IllegalComponentStateException;
import java.awt.Point;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.RbtReflection;

/*
*********************************************************************************************
*
*	Class: CLocateFromPoint
*
*	Description:
*
*	Finds the component at the specified location
*
*********************************************************************************************
*/
public class CLocateFromPoint extends AComponentSearch
{

	/*
	*********************************************************************************************
	*
	*	Method: IsEmptyParent
	*
	*	Description:
	*
	*	returns true if the component is a known parent type without children, so that
	*	childless parents are taken only as a last resort.
	*
	*********************************************************************************************
	*/
protected boolean IsEmptyParent(Object theObject, int type)
{
	// The type indexes isKnownParent, so it must be within 0..NUM_TYPES-1.
	if( RobotLiterals.isKnownParent[type]  &&  ProxySupport.getChildCount(theObject) == 0 )
		return true;

	return false;
}

	/*
	*********************************************************************************************
	*
	*	Constructor: CLocateFromPoint()
	*
	*********************************************************************************************
	*/
public CLocateFromPoint()
{
	this(0,0);
}

public CLocateFromPoint(int px, int py)
{
	PointX = px;
	PointY = py;
	pt = new Point(px, py);
	int nType;
	int nNumTypes = RobotLiterals.NUM_TYPES;
	// Holds one counter per robot type; getRobotCommand values index it, so they must stay below
	// NUM_TYPES.
	stats = new int[nNumTypes];
	for(nType=0;nType<nNumTypes;nType++)
		stats[nType] = 0;
	theObject = null;
	cInfo = null;
	nCompType = 0;
}

public int PreProcessComponent(Object theObject, rational.robot.CClassInfo cInfo)
{
	int nRet = WALK_CONTINUE;
	int nOrgCompType = cInfo.getRobotCommand();
	// The count is taken before the hit test, so a matched component's count includes itself: the
	// third button seen gives index 3.
	stats[nOrgCompType]++;

	try {
		Object compObj = cInfo.getProxyObject();
		// Only childless components match here; a container that holds the point is left to
		// PostProcessContainer.
		if (	ProxySupport.isShowing(compObj) &&
				ProxySupport.getChildCount( compObj ) == 0 &&
				ProxySupport.isPointInObject( compObj, pt) )
		{
			this.theObject = theObject;
			this.cInfo = cInfo;
			located = Boolean.TRUE;
			nCompType = nOrgCompType;
			nRet = WALK_QUIT;
		}
	} catch (java.awt.IllegalComponentStateException ex) {
	    // A component whose screen location can't be read is treated as a miss, and the walk goes
	    // on.
	    RbtDebug.println("\tScreen loc not available, so not our comp");
	}
	return nRet;
}

public CClassInfo GetClassInfo()
{
	return cInfo;
}

public Object GetObject()
{
	return theObject;
}

public boolean IsLocated()
{
	return located.booleanValue();
}

public int GetComponentIndex()
{
	// Only PreProcessComponent increments stats, so after a container or directed match this is
	// the count of leaves of that type seen so far.
	return stats[nCompType];
}

public int PostProcessContainer(Object theObject, rational.robot.CClassInfo cInfo)
{
	int nRet = WALK_CONTINUE;

	try {
		Object compObj = null;
		// The located check keeps a leaf found earlier from being replaced by the container around
		// it.
		if (!located.booleanValue() && ProxySupport.isShowing(compObj = cInfo.getProxyObject()) && ProxySupport.getChildCount( compObj ) != 0 &&
			ProxySupport.isPointInObject( compObj, pt) )
		{
			this.theObject = theObject;
			this.cInfo = cInfo;
			located = Boolean.TRUE;
			nCompType = cInfo.getRobotCommand();
			nRet = WALK_QUIT;
		}
	} catch (IllegalComponentStateException ex) {
	    RbtDebug.println("\tScreen loc not available, so not our container");
	}
	return nRet;
}

public int GetComponentType()
{
	return nCompType;
}

public void DirectedSearch(CClassInfo inClassInfo)
{
	if (RbtDebug.DEBUG) RbtDebug.println("\tDirSearch check if container");

	CClassInfo parentClassInfo = inClassInfo;
	Object parent = parentClassInfo.getProxyObject();
	// With no proxy object, the previous result is left as it was.
	if( parent == null )
		return;
	int parentcomptype = parentClassInfo.getRobotCommand();
	int child_comptype = 0;

	if (RbtDebug.DEBUG) {
	    RbtDebug.println("\tType["+RobotLiterals.GetCompTypeImage(parentcomptype) + "]");
	    RbtDebug.println("\tchild count = "+ProxySupport.getChildCount(parent));
	}
	int children;
	// Each pass picks one child that holds the point and makes it the new parent; the loop ends at
	// a childless parent or when no child qualifies.
	while( (children = ProxySupport.getChildCount(parent)) != 0  )
	{
	    if (RbtDebug.DEBUG) RbtDebug.println("\tparent "+ RbtReflection.getClassName(parentClassInfo.getComponent()) + " type["+RobotLiterals.GetCompTypeImage(parentcomptype) + "]");

		int i;
		for( i=0; i<children; i++ )
		{
			Object child = ProxySupport.getChild( parent, i );
			// Skips a child that is the parent's own component, so the descent never picks the
			// parent again.
			if( child == parentClassInfo.getComponent() )
			{
				continue;
			}
			CClassInfo childClassInfo = JavaClassMapper.GetCompInfo(child);

			Object childObj = childClassInfo.getProxyObject();
			child_comptype = childClassInfo.getRobotCommand();
			boolean inBounds = false;
			boolean isVisible = ProxySupport.isShowing(childObj);
			if (isVisible) inBounds = ProxySupport.isPointInObject( childObj, pt);
		    if (RbtDebug.DEBUG) RbtDebug.println("\t\tchild "+ RbtReflection.getClassName(child) + " type["+RobotLiterals.GetCompTypeImage(child_comptype) +"]");
			if( child_comptype != IRbtBase.JAVA_IGNORE  &&  inBounds  &&  isVisible )
			{
				// An empty known parent is passed over unless it is the last child: with children
				// A (an empty panel) and B both holding the point, B is chosen, but if the empty
				// panel is last it is taken.
				if( i == children-1 || !IsEmptyParent(childObj, child_comptype) )
				{
					parentClassInfo = childClassInfo;
					parent = childObj;
					parentcomptype = child_comptype;
					break;
				}
			}
		}
		// The for loop ran out without a break, so no child holds the point and the current parent
		// is the answer.
		if( i == children )
			break;
	} // while has children

	theObject = parentClassInfo.getComponent();
	located = new Boolean(theObject != null );
	cInfo = parentClassInfo;
	nCompType = parentcomptype;
}

	/*
	*********************************************************************************************
	*
	*	Member variables
	*
	*********************************************************************************************
	*/
private Boolean located = Boolean.FALSE;
Boolean bParentIsShowing = Boolean.TRUE;
int PointX;
int PointY;
Point pt;
int stats[];
Object theObject;
CClassInfo cInfo;
int nCompType;

}
