package rational.robot.klgroup;

import rational.robot.openapi.RbtProxyDebug;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtComboBox;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Combo box proxy. Item, count and selection queries go through a KlgListProxy that wraps the
 * result of the KLG getList call.
 */
public class KlgComboBoxProxy extends KlgBaseProxy implements
	IRbtComboBox, IRbtContainer, IRbtBase
{ 
    
    /**
       Proxy of the combo box's list. Will be instantiated on first
       call to an item proxy function, so do not instantiate explicitly.
    */
    KlgListProxy list = null;
    
    
    /**
       Returns an integer which also represents the number of children a
       control contains.
       @returns The integer that represents the number of children.
    */
    public int getChildCount()
    {
	// The only child is the associated list
	return 1;
    }
    
    
    /**
       Private method which instantiates the list proxy on first use.
    */
    private KlgListProxy getListProxy()
    {
	// The proxy is built once and then reused, even if the combo later returns a different list
	// object. theObject must already be set before the first item call.
	if (list == null)
	{
	    list = new KlgListProxy();
	    // The list proxy wraps the raw KLG list, so its selection calls act on the combo's own
	    // list.
	    list.setObject(RbtReflection.invokeMethod("getList", theObject));
	}
	
	return list;
    }
    
    
    /**
       Sets the index of the currently selected item
       @param index int of the index value to be selected
    */
    public void setSelectedIndex(int index)
    {
	KlgListProxy listproxy = getListProxy();
	
	if (listproxy != null)
	{
	    // Selection goes through the list, so select(index, true) is called on the list.
	    listproxy.setSelectedIndex(index);
	    return;
	}
	
	Object[] values = new Object[1];
	Class[] classtypes = new Class[1];
	values[0] = new Integer(index);
	classtypes[0] = int.class;
	
	RbtReflection.invokeMethod("select", theObject, values, classtypes);	
    }
    
    
    
    /**
       Returns whether or not this combobox has editable text contained
       in its associated textfield
    */
    public boolean isEditable()
    {
	return RbtReflection.invokeBooleanMethod("isEditable", theObject);
    }
    
    
    /**
       Retrieves the combo box's associated listbox. If this
       is not found, then we return null.
    */
    public Object getAssociatedComboListBox()
    {
	// Same as getChild(0): the raw KLG list, not the cached proxy.
	return getChild(0);
    }
    
    
    /**
       Returns the child at a particular index.
       @returns The list for index 0, null otherwise
    */
    public Object getChild(int index)
    {
	if (index == 0)
	{
	    // Each call asks the component again. Indices other than 0 always give null.
	    return RbtReflection.invokeMethod("getList", theObject);
	}
	
	return null;
    }

    
    /**
       Retrieves the item index within a listbox, choice list, or menu based
       on the display text we pass in
       @param item String text to be locate of item we want
       @return The index if found. -1 if the item is not found
    */
    public int getItem(String item)
    {
	KlgListProxy listproxy = getListProxy();
	
	if (listproxy != null)
	{
	    // The match is exact and case-sensitive. A null item throws in the list proxy.
	    return listproxy.getItem(item);
	}
	
	Object stringitems = RbtReflection.invokeMethod("getItemsStrings",
							theObject);
	
	if (stringitems != null)
	{
	    String[] strings = (String[])stringitems;
	    
	    for(int a = 0; a < strings.length; a++)
	    {
		if (item.equals(strings[a]))
		{
		    return a;
		}
	    }
	    
	    return -1;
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
	KlgListProxy listproxy = getListProxy();
	
	if (listproxy != null)
	{
	    return listproxy.getItemImage(index);
	}
	
	Object stringitems = RbtReflection.invokeMethod("getItems",
							theObject);
	
	if (stringitems != null)
	{
	    String[] strings = (String[])stringitems;
	    
	    if (index < strings.length)
	    {
		return strings[index];
	    }
	}

	return null;
    }

    
    /**
       Retrieves the number of items in a choice, menu, or list control.
    */
    public int getItemCount()
    {
	KlgListProxy listproxy = getListProxy();
	
	if (listproxy != null)
	{
	    return listproxy.getItemCount();
	}
	
	return RbtReflection.invokeIntMethod("getItemCount", theObject);
    }

    
    /**
       Retrieves the index of the currently selected item.
    */
    public int getSelectedIndex()
    {
	// The raw index is also written to debug output on every call.
	int index = RbtReflection.invokeIntMethod("getSelectedIndex", theObject);
	RbtProxyDebug.println("Index = " + index);
	
	// Any negative index means no selection
	if (index < 0)
	{
	    return -1;
	}

	return index;
    }
    
    
    /**
       No replay action is provided
    */
    public RbtReplayAction getReplayAction()
    {
	// null means no custom replay action is supplied.
	return null;
    }
}
