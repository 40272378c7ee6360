package rational.robot.openapi;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Interface for a proxy-class for table components.
 * 
 * @keywords interface table
 */
public abstract interface IRbtTable extends IRbtBase
{

	/**
	 * Return the rectangle that represents this cell.
	 */
	public abstract Rectangle getCellRectangle(int aRow, int aColumn);

	/**
	 * Is the indexed cell editable.
	 */
	public abstract boolean isCellEditable(int aRow, int aColumn);

	/**
	 * Return the column of a particular point.
	 */
	public abstract int columnAtPoint(Point aPoint);

	/**
	 * Return the row of a particular point.
	 */
	public abstract int rowAtPoint(Point aPoint);

	/**
	 * Return the number of rows in the table.
	 */
	public abstract int getRowCount();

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

	/**
	 * Get an array of key column indices.
	 * 
	 * @param aNumberKeyColumns The number of key columns to determine.
	 */
	public abstract int[] getKeyColumns(int aNumberKeyColumns);

	/**
	 * Return the value of the cell in the table as a string
	 * 
	 * @param iRow depth coordinate of the cell, a zero-based index.
	 * @param iColumn The zero-based index of the column where the cell is found
	 */
	public abstract String getValueAt(int iRow, int iColumn);

	/**
	 * Does an object implementing this interface consider the set key columns a set of unique key columns.
	 * 
	 * @param keyColumns the key column indices
	 * @param numberKeyColumns the number of key columns
	 */
	public abstract boolean keysAreKnownToBeUnique(int[] keyColumns, int numberKeyColumns);

}
