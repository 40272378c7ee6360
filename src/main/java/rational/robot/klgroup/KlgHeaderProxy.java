package rational.robot.klgroup;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtTableHeader;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;

/**
 * Header proxy. Column data comes from KLG methods that take an int column index, called through
 * reflection.
 */
public class KlgHeaderProxy extends KlgBaseProxy implements
	IRbtTableHeader,
	IRbtBase
{

    /**
       Retrieves the number of columns present within the header object
       @return The number of table columns present.
    */
    public int getColumnCount()
    {
	return RbtReflection.invokeIntMethod("getNumColumns", theObject);
    }
    
    
    /**
       Returns the name of a column at a specific index
       @param index int of the column index we want
       @return The name of a column, otherwise returns null if unable to
       retrieve the column name
    */
    public String getColumnName(int index)
    {
	Object[] values = new Object[1];
	Class[] classtypes = new Class[1];
	values[0] = new Integer(index);
	classtypes[0] = int.class;
	
	// Two steps: getLabel(int) on the header returns the column's label object, then getLabel() on
	// that object returns its text. getObjectText turns the text into a String or null.
	return getObjectText(RbtReflection.
			     invokeMethod("getLabel",
					  RbtReflection.
					  invokeMethod("getLabel", theObject,
						       values, classtypes)));
    }
    
    
    /**
       Retrieves the column based on the X coord
       @param point Point that resides over the table header. Does not
       need to reside within the actual header, as long as the X value
       is sufficient enough to only determine the
       column index
       @return Column index of the column where the x present value
       is within. If the Point value's X coord is not within range,
       then the last column index will be provided
    */
    public int columnAtPoint(Point point)
    {
	int columnCount = getColumnCount();
	int total = columnCount - 1;
	Object[] values = new Object[1];
	Class[] classtypes = new Class[1];
	classtypes[0] = int.class;
	    
	// getColumnPosition is the left edge of each column. The first edge beyond point.x means the
	// point lies in the previous column. With edges 0, 80 and 160 and x = 100, column 2 is past x,
	// so 1 is returned.
	for (int a = 0; a < columnCount; a++)
	{
	    values[0] = new Integer(a);
	    int value = RbtReflection.invokeIntMethod("getColumnPosition",
						      theObject,
						      values, classtypes);
		
	    if (value > point.x)
	    {
		// If the first edge is already beyond x, this returns -1.
		return a - 1;
	    }
	}
	    
	// x beyond every edge gives the last column. With no columns, total is -1.
	return total;
    }
    
    
    /**
       Retrieves a rectangle of a table header cell at a column index
       @param index Index of the column
       @return The rectangle of the column's label; x is the column
       position, y stays zero
    */
    public Rectangle getHeaderRectangle(int index)
    {
	Rectangle rectangle = new Rectangle(0, 0, 0, 0);
	Object[] values = new Object[1];
	Class[] classtypes = new Class[1];
	classtypes[0] = int.class;
	values[0] = new Integer(index);
	
	// The size comes from the column's label object, not the header.
	Dimension dimension = ProxyUtilities.getSize(RbtReflection.invokeMethod("getLabel", theObject,
			      values, classtypes));
	
	rectangle.width = dimension.width;
	rectangle.height = dimension.height;

	// The column position is relative to the header, not the screen
	 rectangle.x = RbtReflection.invokeIntMethod("getColumnPosition",
						     theObject,
						     values, classtypes);

	// Only width, height and x are set. y stays 0, so the rectangle is relative to the header.
	return rectangle;
    }
}
