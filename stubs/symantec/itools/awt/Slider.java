// Stand-in for symantec.itools.awt.Slider, the Symantec Visual Cafe slider (the toolkit cannot be
// had): a value kept within its bounds, and a tick spacing, as CafeSliderProxy reads them.
package symantec.itools.awt;

import java.awt.Component;

public class Slider extends Component {
	private final int min, max, tickFreq;
	private int value;

	public Slider(int min, int max, int value, int tickFreq) {
		this.min = min;
		this.max = max;
		this.tickFreq = tickFreq;
		setValue(value);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = Math.max(min, Math.min(max, value));
	}

	public int getTickFreq() {
		return tickFreq;
	}
}
