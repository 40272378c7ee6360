/*
 * Wraps a combo box and reads its items, text, count, selection and editable state by calling
 * named methods on the wrapped object through reflection. Selection is set by invoking its select
 * method. The combo box acts as its own combo-list-box partner. Both replay-action methods return
 * null.
 */
package rational.robot.cafe;

import rational.robot.awt.AwtBaseProxy;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtComboBox;
import rational.robot.openapi.IRbtComboListBox;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class CafeComboBoxProxy extends AwtBaseProxy 
                                    implements IRbtComboBox,IRbtComboListBox,IRbtBase {
    /**
     * No replay action is provided for item selection.
     */
    public RbtReplayAction getReplayAction(int idx) {
        return null;
    }
    
	/**
	 * Scans the array returned by getListItems in order and returns the index of the first entry
	 * equal to item, so {"a","b","b"} searched for "b" gives 1. The result is -1 when nothing
	 * matches or the call returns null.
	 */
	public int getItem(String item) {
		Object obj = RbtReflection.invokeMethod("getListItems", theObject);
		if (obj != null) {
			String RowsItems[] = (String[])obj;
            for (int i = 0, n = RowsItems.length ; i < n; i++) {
                if (item.equals(RowsItems[i]))
                    return i;
            }
			return -1;
		}
		return -1;
	}

	/**
	 * An index whose getListText call returns null yields "" rather than null.
	 */
	public String getItemImage(int index) {
        Object[] args = {new Integer(index)};
        Class[] types = {Integer.TYPE};
		Object value = RbtReflection.invokeMethod("getListText", theObject,args,types);
		if (value != null)
			return (String)value;
		return("");
	}

	public int getItemCount() {
        return RbtReflection.invokeIntMethod("countItems",theObject);
	}

    /**
     * No separate combo list box is associated.
     */
    public Object getAssociatedComboListBox() {
        return null;
    }

    /**
     * The combo box is associated with itself.
     */
    public Object getAssociatedComboBox() {
        return theObject;
    }

    /**
     * Whether the combo box is editable.
     */
    public boolean isEditable() {
        return RbtReflection.invokeBooleanMethod("isEditable",theObject);
    }

    public int getSelectedIndex() {
        return RbtReflection.invokeIntMethod("getSelectedIndex",theObject);
    }

    /**
     * Selection goes through the wrapped object's select(int), passed as a primitive int parameter
     * type.
     */
    public void setSelectedIndex(int index) {
        Object[] args = {new Integer(index)};
        Class[] types = {Integer.TYPE};
        RbtReflection.invokeMethod("select", theObject,args,types);
    }

    /**
     * The command is chosen from the current isListDown state: JAVA_COMBOLISTBOX while that call
     * reports true, otherwise USE_DEFAULT.
     */
    public int getRobotCommand()  {
        if (RbtReflection.invokeBooleanMethod("isListDown",theObject))
            return IRbtBase.JAVA_COMBOLISTBOX;
        else
            return IRbtBase.USE_DEFAULT;
    }
    public RbtReplayAction getReplayAction() {
        return null;
    }

}
