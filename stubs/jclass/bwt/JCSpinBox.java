// Stand-in for KL Group JClass jclass.bwt.JCSpinBox (JClass cannot be had): a numeric spin box,
// its value kept between minimum and maximum, with increment and decrement arrows at its right.
package jclass.bwt;

import java.awt.Component;
import java.awt.Container;

public class JCSpinBox extends Container {
	private final JCArrowButton increment = new JCArrowButton(), decrement = new JCArrowButton();
	private final int minimum, maximum, step;
	private int value;

	public JCSpinBox(int value, int minimum, int maximum, int increment) {
		this.minimum = minimum;
		this.maximum = maximum;
		step = increment;
		setIntValue(value);
		add(this.increment);
		add(decrement);
	}

	public void doLayout() {
		int half = getHeight() / 2;
		increment.setBounds(getWidth() - 16, 0, 16, half);
		decrement.setBounds(getWidth() - 16, half, 16, getHeight() - half);
	}

	public int getIncrement() {
		return step;
	}

	public int getMinimum() {
		return minimum;
	}

	public int getMaximum() {
		return maximum;
	}

	public boolean isEditable() {
		return true;
	}

	public int getIntValue() {
		return value;
	}

	public void setIntValue(int value) {
		this.value = Math.max(minimum, Math.min(maximum, value));
	}

	public Component getIncrementArrow() {
		return increment;
	}

	public Component getDecrementArrow() {
		return decrement;
	}
}
