package rational.robot.klgroup;

import java.util.Vector;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtComboListBox;
import rational.robot.openapi.IRbtListBox;
import rational.robot.openapi.IRbtScrollBarLocator;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Proxy for a KLG list. Selection calls the KLG select, deselect, deselectAll and
 * getSelectedIndexes methods by name. Checked state is not supported: the check setters do nothing
 * and getCheckedIndices is null.
 */
public class KlgListProxy extends KlgPanelProxy implements
	IRbtListBox,
	IRbtComboListBox,
	IRbtScrollBarLocator,
	IRbtBase
{
    
    /**
       Clears the selected items within a listbox.
    */
    public void clearSelectedIndices()
    {
	RbtReflection.invokeMethod("deselectAll", theObject);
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
	    // getSelectedIndexes must return an int[], or this cast throws ClassCastException.
	    return (int[])selectedIndices;
	}
	
	return null;
    }
    
    
    /**
       Sets the selected items within a listbox given an array of all the
       indices that we will want selected.
    */
    public void setSelectedIndices(int[] indices)
    {
	// One argument array is reused for every call. Only the index slot changes, and the boolean
	// stays true.
	Object[] values = { null, Boolean.TRUE };
	Class[] classtypes = { int.class, boolean.class };
	
	// A null array throws NullPointerException. Nothing is deselected first, so what else stays
	// selected depends on the KLG select call.
	for (int a = 0; a < indices.length; a++)
	{
	    values[0] = new Integer(indices[a]);
	    
	    RbtReflection.invokeMethod("select", theObject, values, classtypes);
	}
    }
    
    
    /**
       Deselects an item within a listbox at specific indices
       @param indexset Array of integer ints which contains all the indices
       that will be deselected
    */
    public void clearSelectedIndices(int[] indexset)
    {
	// Unlike setSelectedIndices, a null array is accepted and does nothing.
	if (indexset != null)
	{
	    Object[] values = new Object[1];
	    Class[] classtypes = new Class[1];
	    classtypes[0] = int.class;
	    
	    for(int a = 0; a < indexset.length; a++)
	    {
		values[0] = new Integer(indexset[a]);
		RbtReflection.invokeMethod("deselect", theObject, values,
					   classtypes);
	    }
	}
    }
    
    
    /**
       This method does nothing here
    */
    public void clearCheckedIndices( int checkedItems[] )
    {
    }

    
    /**
       Retrieves a static listing of checked indices. Always null.
    */
    public int[] getCheckedIndices()
    {
	return null;
    }

    
    /**
       This method does nothing here
       @param setOfIndices int array of item indices
    */
    public void setCheckedIndices(int[] setOfIndices)
    {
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
       Returns whether the listbox has a checked state or not. Always false.
    */
    public boolean hasCheckedState()
    {
	return false;
    }

    
    /**
       Retrieves the Robot command associated with the KLG component
    */
    public int getRobotCommand()
    {
	// if this is actually a combo box's listbox, then we need to ask if
	// the combo box contains the list
	if (getAssociatedComboBox() != null)
	{
	    return IRbtBase.JAVA_COMBOLISTBOX;
	}

	return IRbtBase.USE_DEFAULT;
    }

    
    /**
       No replay action is provided
    */
    public RbtReplayAction getReplayAction(int[] selectedIndices,
	int[] checkedIndices, boolean multiSelection, boolean checkable)
    {
	return null;
    }

    /**
     * No replay action for a single index either.
     */
    public RbtReplayAction getReplayAction(int index)
    {
	return null;
    }

    
    /**
       Retrieves the item index within a listbox, choice list, or menu based
       on the display text we pass in
       @param item The string item of that item
       @return The index if found. -1 if the item is not found
    */
    public int getItem(String item)
    {
	// Linear scan with one reflective getItem per index. With duplicate texts the first index
	// wins. A null item throws NullPointerException, and items whose text is null never match.
	int itemcount = getItemCount();

	for(int a = 0; a < itemcount; a++)
	{
	    if (item.equals(getItemImage(a)))
	    {
		return a;
	    }
	}

	return -1;
    }

    
    /**
       Retrieves the image of the selected item from a choice list, listbox,
       or menu. ASSUMES that all the items in the collection is actually of
       string context
       @param index Index of the item to retrieve
       @return The text of an item in the collection. If the index is invalid
       or the data type contained in the collection is not of String type,
       then a null is returned
    */
    public String getItemImage(int index)
    {
	Object[] values = new Object[1];
	Class[] classtypes = new Class[1];
	classtypes[0] = int.class;
	values[0] = new Integer(index);
	
	// Non-String, non-JCString items give null text through getObjectText.
	Object item = RbtReflection.invokeMethod("getItem", theObject, values, classtypes);
	
	if (item != null)
	{
	    return getObjectText(item);
	}

	return null;
    }


    /**
       Retrieves the number of items in a choice, menu, or list control.
       @return The number of items in the items collection, or 0 if the
       items can't be retrieved.
    */
    public int getItemCount()
    {
	Object items = RbtReflection.invokeMethod("getItems", theObject);

	if (items != null)
	{
	    // getItems must return a Vector. The count is its size, and 0 when the call yields null.
	    return ((Vector)items).size();
	}

	return 0;
    }


    /**
       Retrieves the verticle scrollbar value associated with a control.
       Returns null if there is no verticle scrollbar
    */
    public Object getVerticalScrollbar()
    {
	return RbtReflection.invokeMethod("getVertScrollbar", theObject);
    }


    /**
       Retrieves the horizontal scrollbar value associated with a control.
       Returns null if there is no horizontal scrollbar
    */
    public Object getHorizontalScrollbar()
    {
	return RbtReflection.invokeMethod("getHorizScrollbar", theObject);
    }

    /**
       Retrieves the listbox's associated combobox. If this
       is not found, then we return null.
    */
    public Object getAssociatedComboBox()
    {
	Object parent = getParent();

	// Only the direct parent is checked. A list nested deeper inside a JCComboBox is not treated
	// as a combo list.
	if (ProxyUtilities.isInstanceOf(parent, "jclass.bwt.JCComboBox"))
	{
	    return parent;
	}

	return null;
    }


    /**
       Retrieves the index of the currently selected item.
       @return The index of the first selected item, or -1 if nothing
       is selected
    */
    public int getSelectedIndex()
    {
	int[] array = getSelectedIndices();

	if (array == null || array.length == 0)
	{
	    return -1;
	}

	// This is the first entry in the order getSelectedIndexes returns.
	return array[0];
    }


    /**
       Sets the index of the currently selected item
    */
    public void setSelectedIndex(int value)
    {
	// A single index goes through the same select(index, true) path as several.
	setSelectedIndices(new int[] { value} );
    }
}
