/*
 * Static helpers with the same method set and fallbacks as the com.sun.java variant, but cast to
 * the javax.swing and javax.accessibility types. Each method casts its Object argument, makes one
 * call and returns a fixed default when any Throwable is caught and logged. The exception is
 * getList, which has no catch and instead finds a combo box's list through its UI's accessible
 * children.
 */
package rational.robot.jfc;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleSelection;
import javax.swing.JComboBox;
import javax.swing.JList;

import rational.robot.openapi.RbtProxyDebug;

public class SwingSupport11 
{

    static public Object getAccessibleSelection(Object obj){
        try {
            return ((AccessibleContext)obj).getAccessibleSelection();
        } catch(Throwable t) {
            RbtProxyDebug.println("\tException in getAccessibleContext [" + t + "]");
        }
        return null;
    }

    /**
     * Checks that obj is a ListSelectionModel and returns 0, the
     * SINGLE_SELECTION value.
     */
    static public int ListSelectionModel_SINGLESELECTION(Object obj){
        try {
            javax.swing.ListSelectionModel model = (javax.swing.ListSelectionModel)obj;
            // The local variable is unused, but the cast on the line above still makes a non-model
            // argument take the catch path, which returns the same 0.
            return javax.swing.ListSelectionModel.SINGLE_SELECTION;
        } catch(Throwable t) {
            RbtProxyDebug.println("\tException in ListSelectionModel_SINGLESELECTION [" + t + "]");
        }
        return 0;
    }
    

    static  public int ListModel_getSize(Object obj){
        try {
            return ((javax.swing.ListModel)obj).getSize();
        } catch(Throwable t) {
            RbtProxyDebug.println("\tException in ListModel_getSize [" + t + "]");
        }
        return 0;    
    }

    static public Object ListModel_getElementAt(Object obj, int index){
        try {
            // Any exception from the model, such as an index past getSize() - 1, is logged and
            // turns into null.
            return ((javax.swing.ListModel)obj).getElementAt(index);
        } catch(Throwable t) {
            RbtProxyDebug.println("\tException in ListModel_getElementAt [" + t + "]");
        }
        return null;
    }

    static public String getAccessibleDescription(Object obj){
        try {
            return ((AccessibleContext)obj).getAccessibleDescription();
        } catch(Throwable t) {
            RbtProxyDebug.println("\tException in getAccessibleDescription [" + t + "]");
        }
        return "";
    }

    static public boolean isAccessibleChildSelected(Object obj, int index){
        try {
            return ((AccessibleSelection)obj).isAccessibleChildSelected(index);
        } catch(Throwable t) {
            RbtProxyDebug.println("\tException in isAccessibleChildSelected [" + t + "]");
        }
        // A false return can mean either "not selected" or "obj was not an AccessibleSelection".
        return false;
    }

    static public Object getList(Object obj){
        JComboBox box = (JComboBox)obj;
        // The combo box UI's first accessible child is taken to be its popup. Any other kind of
        // child skips the branch below.
        Object popup = box.getUI().getAccessibleChild(box, 0);
        if (popup instanceof javax.swing.plaf.basic.ComboPopup)
            return ((javax.swing.plaf.basic.ComboPopup)popup).getList();
        // This fallback JList shares the combo box's model, so its items and count match. Its
        // selection is separate, however, and it is not the list shown on screen.
        return new JList(box.getModel()); 
    }

    static public String getAccessibleName(Object obj){
        try {
            return ((AccessibleContext)obj).getAccessibleName();
        } catch(Throwable t) {
            RbtProxyDebug.println("\tException in getAccessibleName [" + t + "]");
        }
        return ""; 
    }


    static public Object getListCellRendererComponent(Object obj, Object list, Object value, int index, boolean isSelected, boolean hasFocus){
        try {
            return ((javax.swing.ListCellRenderer)obj)
                    .getListCellRendererComponent((javax.swing.JList)list, value, index, isSelected, hasFocus);
        } catch(Throwable t) {
            // A list argument that is not a JList fails the cast, is logged, and gives null.
            RbtProxyDebug.println("\tException in getListCellRendererComponent [" + t + "]");
        }
        return null;
    }

    static public int getAccessibleChildrenCount(Object obj){
        try {
            return ((AccessibleContext)obj).getAccessibleChildrenCount();
        } catch(Throwable t) {
            RbtProxyDebug.println("\tException in getAccessibleChildrenCount [" + t + "]");
        }
        // A failure returns 0, so callers that count children see an empty container rather than
        // an error.
        return 0;
    }

}
