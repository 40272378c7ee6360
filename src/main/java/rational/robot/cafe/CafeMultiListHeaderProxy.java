/*
 * Adapts a CafeMultiListHeader to IRbtBase and IRbtTableHeader by forwarding calls to the header
 * given through setObject. Only getRobotCommand answers itself, with USE_DEFAULT. setObject must
 * run before any other method, because each forwarding method dereferences m_header.
 */
package rational.robot.cafe;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtTableHeader;

public class CafeMultiListHeaderProxy implements IRbtBase,IRbtTableHeader{
	private CafeMultiListHeader m_header = null;

    public Rectangle getHeaderRectangle(int column) {
		return m_header.getHeaderRectangle(column);
	}
	
	public boolean hasFocus() {
		return m_header.hasFocus();
	}
	
	public boolean isPointInObject(Point point) {
		return m_header.isPointInObject(point);
	}
	
	public boolean isEnabled() {
		return m_header.isEnabled();
	}
	
	public boolean isShowing() {
		return m_header.isShowing();
	}
	
	public Object getParent() {
		return m_header.getParent();
	}
	
	public int getColumnCount() {
		return m_header.getColumnCount();
	}
	
	public String getColumnName(int column){
		return m_header.getColumnName(column);
	}
	
	public String getProgrammaticName(boolean full) {
		return m_header.getProgrammaticName(full);
	}
	
	public boolean isValidProperty(String name, String value, boolean full) {
		return m_header.isValidProperty(name,value,full);
	}
	
	public int columnAtPoint(Point point) {
		return m_header.columnAtPoint(point);
	}
	
	public String getToolTip() {
		return m_header.getToolTip();
	}
	
	public int getRobotCommand(){
		return IRbtBase.USE_DEFAULT;
	}
	
	public String getLabel() {
		return m_header.getLabel();
	}
	
    public Rectangle getScreenRectangle() {
		return m_header.getScreenRectangle();
	}
	
	/**
	 * The cast throws ClassCastException for anything other than a CafeMultiListHeader.
	 */
	public void setObject(Object obj) {
		m_header = (CafeMultiListHeader)obj;
	}
}
