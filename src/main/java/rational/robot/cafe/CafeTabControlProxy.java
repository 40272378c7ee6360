package rational.robot.cafe;

import rational.robot.awt.AwtContainerProxy;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtTabbedPane;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Proxy class for CAFE&reg; tab control objects.
 */
public class CafeTabControlProxy extends AwtContainerProxy implements IRbtTabbedPane, IRbtContainer, IRbtBase {
	/**
	 * Retrieve the number of tabs in this TabControl.
	 * 
	 * @return the number of tabs.
	 */
	public int getTabCount() {
		// The count comes from the control's countTabs method, called by reflection.
		return RbtReflection.invokeIntMethod("countTabs", this.theObject);
	}

	/**
	 * Return the label for the requested tab panel.
	 * 
	 * @param item
	 *            the tab panel index
	 */
	public String getTitleAt(int item) {
		// Passing int.class selects the primitive int overload of getPanelLabel.
		Object[] params = new Object[] { new Integer(item) };
		Class[] pclasses = new Class[] { int.class };
		return RbtReflection.invokeStringMethod("getPanelLabel", this.theObject, params, pclasses);
	}

	/**
	 * Return the index of the currently-selected tab.
	 */
	public int getSelectedIndex() {
		return RbtReflection.invokeIntMethod("getCurrentPanelNdx", this.theObject);
	}

	/**
	 * Select the tab at the given index.
	 * 
	 * @param item
	 *            the index of the tab to be selected.
	 */
	public void setSelectedIndex(int item) {
		Object[] params = new Object[] { new Integer(item) };
		Class[] pclasses = new Class[] { int.class };
		// This sets the control's current panel directly by reflection, not by replaying user
		// input.
		RbtReflection.invokeMethod("setCurrentPanelNdx", this.theObject, params, pclasses);
	}

	/**
	 * No replay action is provided for tab selection.
	 */
	public RbtReplayAction getReplayAction(int item) {
		// Callers must handle null.
		return null;
	}
}
