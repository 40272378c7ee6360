/*
 * Answers table queries about the grid object held in theObject by calling its methods by name
 * through RbtReflection. Counts, column names, editability, cell text and cell rectangles each map
 * to one reflective call, and every cell-addressed call passes the column before the row.
 * getKeyColumns builds on getColumnCount, isCellEditable and getValueAt to pick up to three
 * read-only columns that hold text in a given row.
 */
package rational.robot.wfc;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtTable;
import rational.robot.openapi.RbtReflection;

/**
 * Internal use only.
 *
 */
public class WfcDataGridProxy extends WfcBaseProxy implements IRbtTable, IRbtBase
{

	/**
	 * Internal use only.
	
	*/
    public int getRowCount() {
        return RbtReflection.invokeIntMethod("getRowCount", theObject);
    }


	/**
	 * Internal use only.
	
	*/
    public int getColumnCount() {
        
        return RbtReflection.invokeIntMethod("getColumnCount", theObject);
    }


	/**
	 * Internal use only.
	
	*/
    public String getColumnName(int column) {
                
        Object[] theParams = new Object[1]; 
        Class[] theParamTypes = new Class[1];        
        // The argument is boxed as an Integer but declared as Integer.TYPE, so the lookup matches
        // a method taking a primitive int.
        theParams[0] = new Integer(column);                
        theParamTypes[0] = Integer.TYPE;        
        return RbtReflection.invokeStringMethod("getColumnName",theObject, theParams, theParamTypes);                
    }


	/**
	 * Internal use only.
	
	*/
    public boolean isCellEditable(int row, int col) {
        
        Object[] theParams = new Object[2]; 
        Class[] theParamTypes = new Class[2];
        // The grid method takes the column first, so col goes into slot 0 and row into slot 1.
        theParams[0] = new Integer(col);        
        theParams[1] = new Integer(row);        
        theParamTypes[0] = Integer.TYPE;
        theParamTypes[1] = Integer.TYPE;
        return RbtReflection.invokeBooleanMethod("isCellEditable",theObject, theParams, theParamTypes);                        
    }


	/**
	 * Internal use only.
	
	*/
    public int[] getKeyColumns(int row){    	
    	// Holds at most three key columns; the loop stops once three are counted, so no index past
    	// 2 is written.
    	int[] theKeys = new int[3];
    	int cnt = 0;
    	int numColumns = RbtReflection.invokeIntMethod("getColumnCount", theObject);
    	for (int i = 0; i<numColumns; i++){
    		if(!isCellEditable(row, i)){
    				// The index is stored before the value test, and cnt only advances when the
    				// cell text is non-empty, so a read-only but empty column is overwritten by
    				// the next read-only one. Example: columns 0 and 2 read-only, column 0 empty
    				// and column 2 holding text yields [2].
    				theKeys[cnt] = i;
    				String temp = getValueAt(row, i);
    				if ((temp != null) && (!temp.equals(""))){
    					cnt++;
    				}
    		}
    		if (cnt == 3){
    			break;
    		}
    	}
    	
    	// Copies the filled slots into an exact-size array; when no read-only column holds text
    	// the result is null rather than an empty array.
    	if (cnt != 0){
    		int[] retVal = new int[cnt];
    		for (int i = 0; i<cnt; i++){
    			retVal[i] = theKeys[i];
    		}
    		return retVal;
    	}
    	return null;    	    	    	
    }


	/**
	 * Internal use only.
	
	*/
    public int columnAtPoint(Point point) {
        int value = -1;
        Object[] theParams = new Object[1]; 
        Class[] theParamTypes = new Class[1];        
        theParams[0] = point;        
        // The parameter type comes from the argument's runtime class, so point must not be null.
        theParamTypes[0] = point.getClass();        
        value = RbtReflection.invokeIntMethod("columnAtPoint",theObject, theParams, theParamTypes);       

        return value;
    }

	/**
	 * Internal use only.
	
	*/    
    public int rowAtPoint(Point point) {
        int value = -1;
        Object[] theParams = new Object[1]; 
        Class[] theParamTypes = new Class[1];        
        theParams[0] = point;        
        theParamTypes[0] = point.getClass();        
        value = RbtReflection.invokeIntMethod("rowAtPoint",theObject, theParams, theParamTypes);                
        return value;
    }


	/**
	 * Internal use only.
	
	*/
    public String getValueAt(int row, int col) {
        
        Object[] theParams = new Object[2]; 
        Class[] theParamTypes = new Class[2];        
        theParams[0] = new Integer(col);
        theParams[1] = new Integer(row);
        theParamTypes[0] = Integer.TYPE;        
        theParamTypes[1] = Integer.TYPE;
        Object value = RbtReflection.invokeMethod("getValueAt",theObject, theParams, theParamTypes);        
        // A cell value becomes text only when RbtReflection reports its class as primitive; null
        // and every other value give null, which getKeyColumns treats like empty text.
        if (value != null && RbtReflection.isPrimitive(value.getClass())) {
            return value.toString();
        }                       
        return null;        
    }


	/**
	 * Internal use only.
	
	*/
    public boolean keysAreKnownToBeUnique(int[] keyColumns, int columnCount) {
        return false;
    }


	/**
	 * Internal use only.
	
	*/
    public Rectangle getCellRectangle(int row, int col) {
        
        Object[] theParams = new Object[3]; 
        Class[] theParamTypes = new Class[3];
        theParams[0]= new Integer(col);
        theParams[1] = new Integer(row);
        // Passes col, row and true to the grid's getCellRect; a non-null result is cast to
        // java.awt.Rectangle.
        theParams[2] = new Boolean(true);
        theParamTypes[0] = Integer.TYPE;
        theParamTypes[1] = Integer.TYPE;
        theParamTypes[2] = Boolean.TYPE;
        Object theRect = RbtReflection.invokeMethod("getCellRect",theObject, theParams, theParamTypes);
        
        if (theRect == null){
        	return null;
        }
        return (Rectangle)theRect;
       
    }
}
