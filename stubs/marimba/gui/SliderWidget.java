// Stand-in for marimba.gui.SliderWidget, Marimba Bongo's slider (the Bongo toolkit cannot be had):
// a value between a minimum and a maximum, a step, an orientation (1 vertical, 0 horizontal), and
// the pixel offset of a value along its track.
package marimba.gui;

public class SliderWidget extends Widget {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private final int orientation;
	private final int min, max;
	private int value;
	private int increment = 1;

	public SliderWidget(int orientation, int min, int max, int value) {
		this.orientation = orientation;
		this.min = min;
		this.max = max;
		setValue(value);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = Math.max(min, Math.min(max, value));
	}

	public void setIncrementValue(int increment) {
		this.increment = increment;
	}

	public int getIncrementValue() {
		return increment;
	}

	public int getOrientation() {
		return orientation;
	}

	/** Offset of a value along the track from the widget's top or left edge; the track ends 4 pixels in */
	public int valueToPixels(int v) {
		int length = (orientation == VERTICAL ? getSize().height : getSize().width) - 8;
		v = Math.max(min, Math.min(max, v));
		return 4 + (max == min ? 0 : (v - min) * length / (max - min));
	}
}
