// Stand-in for KL Group JClass jclass.bwt.JCSpinBoxString (JClass cannot be had): a spin box over
// a list of strings; its position is the index of the string shown (minimum 0, step 1).
package jclass.bwt;

public class JCSpinBoxString extends JCSpinBox {
	private final String[] strings;

	public JCSpinBoxString(String[] strings, int position) {
		super(position, 0, strings.length - 1, 1);
		this.strings = strings;
	}

	public String[] getStringList() {
		return strings;
	}

	public int getPosition() {
		return getIntValue();
	}

	public void setPosition(int position) {
		setIntValue(position);
	}
}
