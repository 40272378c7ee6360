/*
 * Static helpers that take plain Objects, cast them to the com.sun.java Swing and accessibility
 * types, and forward exactly one call each. Every method but getList wraps its cast and call in a
 * catch of any Throwable, logs the error through RbtProxyDebug and returns a fallback: null for
 * objects, 0 for counts, an empty string for text and false for selection checks. As a result, a
 * wrong argument type and a real empty result look the same to the caller.
 */
package rational.robot.jfc;

import com.sun.java.accessibility.AccessibleContext;
import com.sun.java.accessibility.AccessibleSelection;
import com.sun.java.swing.JComboBox;

import rational.robot.openapi.RbtProxyDebug;

public class SwingSupport10 
{

    static public Object getAccessibleSelection(Object obj){
        try {
            return ((AccessibleContext)obj).getAccessibleSelection();
        } catch(Throwable t) {
            RbtProxyDebug.println("\tException in getAccessibleContext [" + t + "]");
        }
        return null;
    }

    static public int ListSelectionModel_SINGLESELECTION(Object obj){
        try {
            com.sun.java.swing.ListSelectionModel model = (com.sun.java.swing.ListSelectionModel)obj;
            // SINGLE_SELECTION is a static constant read through the instance, so the value does
            // not depend on obj. Only the cast above can fail, and a failure also returns 0.
            return model.SINGLE_SELECTION;
        } catch(Throwable t) {
            RbtProxyDebug.println("\tException in ListSelectionModel_SINGLESELECTION [" + t + "]");
        }
        return 0;
    }

    static  public int ListModel_getSize(Object obj){
        try {
            // A null or non-ListModel obj fails in the cast and gives 0, the same as an empty
            // model.
            return ((com.sun.java.swing.ListModel)obj).getSize();
        } catch(Throwable t) {
            RbtProxyDebug.println("\tException in ListModel_getSize [" + t + "]");
        }
        return 0;    
    }

    static public Object ListModel_getElementAt(Object obj, int index){
        try {
            // Any exception from the model, such as one for an out-of-range index, is logged and
            // turns into null.
            return ((com.sun.java.swing.ListModel)obj).getElementAt(index);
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
        // An empty string is returned on failure, so a failure cannot be told apart from an empty
        // description.
        return "";
    }

    static public boolean isAccessibleChildSelected(Object obj, int index){
        try {
            return ((AccessibleSelection)obj).isAccessibleChildSelected(index);
        } catch(Throwable t) {
            RbtProxyDebug.println("\tException in isAccessibleChildSelected [" + t + "]");
        }
        return false;
    }

    static public Object getList(Object obj){
        // There is no catch here, so a non-JComboBox obj or a null UI throws straight to the
        // caller.
        JComboBox cb = (JComboBox)obj;
	return cb.getUI().getList(); 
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
            // Both obj and list are cast, so if either has the wrong type the error is logged and
            // null is returned.
            return ((com.sun.java.swing.ListCellRenderer)obj)
		.getListCellRendererComponent((com.sun.java.swing.JList)list, value, index, isSelected, hasFocus);
        } catch(Throwable t) {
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
        // Returns 0 on failure, which also reads as "no children", so loops over the children
        // simply do not run.
        return 0;
    }

}
