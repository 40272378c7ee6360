package rational.robot.openapi;

/**
 * Interface for a proxy-class for JTabbedPane components.
 * 
 * @keywords interface jtabbedpane
 */
public abstract interface IRbtTabbedPane extends IRbtBase
{
	/**
	 * Return the replay action for this object.
	 */
	abstract RbtReplayAction getReplayAction(int anIndex);

	/**
	 * Get the current selected index.
	 * 
	 * @return Integer
	 */
	abstract int getSelectedIndex();

	/**
	 * Set the current selected index.
	 * 
	 * @param anIndex The index to select.
	 */
	abstract void setSelectedIndex(int anIndex);

	/**
	 * get the tab title at the index
	 * 
	 * @keywords tabbedpane
	 */
	abstract String getTitleAt(int anIndex);

	/**
	 * get the tab count.
	 */
	abstract int getTabCount();
}
