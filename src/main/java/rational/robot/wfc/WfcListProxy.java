/*
 * Exposes a list box held in theObject by calling its methods by name through RbtReflection. Item
 * lookup walks getItemCount and getItemImage, selection is read through getSelectedIndices and
 * changed by calling setSelected once per index with true or false, and the selection mode is
 * compared with the NONE and ONE fields of a reflectively built SelectionMode. Checked-state
 * methods report nothing and change nothing, and getReplayAction returns null.
 */
package rational.robot.wfc;

import java.awt.Point;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtListBox;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Internal use only.
 *
 */
public class WfcListProxy extends WfcBaseProxy implements IRbtListBox, IRbtBase {

	/**
	 * Internal use only.
	
	*/
    public int getItem(String searchItem) {
        
        int numItems = RbtReflection.invokeIntMethod("getItemCount", theObject);
        // Linear search calling equals on searchItem, so searchItem must not be null; the first
        // match wins. Example: items a, b, b with search b give 1, and no match gives -1.
        for (int i = 0; i < numItems; i++) {
            String anItem = getItemImage(i);
            if (searchItem.equals(anItem)) {
                return i;
            }
        }
            
        return -1;
    }


	/**
	 * Internal use only.
	
	*/
    public String getProgrammaticName(boolean insideList) {
        String programmaticName = "";
        String label = RbtReflection.invokeStringMethod("getText", theObject);        
        // Trimming happens inside the test, so surrounding spaces are removed from the returned
        // name and blank text yields the empty string.
        if ((label != null) && ((label = label.trim()).length() != 0)) {
            programmaticName = label;
        } 
        return programmaticName;

    }    


	/**
	 * Internal use only.
	
	*/
    public Point getPointToClick(int itemIndex) {
        return null;
    }    


	/**
	 * Internal use only.
	
	*/
    public String getItemImage(int i) {        

        Object[] theParams = new Object[1]; 
        Class[] theParamTypes = new Class[1];
        theParams[0] = new Integer(i);
        theParamTypes[0] = Integer.TYPE;
        // A null item becomes the empty string, so getItem never compares against null.
        Object itemImage = RbtReflection.invokeMethod("getItem", theObject, theParams, theParamTypes);        
        if (itemImage != null) {
            return itemImage.toString();
        }        
        return "";
    }


	/**
	 * Internal use only.
	
	*/
    public boolean hasCheckedState() {
        return false;
    }


	/**
	 * Internal use only.
	
	*/
    public int getItemCount() {
        return RbtReflection.invokeIntMethod("getItemCount", theObject);        
    }


	/**
	 * Internal use only.
	
	*/
    public void clearSelectedIndices(int[] selectedIndices) {
        // Null means nothing to clear; each index is deselected with setSelected(index, false),
        // one reflective call per index.
        if (selectedIndices != null) {
            for (int i = 0; i < selectedIndices.length; i++) {
                Object[] theParams = new Object[2]; 
                Class[] theParamTypes = new Class[2];
                theParams[0] = new Integer(selectedIndices[i]);
                theParams[1] = new Boolean(false);
                theParamTypes[0] = Integer.TYPE;
                theParamTypes[1] = Boolean.TYPE;                
                RbtReflection.invokeMethod("setSelected", theObject, theParams, theParamTypes);
            }
        }
    }


	/**
	 * Internal use only.
	
	*/
    public void clearSelectedIndices() {

        // Reads the current selection first, then deselects each index; if getSelectedIndices
        // returns null nothing happens.
        int[] selectedIndices = getSelectedIndices();
        if (selectedIndices != null) {
            for (int i = 0; i < selectedIndices.length; i++) {
                Object[] theParams = new Object[2]; 
                Class[] theParamTypes = new Class[2];
                theParams[0] = new Integer(selectedIndices[i]);
                theParams[1] = new Boolean(false);
                theParamTypes[0] = Integer.TYPE;
                theParamTypes[1] = Boolean.TYPE;                                
                RbtReflection.invokeMethod("setSelected", theObject, theParams, theParamTypes);
            }
        }
    }


	/**
	 * Internal use only.
	
	*/
    public void clearCheckedIndices(int[] checkedIndices) {
        //  do nothing, listctrls of this style have no check marks.
    }


	/**
	 * Internal use only.
	
	*/
    public int[] getSelectedIndices() {        
        
        Object selectedIndices = RbtReflection.invokeMethod("getSelectedIndices", theObject);        
        if (selectedIndices != null) {
            // Any non-null result is cast to int[] directly.
            return (int[]) selectedIndices;
        }
        return null;
    }


	/**
	 * Internal use only.
	
	*/
    public void setSelectedIndices(int[] indices) {

        // indices must not be null; each index is selected with setSelected(index, true), and
        // focus is called on the list once after all are set.
        for (int i = 0; i < indices.length; i++) {
            Object[] theParams = new Object[2]; 
            Class[] theParamTypes = new Class[2];
            theParams[0] = new Integer(indices[i]);
            theParams[1] = new Boolean(true);
            theParamTypes[0] = Integer.TYPE;
            theParamTypes[1] = Boolean.TYPE;                                
            RbtReflection.invokeMethod("setSelected", theObject, theParams, theParamTypes);
        }
        RbtReflection.invokeBooleanMethod("focus", theObject);                
    }


	/**
	 * Internal use only.
	
	*/
    public int[] getCheckedIndices() {
        //Listboxes dont have checked states
        return null;
    }


	/**
	 * Internal use only.
	
	*/
    public void setCheckedIndices(int[] indices) {
        // do nothing; there are no 'check' marks on this guy.
    }


	/**
	 * Internal use only.
	
	*/
    public boolean getAllowsMultipleSelections() {
        boolean retVal = true;
        try {
            //  If the selection mode is not ONE or NONE, then we allow multiple selections.
            int selectionMode = RbtReflection.invokeIntMethod("getSelectionMode", theObject);
            // NONE and ONE are read as int fields of a SelectionMode instance built by
            // RbtReflection; when that instance is null the default of true stands.
            Object selectionModeObject = RbtReflection.invokeConstructor("com.ms.wfc.ui.SelectionMode");
            if (selectionModeObject != null) {
                int mode_None = RbtReflection.getIntField("NONE", selectionModeObject);
                int mode_One = RbtReflection.getIntField("ONE", selectionModeObject);
                if ((selectionMode == mode_None) || (selectionMode == mode_One)) {
                    retVal = false;
                }
            }
        } catch (Throwable e) {
            //  on any failure, assume multiple selections are allowed.
        }
        return retVal;
    }


	/**
	 * Internal use only.
	
	*/
    public RbtReplayAction getReplayAction(int[] indices, int[] oldIndices, boolean saveTypedItem, boolean changedSelection) {
        return null;
    }
}
