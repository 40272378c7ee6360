package rational.robot.openapi;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Interface for table headers.
 * 
 * @keywords interface table header
 */
public abstract interface IRbtTableHeader extends IRbtBase
{

	/**
	 * Return the rectangle that represents a column header of the table.
	 * 
	 * @param aColumn The column to get the header for.
	 */
	public abstract Rectangle getHeaderRectangle(int aColumn);

	/**
	 * Return the column of a particular point.
	 */
	public abstract int columnAtPoint(Point aPoint);

	/**
	 * Return the number of columns in the table.
	 */
	public abstract int getColumnCount();

	/**
	 * Return the name of the column as text.
	 * 
	 * @param anIndex The zero-based index of the column.
	 */
	public abstract String getColumnName(int anIndex);

}
