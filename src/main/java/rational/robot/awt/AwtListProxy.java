package rational.robot.awt;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtListBox;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * The Proxy for all AWT List box objects
 */
public class AwtListProxy extends AwtBaseProxy implements IRbtListBox, IRbtBase {
    //////////////////////////////////////////////////////////////////////////////////////////
    // Define methods of interface IRbtListBox
    //////////////////////////////////////////////////////////////////////////////////////////
    public RbtReplayAction getReplayAction(int[] nSelectedIndexes, int[] nCheckedIndex, boolean bRemoveOldSelection, boolean bRemoveOldChecked) {
        // No replay action is produced for list selections.
        return null;
    }

    /**
     * returns the index of the item whose image matches the name. If the corresponding
     * item cannot be found, -1 should be returned.
     * @param name java.lang.String 
         The name to look for.
     * @return Returns the index of the item if name is valid item value, othwise -1 is returned.
     */
    public int getItem(String name) {
        // Returns the first exact, case-sensitive match. A null name throws.
        int nCnt = RbtReflection.invokeIntMethod("getItemCount", theObject);
        for (int i = 0; i < nCnt; i++)
            if (name.equals(getItemImage(i)))
                return i;
        return -1;
    }

    public String getItemImage(int nIndex) {
        Object paraInt[] = new Object[] { new Integer(nIndex) };
        Class classes[] = new Class[] { int.class };
        Object objItem = RbtReflection.invokeMethod("getItem", theObject, paraInt, classes);
        // A null item is reported as "". A non-null item must be a String.
        if (objItem != null)
            return (String) objItem;
        return "";
    }

    public boolean hasCheckedState() {
        // AWT list boxes have no checked state
        return false;
    }

    public int getItemCount() {
        return RbtReflection.invokeIntMethod("getItemCount", theObject);
    }

    public void clearSelectedIndices(int[] nIndices) {
        // A null array does nothing, not even a repaint.
        if (nIndices != null) {
            for (int i = 0; i < nIndices.length; i++) {
                Object paraInt[] = new Object[] { new Integer(nIndices[i]) };
                Class classes[] = new Class[] { int.class };
                // The items are deselected one by one, and a single repaint follows the loop.
                RbtReflection.invokeMethod("deselect", theObject, paraInt, classes);
            }
            RbtReflection.invokeMethod("repaint", theObject);
        }
    }

    public void clearSelectedIndices() {
        // Clears the current selection. When getSelectedIndices gives null, nothing happens.
        clearSelectedIndices(getSelectedIndices());
    }

    public void clearCheckedIndices(int[] nIndices) {
        // not support AWT list box checked state
    }

    public int[] getSelectedIndices() {
        Object objIntList = RbtReflection.invokeMethod("getSelectedIndexes", theObject);
        // The result must be an int[], or the cast throws.
        if (objIntList != null)
            return (int[]) objIntList;
        return null;
    }

    public void setSelectedIndices(int[] nIndices) {
        if (nIndices != null) {
            // Items are added through select without clearing the old selection first. A caller
            // wanting an exact set clears it beforehand.
            for (int i = 0; i < nIndices.length; i++) {
                Object paraInt[] = new Object[] { new Integer(nIndices[i]) };
                Class classes[] = new Class[] { int.class };
                RbtReflection.invokeMethod("select", theObject, paraInt, classes);
            }
            RbtReflection.invokeMethod("repaint", theObject);
        }
    }

    public int[] getCheckedIndices() {
        // not supported AWT list box checked state
        return null;
    }

    public void setCheckedIndices(int[] nIndices) {
        // not support AWT list box checked state
    }

    public boolean getAllowsMultipleSelections() {
        // Multiple selection is read from isMultipleMode.
        return RbtReflection.invokeBooleanMethod("isMultipleMode", theObject);
    }
}
