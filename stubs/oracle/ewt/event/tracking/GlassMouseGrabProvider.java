// Stand-in for the Oracle EWT mouse grab provider oracle.ewt.event.tracking.GlassMouseGrabProvider
// (Oracle EWT cannot be had): its Proxy is a transparent glass component laid over a container
// while the mouse is grabbed.
package oracle.ewt.event.tracking;

import java.awt.Component;

public class GlassMouseGrabProvider {
	public static class Proxy extends Component {
	}
}
