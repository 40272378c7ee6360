// Stand-in for the Oracle Forms client window oracle.forms.ui.ExtendedFrame (Oracle Forms cannot
// be had): a top-level frame with a title.
package oracle.forms.ui;

import java.awt.Frame;

public class ExtendedFrame extends Frame {
	public ExtendedFrame(String title) {
		super(title);
	}
}
