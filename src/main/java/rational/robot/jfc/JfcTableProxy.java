package rational.robot.jfc;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Hashtable;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtTable;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;

/**
 * The Proxy for Swing tables (JTable). Points and cell rectangles are
 * relative to the proxy's screen rectangle, which is the viewport's when the
 * table is larger than its scroll pane's view.
 */
public class JfcTableProxy extends JfcBaseProxy implements IRbtTable, IRbtBase
{
	private static final Class[] CELL_PARAMS = { Integer.TYPE, Integer.TYPE };

	/**
	 * Where the table lies from the proxy's screen rectangle
	 */
	private Point getTableOffset()
	{
		Point table = ProxyUtilities.getPointOnScreen(theObject);
		Rectangle rect = getScreenRectangle();
		if (rect != null)
			table.translate(-rect.x, -rect.y);
		return table;
	}

	private Object[] cell(int row, int column)
	{
		return new Object[] { new Integer(row), new Integer(column) };
	}

	public Rectangle getCellRectangle(int row, int column)
	{
		Rectangle rect = (Rectangle) RbtReflection.invokeMethod("getCellRect", theObject,
			new Object[] { new Integer(row), new Integer(column), Boolean.TRUE },
			new Class[] { Integer.TYPE, Integer.TYPE, Boolean.TYPE });
		if (rect != null)
		{
			Point offset = getTableOffset();
			rect.translate(offset.x, offset.y);
		}
		return rect;
	}

	public boolean isCellEditable(int row, int column)
	{
		return RbtReflection.invokeBooleanMethod("isCellEditable", theObject, cell(row, column), CELL_PARAMS);
	}

	public int columnAtPoint(Point pt)
	{
		return atPoint("columnAtPoint", pt);
	}

	public int rowAtPoint(Point pt)
	{
		return atPoint("rowAtPoint", pt);
	}

	private int atPoint(String method, Point pt)
	{
		Point offset = getTableOffset();
		Point onTable = new Point(pt.x - offset.x, pt.y - offset.y);
		Object ret = RbtReflection.invokeMethod(method, theObject, new Object[] { onTable }, new Class[] { Point.class });
		return (ret != null) ? ((Integer) ret).intValue() : -1;
	}

	public int getRowCount()
	{
		return RbtReflection.invokeIntMethod("getRowCount", theObject);
	}

	public int getColumnCount()
	{
		return RbtReflection.invokeIntMethod("getColumnCount", theObject);
	}

	public String getColumnName(int column)
	{
		return RbtReflection.invokeStringMethod("getColumnName", theObject, new Object[] { new Integer(column) },
			new Class[] { Integer.TYPE });
	}

	public String getValueAt(int row, int column)
	{
		Object value = RbtReflection.invokeMethod("getValueAt", theObject, cell(row, column), CELL_PARAMS);
		return (value != null) ? value.toString() : "";
	}

	/**
	 * The columns, at most 3, whose cells in the row are not editable and not
	 * empty; CompOpTable passes the row, as WfcDataGridProxy reads it
	 */
	public int[] getKeyColumns(int row)
	{
		int[] keys = new int[3];
		int count = 0;
		int columns = getColumnCount();
		for (int i = 0; i < columns && count < 3; i++)
			if (!isCellEditable(row, i) && getValueAt(row, i).length() != 0)
				keys[count++] = i;
		if (count == 0)
			return null;
		int[] ret = new int[count];
		System.arraycopy(keys, 0, ret, 0, count);
		return ret;
	}

	/**
	 * True when no two rows have the same values in the key columns (all
	 * those given: CompOpTable passes the row as the second argument)
	 */
	public boolean keysAreKnownToBeUnique(int[] keyColumns, int numberKeyColumns)
	{
		Hashtable seen = new Hashtable();
		int rows = getRowCount();
		for (int row = 0; row < rows; row++)
		{
			StringBuffer key = new StringBuffer();
			for (int n = 0; n < keyColumns.length; n++)
				key.append(getValueAt(row, keyColumns[n])).append('\t');
			if (seen.put(key.toString(), key) != null)
				return false;
		}
		return true;
	}
}
