// Stand-in for KL Group JClass jclass.bwt.JCTabButton (JClass cannot be had): the tab of one
// JCTabManager page, with the page's label (String or JCString).
package jclass.bwt;

public class JCTabButton extends JCButton {
	public JCTabButton(Object label) {
		super(label);
	}
}
