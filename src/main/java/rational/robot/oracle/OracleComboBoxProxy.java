/*
 * Presents a combo box by calling the target's getItem, getItemCount, getSelectedIndex and select
 * methods by reflection. Looking up an item by its text walks the indices through getItemImage.
 * The box reports itself as not editable, with no associated list box and no replay action.
 */
package rational.robot.oracle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtComboBox;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class OracleComboBoxProxy extends OracleBaseProxy implements IRbtComboBox, IRbtBase {

    /**
     * @see rational.robot.openapi.IRbtComboBox#getItem
     */
    public int getItem(String image) {
        // Linear search over the current item count that returns the first match. With items "A",
        // "B", "A" and image "A" the result is 0; it is -1 when nothing matches or the box is
        // empty. image must not be null, since equals is called on it.
        int sz = getItemCount();
        for(int ii = 0; ii < sz; ii++) {
            if (image.equals(getItemImage(ii))) {
                return ii;
            }
        }
        return -1;
    }

    /**
     * @see rational.robot.openapi.IRbtComboBox#getItemImage
     */
    public String getItemImage(int ii) {
        // The primitive int type makes reflection look up getItem(int) rather than an Integer
        // overload.
        Class[] types = new Class[] { Integer.TYPE };
        Object[] params = new Object[] { new Integer(ii) };
        return RbtReflection.invokeStringMethod("getItem", theObject, params, types);
    }

    /**
     * @see rational.robot.openapi.IRbtComboBox#getItemCount
     */
    public int getItemCount() {
        return RbtReflection.invokeIntMethod("getItemCount", theObject);
    }

    /**
     * @see rational.robot.openapi.IRbtComboBox#getAssociatedComboListBox
     */
    public Object getAssociatedComboListBox() {
        return null;
    }

    /**
     * @see rational.robot.openapi.IRbtComboBox#isEditable
     */
    public boolean isEditable() {
        return false;
    }

    /**
     * @see rational.robot.openapi.IRbtComboBox#getSelectedIndex
     */
    public int getSelectedIndex() {
        return RbtReflection.invokeIntMethod("getSelectedIndex", theObject);
    }

    /**
     * @see rational.robot.openapi.IRbtComboBox#setSelectedIndex
     */
    public void setSelectedIndex(int ii) {
        Object[] params = new Object[] {new Integer(ii)};
        Class[]  types = new Class[] {int.class};
        // The index is passed unchanged to the target's select(int).
        RbtReflection.invokeMethod("select", theObject, params, types);
    }

    /**
     * @see rational.robot.openapi.IRbtComboBox#getReplayAction
     */
    public RbtReplayAction getReplayAction() {
        return null;
    }
}
