package rational.robot.klgroup;

import java.util.Vector;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtListView;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Multi-column list proxy. Rows come from theObject and columns from the list returned by getList.
 * The header is found by searching the leaf children for a JCHeader.
 */
public class KlgMultiColListProxy extends KlgPanelProxy implements
	IRbtListView,
	IRbtContainer,
	IRbtBase
{

    /**
       Cached proxy of the header
    */
    Object header = null;

    
    /**
       Retrieves the number of rows present
    */
    public int getRowCount()
    {
	return RbtReflection.invokeIntMethod("countItems", theObject);
    }
    

    /**
       Retrieves the number of columns of the contained list
    */
    public int getColumnCount()
    {
	// The column count comes from the inner list, not from theObject.
	return RbtReflection.invokeIntMethod("getNumColumns",
					     RbtReflection.
					     invokeMethod("getList", theObject));
    }
    
    
    /**
       Returns the name of a column at a specific index
       @param columnIndex int of the column index we want
       @return The name of a column, otherwise returns null if unable to
       retrieve the column name
    */
    public String getColumnName(int columnIndex)
    {
	Object[] values = new Object[1];
	Class[] classtypes = new Class[1];
	values[0] = new Integer(columnIndex);
	classtypes[0] = int.class;
	
	// Called by name on the cached header proxy, not on the KLG header. Without a header, the
	// target is null.
	return RbtReflection.invokeStringMethod("getColumnName", 
						getHeaderProxy(),
						values, classtypes);
    }

    
    /**
       Does this collection container have a header with optional labels?
       @return boolean Returns true if it has a header, otherwise false
    */
    public boolean hasHeader()
    {
	Object proxy = getHeaderProxy();
	
	if (proxy == null)
	{
	    return false;
	}

	return true;
    }
    
    
    /**
       Retrieves the image of the selected item from a choice list, listbox,
       or menu. ASSUMES that all the items in the collection is actually of
       string context. Checks first column all the time
       @param index Index of the item to retrieve
       @return The text of an item in the collection. If the index is invalid
       or the data type contained in the collection is not of String type,
       then a null is returned
    */
    public String getItemImage(int index)
    {
	// An item's text is always the text of column 0 of its row.
	return getCellImage(index, 0);
    }

    
    /**
       Retrieves the number of items, which is the row count
    */
    public int getItemCount()
    {
	return getRowCount();
    }
    
    
    /**
       Retrieves a contained string value of a cell.
       @param row Row of the cell
       @param column Column of the cell
       @return A String object of the cell value, and null if nothing is
       in a cell or an error occurred
    */
    public String getCellImage(int row, int column)
    {
	Object[] values = new Object[1];
	Class[] classtypes = new Class[1];
	values[0] = new Integer(row);
	classtypes[0] = int.class;
	
	Object item = RbtReflection.invokeMethod("getItem", theObject,
						 values, classtypes);
	
	values[0] = new Integer(column);
	// A cell is the row object's at(column) entry. For example, row 2, column 1 reads
	// getItem(2).at(1).
	Object cellItem = RbtReflection.invokeMethod("at", item,
						     values, classtypes);
	
	if (cellItem != null)
	{
	    return getObjectText(cellItem);
	}

	return null;
    }
    
    
    /**
       Private method that will obtain the header object
       @returns The header proxy if found. Null otherwise
    */
    private Object getHeaderProxy()
    {
	if (header != null)
	{
	    return header;
	}

	// The capacity of 10 is only a starting size. The vector grows as children are added.
	Vector children = new Vector(10);
	Object actualHeader = null;
	ProxyUtilities.getAllLeafChildren(theObject, children);
	int size = children.size();

	// The first JCHeader in leaf order wins.
	for (int a = 0; a < size; a++)
	{
	    Object theChild = children.elementAt(a);

	    if (ProxyUtilities.isInstanceOf(theChild,
					    "jclass.bwt.JCHeader"))
	    {
		actualHeader = theChild;
		break;
	    }
	}

	if (actualHeader != null)
	{
	    header = ProxyUtilities.getProxyObject(actualHeader);
	}

	return header;
    }
    

    /**
       Deselects an item within a listbox at specific indices
       @param indexset Array of integer ints which contains all the indices
       that will be deselected
    */
    public void clearSelectedIndices(int[] indexset)
    {
	Object[] values = new Object[1];
	Class[] classtypes = new Class[1];
	classtypes[0] = int.class;
	    
	// A null array means there is nothing to deselect.
	for(int a = 0; indexset != null && a < indexset.length; a++)
	{
	    values[0] = new Integer(indexset[a]);
	    RbtReflection.invokeMethod("deselect", theObject, values, classtypes);
	}
    }
    
    
    /**
       Clears the selected items within a lilstbox
    */
    public void clearSelectedIndices()
    {
	// Each currently selected index is deselected one by one. The single-column list uses
	// deselectAll instead.
	clearSelectedIndices(getSelectedIndices());
    }

    
    /**
       Retrieves an array of selected indices
    */
    public int[] getSelectedIndices()
    {
	Object selectedIndices = RbtReflection.
	    invokeMethod("getSelectedIndexes", theObject);

	if (selectedIndices != null)
	{
	    return (int[])selectedIndices;
	}

	return null;
    }
    
    
    /**
       Sets the items in a table as being selevted
    */
    public void setSelectedIndices(int[] indices)
    {
	// Unlike KlgListProxy, select takes only the int index here. A null array throws
	// NullPointerException.
	Object[] values = new Object[1];
	Class[] classtypes = new Class[1];
	classtypes[0] = int.class;

	for (int a = 0; a < indices.length; a++)
	{
	    values[0] = new Integer(indices[a]);
	    RbtReflection.invokeMethod("select", theObject, values, classtypes);
	}
    }
    
    
    /**
       Retrieves if this list control allows multiple selection
    */
    public boolean getAllowsMultipleSelections()
    {
	return RbtReflection.invokeBooleanMethod("getAllowMultipleSelections",
						 theObject);
    }
    
    
    /**
       No replay action is provided
    */
    public RbtReplayAction getReplayAction(int[] selectedIndices,
	boolean multiSelection, boolean dragAndDrop)
    {
	return null;
    }
}
