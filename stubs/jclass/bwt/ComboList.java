// Stand-in for KL Group JClass jclass.bwt.ComboList (JClass cannot be had): the drop-down list of
// a JCComboBox, held by the combo box (its parent); single selection.
package jclass.bwt;

public class ComboList extends JCList {
	public ComboList(Object[] items) {
		super(items, false);
	}
}
