package rational.robot.openapi;

/**
 * Interface for a proxy-class for a splitter pane.
 * 
 * @keywords interface split pane
 */
public abstract interface IRbtSplitPane extends IRbtBase, IRbtContainer
{
	/**
	 * Return the number of splitter panels.
	 */
	abstract int getSplitterCount();

	/**
	 * Get the splitter Value
	 * 
	 * @param aSplitter The index of the splitter panel
	 */
	abstract int getSplitterValue(int aSplitter);

	/**
	 * Set the splitter Value
	 * 
	 * @param aSplitter The index of the splitter panel
	 * @param aValue The value to set.
	 */
	abstract void setSplitterValue(int aSplitter, int aValue);

	/**
	 * Is this splitter horizontal sizing
	 * 
	 * @param aSplitter The index of the splitter panel
	 */
	abstract boolean isHorizontal(int aSplitter);

	/**
	 * Return the replay action for this object.
	 * 
	 * @keywords replay split pane
	 */
	abstract RbtReplayAction getReplayAction(int aSplitter, int anAction);

}
