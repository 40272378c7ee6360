// Stand-in for symantec.itools.awt.util.spinner.SpinButtonPanel, the Symantec Visual Cafe
// spinner's button panel (the toolkit cannot be had): an UP button above a DOWN button, the leaves
// CafeSpinnerProxy looks for.
package symantec.itools.awt.util.spinner;

import java.awt.GridLayout;
import java.awt.Panel;
import symantec.itools.awt.DirectionButton;

public class SpinButtonPanel extends Panel {
	public SpinButtonPanel() {
		super(new GridLayout(2, 1));
		add(new DirectionButton(DirectionButton.UP));
		add(new DirectionButton(DirectionButton.DOWN));
	}
}
