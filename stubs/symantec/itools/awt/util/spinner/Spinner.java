// Stand-in for symantec.itools.awt.util.spinner.Spinner, the Symantec Visual Cafe numeric spinner
// (the toolkit cannot be had): a current value kept within its bounds, stepped by an increment,
// with a SpinButtonPanel of UP and DOWN buttons at its right, as CafeSpinnerProxy reads them.
package symantec.itools.awt.util.spinner;

import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import symantec.itools.awt.DirectionButton;

public class Spinner extends Container {
	private final int min, max, increment;
	private int current;
	private final SpinButtonPanel buttons = new SpinButtonPanel();

	public Spinner(int min, int max, int current, int increment) {
		this.min = min;
		this.max = max;
		this.increment = increment;
		setCurrent(current);
		add(buttons);
		MouseAdapter step = new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				int next = Spinner.this.current + (((DirectionButton) e.getComponent()).getDirection() == DirectionButton.UP ? Spinner.this.increment : -Spinner.this.increment);
				if (next >= Spinner.this.min && next <= Spinner.this.max)
					Spinner.this.current = next;
			}
		};
		for (int i = 0; i < buttons.getComponentCount(); i++)
			buttons.getComponent(i).addMouseListener(step);
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int value) {
		current = Math.max(min, Math.min(max, value));
	}

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}

	public int getIncrement() {
		return increment;
	}

	public boolean isEditable() {
		return false;
	}

	/** The value steps when a button is released (if it stays within the bounds), not while it is held */
	public boolean isNotifyWhilePressed() {
		return false;
	}

	public void doLayout() {
		buttons.setBounds(getWidth() - 16, 0, 16, getHeight());
	}
}
