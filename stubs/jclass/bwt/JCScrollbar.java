// Stand-in for KL Group JClass jclass.bwt.JCScrollbar (JClass cannot be had): a scroll bar with a
// value kept between its minimum and maximum; orientation BWTEnum.HORIZONTAL or VERTICAL.
package jclass.bwt;

import java.awt.Component;

public class JCScrollbar extends Component {
	private final int orientation, minimum, maximum;
	private int value;

	public JCScrollbar(int orientation, int value, int minimum, int maximum) {
		this.orientation = orientation;
		this.minimum = minimum;
		this.maximum = maximum;
		setValue(value, false);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value, boolean notify) {
		this.value = Math.max(minimum, Math.min(maximum, value));
	}

	public int getUnitIncrement() {
		return 1;
	}

	public int getBlockIncrement() {
		return Math.max(1, (maximum - minimum) / 10);
	}

	public int getOrientation() {
		return orientation;
	}
}
