/*
 * Presents a list by calling the target's getItem, getItemCount, select, deselect,
 * getSelectedIndexes and isMultipleMode methods by reflection. Selection changes go one index at a
 * time through select(int) or deselect(int). getRobotCommand also checks whether the list is the
 * drop-down of a combo. It probes just above and then just below the list for an LWChoice, and
 * records any one found so getAssociatedComboBox can return it later. The checked-state and
 * replay-action methods do nothing here.
 */
package rational.robot.oracle;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtComboListBox;
import rational.robot.openapi.IRbtListBox;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class OracleListProxy extends OracleBaseProxy implements IRbtListBox, IRbtComboListBox, IRbtBase {

    /**
     * Null until getRobotCommand finds an adjoining choice; it is set only on a match and never
     * reset by this class.
     */
    Object theComboBox = null;
    /**
     * Set to true together with theComboBox when a choice is found.
     */
    boolean isComboBox = false;
    /**
     * Static, so one flag is shared by every instance. While one getRobotCommand computation runs,
     * any other call on any instance returns USE_DEFAULT at once.
     */
    static boolean bComputingCommand = false;

    /**
     * @see rational.robot.openapi.IRbtListBox#getReplayAction(int)
     */
    public RbtReplayAction getReplayAction(int index) {
        return null;
    }

    /**
     * @see rational.robot.openapi.IRbtListBox#getItem(String)
     */
    public int getItem(String image) {
        // Same search as the combo box: first matching index or -1, and image must not be null.
        int sz = getItemCount();
        for(int ii = 0; ii < sz; ii++) {
            if (image.equals(getItemImage(ii))) {
                return ii;
            }
        }
        return -1;
    }

    /**
     * @see rational.robot.openapi.IRbtListBox#getItemImage
     */
    public String getItemImage(int ii) {
        Class[] types = new Class[] { Integer.TYPE };
        Object[] params = new Object[] { new Integer(ii) };
        return RbtReflection.invokeStringMethod("getItem", theObject, params, types);
    }

    /**
     * @see rational.robot.openapi.IRbtListBox#hasCheckedState
     */
    public boolean hasCheckedState() {
        return false;
    }

    /**
     * @see rational.robot.openapi.IRbtListBox#getItemCount
     */
    public int getItemCount() {
        return RbtReflection.invokeIntMethod("getItemCount", theObject);
    }

    /**
     * @see  IRbtListBox#getAssociatedComboBox
     */
    public Object getAssociatedComboBox() {
        return theComboBox;
    }

    /**
     * @see  IRbtListBox#getSelectedIndex
     */
    public int getSelectedIndex() {
        return RbtReflection.invokeIntMethod("getSelectedIndex", theObject);
    }

    /**
     * @see  IRbtListBox#setSelectedIndex
     */
    public void setSelectedIndex(int ii) {
        Object[] params = new Object[] {new Integer(ii)};
        Class[]  types = new Class[] {int.class};
        RbtReflection.invokeMethod("select", theObject, params, types);
    }

    /**
     * @see  IRbtListBox#clearSelectedIndices
     */
    public void clearSelectedIndices(int[] indices) {
        // A null array counts as nothing to clear, so the no-argument overload does nothing when
        // getSelectedIndices returns null.
        for (int ii = 0; indices != null && ii < indices.length; ii++) {
            Object[] params = new Object[] {new Integer(indices[ii])};
            Class[]  types = new Class[] {int.class};
            RbtReflection.invokeMethod("deselect", theObject, params, types);
        }
    }

    /**
     * @see  IRbtListBox#clearSelectedIndices
     */
    public void clearSelectedIndices() {
        // Reads the current selection first, then deselects each of those indices through the
        // overload above.
        clearSelectedIndices(getSelectedIndices());
    }

    /**
     * @see IRbtListBox#clearCheckedIndices(int[] indices)
     */
    public void clearCheckedIndices(int[] indices) {
    }

    /**
     * @see  IRbtListBox#getSelectedIndices
     */
    public int[] getSelectedIndices() {
        // A non-null result of the reflective call is cast directly to int[]; null passes through.
        Object ret = RbtReflection.invokeMethod("getSelectedIndexes", theObject);
        if (ret != null) {
            return (int[])ret;
        } else {
            return null;
        }
    }

    /**
     * @see  IRbtListBox#setSelectedIndices
     */
    public void setSelectedIndices(int[] indices) {
        // Indices are selected one by one in array order; nothing is deselected beforehand.
        for (int ii = 0; ii < indices.length; ii++) {
            Object[] params = new Object[] {new Integer(indices[ii])};
            Class[]  types = new Class[] {int.class};
            RbtReflection.invokeMethod("select", theObject, params, types);
        }
    }

    /**
     * @see IRbtListBox#getCheckedIndices()
     */
    public int[] getCheckedIndices() {
        return null;
    }

    /**
     * @see IRbtListBox#setCheckedIndices(int[])
     */
    public void setCheckedIndices(int[] indices) {
    }

    /**
     * @see  IRbtListBox#getAllowsMultipleSelections
     */
    public boolean getAllowsMultipleSelections() {
        return RbtReflection.invokeBooleanMethod("isMultipleMode", theObject);
    }

    /**
     * Get Robot.COMBO_SELECT if this is really combo box.
     *
     * @see IRbtComboListBox#getRobotCommand()
     */
    public int getRobotCommand() {
        // USE_DEFAULT is the result unless a choice is found, and also on re-entry or after any
        // Throwable during the probe.
        int ret = IRbtBase.USE_DEFAULT;
        if (OracleListProxy.bComputingCommand) {
            return ret;
        }
        OracleListProxy.bComputingCommand = true;

        try {
            Object choice = null;
            // First probe point: the horizontal centre, 5 pixels above the top edge. Bounds x=100,
            // y=200, width=80, height=60 give (140,195), and the fallback below gives (140,265), 5
            // pixels under the bottom edge.
            Rectangle bounds = getScreenRectangle();
            Point pnt = new Point(bounds.x + bounds.width/2, bounds.y-5);
            choice = ProxyUtilities.getObjectAtPoint(pnt, theObject);
            // The lower probe runs only when the upper one finds nothing, or finds something that
            // is not an LWChoice.
            if (choice == null || !ProxyUtilities.isInstanceOf(choice, "oracle.ewt.lwAWT.LWChoice") ) {
                pnt.setLocation(pnt.x, bounds.y+bounds.height+5);
                choice = ProxyUtilities.getObjectAtPoint(pnt, theObject);
            }
            if (choice != null && ProxyUtilities.isInstanceOf(choice, "oracle.ewt.lwAWT.LWChoice") ) {
                isComboBox = true;
                theComboBox = choice;
                ret = IRbtBase.JAVA_COMBOLISTBOX;
            }
        }
        catch (Throwable tt) {
        }
        // Cleared after the try block, also after a caught Throwable, so later calls can compute
        // again.
        OracleListProxy.bComputingCommand = false;
        return ret;
    }

    public RbtReplayAction getReplayAction(int []columns, int []rows,
                                           boolean preSelect, boolean scrollMaxBottom) {

        return null;
    }
}
