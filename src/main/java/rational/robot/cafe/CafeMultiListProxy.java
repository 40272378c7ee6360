/*
 * Exposes a multi-column list component to the robot's list-view, scrollbar-locator and container
 * interfaces by calling the list's methods by name on theObject. Its children are the list's own
 * AWT components followed by a header child while the heading is visible, and getChildCount and
 * getChild must agree on that layout. getScrollbar walks the same child sequence to find
 * scrollbars, whose values give the top row and first column.
 */
package rational.robot.cafe;

import rational.robot.CClassInfo;
import rational.robot.JavaClassMapper;
import rational.robot.awt.AwtContainerProxy;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtListView;
import rational.robot.openapi.IRbtScrollBarLocator;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class CafeMultiListProxy extends AwtContainerProxy
	implements IRbtListView, IRbtScrollBarLocator, IRbtContainer, IRbtBase
{
    /**
     * Created on the first request for the header slot by getChild, then reused for every later
     * call; it wraps the same theObject.
     */
    CafeMultiListHeader m_Header = null;

    //return indexed children from theObject components which are its
    //visible children, then followed by the header object. 
    public Object getChild(int inx)
    {
		int componentCount = RbtReflection.invokeIntMethod("getComponentCount", theObject);
		// Indices below componentCount map onto the list's own components, and index
		// componentCount is the header slot; with three components, index 3 is the header and
		// index 4 gives null.
		if(inx < componentCount)
		{
			Class p[] = {int.class};
			Object a[] = {new Integer(inx)};
			return RbtReflection.invokeMethod("getComponent", theObject, a, p);
		}
		else if(inx == componentCount) 
		{
	 	    // The header slot answers only while the heading is visible, matching the extra count
	 	    // getChildCount adds; otherwise the index falls through to null.
	 	    if(isHeadingShowing()) 
	 	    {
				if(m_Header == null) 
				{
				    m_Header = new CafeMultiListHeader(theObject);
				}		
	    	        return m_Header;
	    	    }
	    }
	    return null;
    }

    
    public Object getVerticalScrollbar()
    {
		CClassInfo ci;
	
		ci = getScrollbar( true );
		if ( ci != null )
			return ci.getComponent();
		return null;
    }
	

    /**
     * Get the scrollbar running vertically or horizontally.
     *
     * @param bVertical boolean  true if vertical, false if horizontal
     * @return CClassInfo  class info for scrollbar, null if none
     */
    protected CClassInfo getScrollbar( boolean bVertical )
    {
		CClassInfo ci;
		int n, nCount;
		Object scrollbar;
	
		// Visits children in getChild order, so the header slot comes last; the first scrollbar
		// with the requested orientation wins, and null means none matched.
		for ( n=0, nCount = getChildCount(); n < nCount; n++ )
		{
			scrollbar = getChild( n );
			ci = JavaClassMapper.GetCompInfo( scrollbar );
			// If scrollbar (robot command 10)...
			if ( ci.getRobotCommand() == IRbtBase.JAVA_SCROLLBAR )
			{
				// Chk orientation...
				boolean bHoriz = RbtReflection.invokeBooleanMethod("isHorizontal", ci.getProxyObject());
				// Orientation is read from the scrollbar's own proxy object, so a vertical request
				// skips horizontal bars and the reverse.
				if ( bVertical && !bHoriz )
					return ci;
				else if ( !bVertical && bHoriz )
					return ci;
			}
		}
	
		return null;
    }

    protected int getHeadingHeight()
    {
		// Fallback when no heading font or font metrics are returned, giving 16 + 0 + 7 = 23.
		int height = 16;
		int leading = 0;
	
		Object font = RbtReflection.invokeMethod("getHeadingFont", theObject);
		if(font != null)
		{
			Object[] a = {font};
			Class[] m = {RbtReflection.loadClass("java.awt.Font")};
			Object fm = RbtReflection.invokeMethod("getFontMetrics", theObject, a, m);
			if(fm != null)
			{
				height = RbtReflection.invokeIntMethod("getHeight", fm);
				leading = RbtReflection.invokeIntMethod("getLeading", fm);
			}
		}
		// Adds 7 pixels to line height plus leading; for example, height 13 and leading 2 give 22.
		return height + leading + 7;
    }
	
    public int getRowCount()
    {
		return RbtReflection.invokeIntMethod("getNumberOfRows", theObject);
    }
	
    public int getColumnCount()
    {
		return RbtReflection.invokeIntMethod("getNumberOfCols", theObject);
    }
	
    protected boolean isHeadingShowing()
    {
		return RbtReflection.invokeBooleanMethod("isHeadingVisible", theObject);
    }

    public String getColumnName(int iCol)
    {
		Class m[] = {int.class};
		Object a[] = {new Integer(iCol)};
		return RbtReflection.invokeStringMethod("getHeading", theObject, a, m);
    }

    protected int getFirstColumn()
    {
		// The horizontal scrollbar value is taken as the first visible column, and it is 0 when no
		// horizontal scrollbar exists; getTopRow reads the vertical one the same way.
		return getScrollbarPosition(false);		
    }
	
    public boolean hasHeader()
    {
		// Reports a header even when isHeadingShowing is false, unlike getChildCount and getChild.
		return true;
    }

    public Object getHorizontalScrollbar()
    {
		CClassInfo ci;
	
		ci = getScrollbar( false );
		if ( ci != null )
			return ci.getComponent();
		return null;
    }

    protected int getTopRow()
    {
		return getScrollbarPosition(true);		
    }

    public String getItemImage(int itemIndex)
    {
		Object a[] = {new Integer(itemIndex), new Integer(0)};
		Class  m[] = {int.class, int.class};
		// Column 0 of the row supplies the item text.
		return RbtReflection.invokeStringMethod("getCellText", theObject, a, m);
    }

    public int getItemCount()
    {
		return RbtReflection.invokeIntMethod("getNumberOfRows", theObject);
    }


    //Overridden method does not check theObject instanceof JMultiList
    public String getCellImage(int iRow, int iCol)
    {
		Object a[] = {new Integer(iRow), new Integer(iCol)};
		Class m[] = {int.class, int.class};
		return RbtReflection.invokeStringMethod("getCellText", theObject, a, m);
    }

    //Overridden method does not check theObject instanceof JMultiList
    public int getChildCount()
    {
		int compCount = RbtReflection.invokeIntMethod("getComponentCount", theObject);
    	// The extra count must stay in step with getChild, which answers index componentCount only
    	// while the heading is visible.
    	if (isHeadingShowing())
		{
			return (compCount+1); // compensate for header
		}
		else
		{
			return compCount;
		}
    }


    public void clearSelectedIndices(int[] sel)
    {
		Class m[] = {int.class};
		// Deselects each row with its own call; an empty array does nothing.
		for(int i=0; i<sel.length; i++)
		{
			Object a[] = {new Integer(sel[i])};
			RbtReflection.invokeMethod("deselectRow", theObject, a, m);
		}
    }
    
    public void clearSelectedIndices()
    {
		RbtReflection.invokeMethod("deselectAll", theObject);
    }
	
    
    protected int getCellHeight()
    {
		// Unlike getHeadingHeight, adds neither leading nor padding, and falls back to 16 when the
		// cell font or metrics are missing.
		int height = 16;
		Object font = RbtReflection.invokeMethod("getCellFont", theObject);
		if(font != null)
		{
			Object a[] = {font};
			Class  m[] = {RbtReflection.loadClass("java.awt.Font")};
			Object fm = RbtReflection.invokeMethod("getFontMetrics", theObject, a, m);
			if(fm != null)
			{
				height = RbtReflection.invokeIntMethod("getHeight", fm);
			}
			
		}
		return height;
    }

    
    protected int getScrollbarPosition( boolean bVertical )
    {
		int pos = 0;
		CClassInfo ci;
	
		ci = getScrollbar( bVertical );
		if ( ci != null )
		{
			pos = RbtReflection.invokeIntMethod("getValue", ci.getProxyObject());
		}
	
		return pos;
    }
	
    
    public int[] getSelectedIndices()
    {
		Object rows = RbtReflection.invokeMethod("getSelectedRows", theObject);
		// The result is cast straight to int[], so getSelectedRows must return an int array.
		if(rows != null) return (int[]) rows;
		else return null;
    }

    
    public void setSelectedIndices( int[] selectedRows )
    {
		Class m[] = {int.class};
		// Selects rows one at a time without deselecting any first.
		for ( int i = 0; i < selectedRows.length; i++ )
		{
			Object a[] = {new Integer(selectedRows[i])};
			RbtReflection.invokeMethod("selectRow", theObject, a, m);
		}
    }


    public boolean getAllowsMultipleSelections()
    {
		return RbtReflection.invokeBooleanMethod("isMultipleMode", theObject);
    }


    public RbtReplayAction getReplayAction(int[] rows, boolean bBounds, boolean bControl )
    {
		if(isHeadingShowing())
			getHeadingHeight();
		return null;	
    }
}
