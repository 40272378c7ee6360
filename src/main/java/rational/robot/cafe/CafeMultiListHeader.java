/*
 * Exposes the heading row of a multi-column list as its own component. Column count and column
 * names come from reflective calls on the wrapped list. Name, tooltip, label, enabled, showing and
 * focus state are delegated to a CafeMultiListProxy created on demand over the same list. Geometry
 * is computed here: column widths come from the differences of cumulative column sizes, the first
 * visible column from the horizontal scrollbar's value, and the header height from the heading
 * font metrics.
 */
package rational.robot.cafe;

import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.CClassInfo;
import rational.robot.JavaClassMapper;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.RbtProxyDebug;
import rational.robot.openapi.RbtReflection;

/**
  * Exposes the header of a MultiList (m_MultiList) as a separate object.
  */
public class CafeMultiListHeader{
	/**
	 * Target of every reflective call in this class and the object the helper proxy is bound to.
	 */
	Object  m_MultiList   = null;
	/**
	 * Created on first use by getMultiListProxy and reused afterwards.
	 */
	CafeMultiListProxy m_MultiListProxy = null;
	
	public CafeMultiListHeader(Object multiList) {
		m_MultiList  = multiList;
	}

	public int getColumnCount() {
        return RbtReflection.invokeIntMethod("getNumberOfCols",m_MultiList);
	}
	
	public Object getParent() {
		return m_MultiList;
	}

	/**
	 * the first visible column is the horizontal scrollbar position
	 */
	protected int getFirstColumn() {
		return getScrollbarPosition(false);
	}
	
	public String getColumnName(int column){
        Object[] args = {new Integer(column)};
        Class[] types = {Integer.TYPE};
        return RbtReflection.invokeStringMethod("getHeading",m_MultiList,args,types);
	}
	
	public String getProgrammaticName(boolean full) {
		return getMultiListProxy().getProgrammaticName(full);
	}
	
	public boolean isValidProperty(String name, String value, boolean full) {
		return true;
	}
	
	/**
	 * Starts one before the first visible column and adds column widths until the running edge
	 * passes point.x or the last column is reached. With first column 0 and widths 50, 30, 40,
	 * point.x 60 gives 1. A negative point.x returns getFirstColumn() - 1.
	 */
	public int columnAtPoint(Point point) {
		int index = getFirstColumn() - 1;
		int x = 0;
		while(point.x >= x && index < getColumnCount() - 1){
			index++;
			x += this.getColumnWidth(index);
		}
		return index;
	}
	
	/**
	 * column width as the difference of the cumulative column sizes
	 */
	private int getColumnWidth(int column){
        int ret;
        Object[] args = {new Integer(column)};
        Class[] types = {Integer.TYPE};
        ret = RbtReflection.invokeIntMethod("getColumnSize",m_MultiList,args,types);
		if (column != 0) {
			args = new Object[]{new Integer(column-1)};
            ret = ret - RbtReflection.invokeIntMethod("getColumnSize",m_MultiList,args,types);
		}
		return ret;
	}
	
	private CafeMultiListProxy getMultiListProxy(){
		if (m_MultiListProxy == null) {
			m_MultiListProxy = new CafeMultiListProxy();
			m_MultiListProxy.setObject(m_MultiList);
		}
		return m_MultiListProxy;
	}
	
	/**
	 * Reads the value of the matching scrollbar's proxy, or 0 when no such scrollbar child exists.
	 */
	protected int getScrollbarPosition(boolean vert){
	    CClassInfo sb = getScrollbar(vert);
		if (sb != null) {                                  
            return RbtReflection.invokeIntMethod("getValue", sb.getProxyObject());
		}
		return 0;
	}
	
	/**
	 * Walks the list proxy's children, skipping header objects, and maps each through
	 * JavaClassMapper.GetCompInfo. It returns the first scrollbar whose orientation matches:
	 * vertical when vert is true, horizontal otherwise. It returns null when none matches.
	 */
	protected CClassInfo getScrollbar(boolean vert) {
		int count = getMultiListProxy().getChildCount();
		Object obj = null;		
        for (int i = 0; i < count;i++) {
			obj = getMultiListProxy().getChild(i);
			if (! (obj instanceof CafeMultiListHeader)) {
                CClassInfo info = JavaClassMapper.GetCompInfo(obj);
				if (info.getRobotCommand() == IRbtBase.JAVA_SCROLLBAR) {
                    boolean horiz = RbtReflection.invokeBooleanMethod("isHorizontal", info.getProxyObject());
					if ((vert && !horiz) || (!vert && horiz) ) {
						return info;
					}
				}
			}
		}
		return null;		
	}

    /**
     * Height is font height plus leading plus 7. Without a heading font or metrics this falls back
     * to 16 + 0 + 7 = 23.
     */
    public int getHeaderHeight() {
        int headerHeight = 16;
        int leading = 0;
        Object headerFont = RbtReflection.invokeMethod("getHeadingFont", m_MultiList);
        if (headerFont != null) {
            Object[] args = {headerFont};
            Class[] types = {RbtReflection.loadClass("java.awt.Font")};
            Object obj = RbtReflection.invokeMethod("getFontMetrics",m_MultiList,args,types);
            if (obj != null) {
				FontMetrics fm = (FontMetrics)obj;
				headerHeight = fm.getHeight();
                leading = fm.getLeading();
			}
		}
		return headerHeight+leading + 7;
	}
	
	public String getToolTip() {
		return getMultiListProxy().getToolTip();
	}
	
	public String getLabel() {
		return getMultiListProxy().getLabel();
	}
	
	/**
	 * the multilist screen rectangle limited to the header height
	 */
    public Rectangle getScreenRectangle() {
        Rectangle rec = getMultiListProxy().getScreenRectangle();
        if (rec == null)
            return null;
        // Overwriting the height of the list's rectangle keeps only the band at its top where the
        // headings are drawn.
        rec.height = getHeaderHeight();
		RbtProxyDebug.println(new StringBuffer().append("\tHeader Rect[").append(rec.x).append(","
							+ rec.y).append(","
							+ rec.width).append("," 
							+ rec.height).append("]").toString());
		return rec;
	}
	
	
	/** returns the Rectangle of the header cell for specified column.
	 */
    public Rectangle getHeaderRectangle(int column){
        // Coordinates are relative to the header. x sums the widths from the first visible column
        // up to column, so a column at or before the first visible one gets x 0.
        Rectangle rect = new Rectangle();

		rect.x  = 0;
		for (int c = getFirstColumn(); c < column; c++)
			rect.x += getColumnWidth(c);
		rect.y  = 0;
		rect.height = getHeaderHeight();
		rect.width = getColumnWidth(column);
		return rect;
	}
	
	public boolean isEnabled() {
		return getMultiListProxy().isEnabled();
	}
	
	public boolean isShowing() {
		return getMultiListProxy().isShowing();
	}
	
	public boolean isPointInObject(Point point) {
        Rectangle rect = getScreenRectangle();
		// Both edges count as inside on each axis.
		if (rect != null && (point.x >= rect.x && point.x <= rect.x + rect.width) && (point.y >= rect.y && point.y <= rect.y + rect.height))
			return true;
		return false; 
	}
	
	public boolean hasFocus() {
		return getMultiListProxy().hasFocus();
	}
	
	
	public String getClassPurpose() {
		return "Robot created class; explicitly exposes MultiList header data.";
	}
}
