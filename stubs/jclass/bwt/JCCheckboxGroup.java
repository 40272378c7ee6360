// Stand-in for the group of KL Group JClass check boxes (jclass.bwt.JCCheckboxGroup; JClass
// cannot be had): with radio behaviour its boxes are radio buttons.
package jclass.bwt;

public class JCCheckboxGroup {
	private final boolean radio;

	public JCCheckboxGroup(boolean radioBehavior) {
		radio = radioBehavior;
	}

	public boolean getRadioBehavior() {
		return radio;
	}
}
