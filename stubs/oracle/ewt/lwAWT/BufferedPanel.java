// Stand-in for the Oracle EWT panel oracle.ewt.lwAWT.BufferedPanel (Oracle EWT cannot be had):
// a lightweight container; its children are placed by its layout or by their bounds.
package oracle.ewt.lwAWT;

import java.awt.Container;

public class BufferedPanel extends Container {
}
