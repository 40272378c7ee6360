// Stand-in for KL Group JClass jclass.bwt.JCSlider (JClass cannot be had): a slider with a value
// kept between its minimum and maximum; orientation BWTEnum.HORIZONTAL or VERTICAL.
package jclass.bwt;

import java.awt.Component;

public class JCSlider extends Component {
	private final int orientation, minimum, maximum;
	private int value;

	public JCSlider(int orientation, int value, int minimum, int maximum) {
		this.orientation = orientation;
		this.minimum = minimum;
		this.maximum = maximum;
		setValue(value);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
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
