package rational.robot.jfc;

/**
* Proxy for <code>javax.swing.JProgressBar</code>.
*/
public class JfcProgressBarProxy
	extends JfcBaseProxy {
}
