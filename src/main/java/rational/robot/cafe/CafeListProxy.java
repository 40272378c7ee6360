package rational.robot.cafe;

import rational.robot.awt.AwtBaseProxy;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtListBox;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * List box proxy over reflective calls. Items have no checked state, and no replay actions are
 * produced.
 */
public class CafeListProxy extends AwtBaseProxy implements IRbtListBox, IRbtBase {
	/**
	 * returns the 0-based index for listbox item;
	 * returns -1 if not found
	 *
	 */
	public int getItem(String item) {
		// Linear search over item texts. An item whose text cannot be read compares as an empty
		// string.
		int n = getItemCount();
        
		for (int i = 0; i < n ; i++) {
            if (item.equals(getItemImage(i)))
				return i;
		}
		return -1;
	}

	public String getItemImage(int idx) {
        Object[] args = {new Integer(idx)};
        Class[] types = {Integer.TYPE};
		Object value= RbtReflection.invokeMethod("getText", theObject,args,types);
		if (value != null)
			return (String)value;
		return("");
	}

	/**
	 * list items have no checked state
	 */
	public boolean hasCheckedState() {
		return false;
	}

	/**
	 * get the count of listbox items
	 *
	 */
	public int getItemCount() {
        return RbtReflection.invokeIntMethod("countItems",theObject);
	}

	/**
	 * deselect the given listbox items
	 */
    public void clearSelectedIndices(int[] indices) {
		// A null array deselects nothing. Otherwise each index gets its own deselect call.
		if (indices != null) {
            Class[] types = {Integer.TYPE};
            for (int inx = 0; inx < indices.length; inx++) {
                Object[] args = {new Integer(indices[inx])};
                RbtReflection.invokeMethod("deselect",theObject,args,types);
            }
            return;
		}
	}

	/**
	 * unselect all selected listbox items even if items cannot be selected multiple
	 */
	public void clearSelectedIndices() {
		RbtReflection.invokeMethod("deselectAll",theObject);
	}

    /**
     * Items have no checked state, so there is nothing to clear.
     */
    public void clearCheckedIndices(int[] indices) {
		return;
	}

	/**
	 * get selected items (0-based)
	 */
	public int[] getSelectedIndices() {
		Object obj = RbtReflection.invokeMethod("getSelectedIndexes", theObject);
		if (obj != null) {
			// The result is null when the selection cannot be read.
			return (int[])obj;
		}
		return null;        
	}

	/**
	 * select the given indices programmatically (0-based)
	 */
	public void setSelectedIndices(int[] indices) {
		Class[] types = {Integer.TYPE};
		// indices must be non-null. Each index is passed to a separate ctrlSelect call.
		for (int i = 0, n = indices.length; i < n; i++) {
			Object[] args = {new Integer(indices[i])};
			RbtReflection.invokeMethod("ctrlSelect", theObject,args,types);
		}
	}

    /**
     * With no checked state, this returns null and setCheckedIndices ignores its argument.
     */
    public int[] getCheckedIndices() {
        return null;
	}

    public void setCheckedIndices(int[] a) {
    }

    /**
     * list box can the user select more than one item
     *
     */
    public boolean getAllowsMultipleSelections() {
        return RbtReflection.invokeBooleanMethod("isMultipleSelections",theObject);
    }

    public RbtReplayAction getReplayAction(int[] add, int[] remove, boolean extend, boolean contract) {
        return null;
    }

}
