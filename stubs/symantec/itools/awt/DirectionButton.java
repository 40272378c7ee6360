// Stand-in for symantec.itools.awt.DirectionButton, the Symantec Visual Cafe arrow button (the
// toolkit cannot be had): an arrow direction, read by CafeButtonProxy and CafeSpinnerProxy.
package symantec.itools.awt;

import java.awt.Component;

public class DirectionButton extends Component {
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int UP = 2;
	public static final int DOWN = 3;

	private final int direction;

	public DirectionButton(int direction) {
		this.direction = direction;
	}

	public int getDirection() {
		return direction;
	}
}
