/*
 * Answers column questions for a Swing table header. Column count and names come from the table
 * the header belongs to, while hit testing and header rectangles are asked of the header itself,
 * all through reflection.
 */
package rational.robot.jfc;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtTableHeader;
import rational.robot.openapi.RbtReflection;

public class JfcTableHeaderProxy
        extends JfcBaseProxy
        implements IRbtTableHeader, IRbtBase {
    public int getColumnCount() {
        Object table = RbtReflection.invokeMethod("getTable", theObject);
        return RbtReflection.invokeIntMethod("getColumnCount", table);
    }

    public String getColumnName(int columnNumber) {
        Object table = RbtReflection.invokeMethod("getTable", theObject);

        Object[] args = new Object[1];
        Class[] params = new Class[1];
        args[0] = new Integer(columnNumber);
        params[0] = Integer.TYPE;

        return RbtReflection.invokeStringMethod("getColumnName", table, args, params);
    }

    /**
     * The parameter type is the point's runtime class, so for a java.awt.Point the lookup resolves
     * columnAtPoint(Point).
     */
    public int columnAtPoint(Point point) {
        Object[] args = new Object[1];
        Class[] params = new Class[1];

        args[0] = point;
        params[0] = point.getClass();

        return RbtReflection.invokeIntMethod("columnAtPoint", theObject, args, params);
    }

    /**
     * Asks the header for getHeaderRect(int) at the given column index and casts the result to
     * Rectangle.
     */
    public Rectangle getHeaderRectangle(int index) {
        Object[] args = new Object[1];
        Class[] params = new Class[1];

        args[0] = new Integer(index);
        params[0] = Integer.TYPE;

        return (Rectangle) RbtReflection.invokeMethod("getHeaderRect", theObject, args, params);

    }
}
