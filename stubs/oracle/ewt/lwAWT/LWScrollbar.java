// Stand-in for the Oracle EWT scroll bar oracle.ewt.lwAWT.LWScrollbar (Oracle EWT cannot be had):
// a lightweight scroll bar holding a value between a minimum and a maximum, and the steps it moves by.
package oracle.ewt.lwAWT;

import java.awt.Component;

public class LWScrollbar extends Component {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private int orientation, value, minimum, maximum, unit, block;
	private Component scrollee;

	public LWScrollbar(int orientation, int value, int minimum, int maximum, int unit, int block, Component scrollee) {
		this.orientation = orientation;
		this.minimum = minimum;
		this.maximum = maximum;
		this.unit = unit;
		this.block = block;
		this.scrollee = scrollee;
		setValue(value);
	}

	public int getOrientation() {
		return orientation;
	}

	public int getValue() {
		return value;
	}

	/** Sets the value, kept between the minimum and the maximum */
	public void setValue(int value) {
		this.value = Math.max(minimum, Math.min(maximum, value));
	}

	public int getUnitIncrement() {
		return unit;
	}

	public int getBlockIncrement() {
		return block;
	}

	/** The component this bar scrolls, or null */
	public Object getScrollee() {
		return scrollee;
	}
}
