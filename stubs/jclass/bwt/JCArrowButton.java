// Stand-in for KL Group JClass jclass.bwt.JCArrowButton (JClass cannot be had): the arrow button
// of a spin box and of a tab manager's tab row; a button without a label.
package jclass.bwt;

public class JCArrowButton extends JCButton {
	public JCArrowButton() {
		super(null);
	}
}
