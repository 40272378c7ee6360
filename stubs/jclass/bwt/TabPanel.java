// Stand-in for KL Group JClass jclass.bwt.TabPanel (JClass cannot be had): the tab row of a
// JCTabManager, holding the tabs and a TabArrowPanel; the tab manager places them.
package jclass.bwt;

import java.awt.Container;

public class TabPanel extends Container {
}
