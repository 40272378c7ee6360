// Stand-in for symantec.itools.awt.util.ProgressBar, the Symantec Visual Cafe progress bar (the
// toolkit cannot be had). CafeProgressBarProxy calls nothing of its own on it.
package symantec.itools.awt.util;

import java.awt.Component;

public class ProgressBar extends Component {
}
