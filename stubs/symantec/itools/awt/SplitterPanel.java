// Stand-in for symantec.itools.awt.SplitterPanel, the Symantec Visual Cafe splitter (the toolkit
// cannot be had): one component, or two panes split by a gap at a divider position. A pane may
// itself be a SplitterPanel, which makes the three- and four-pane layouts CafeSplitterPanelProxy
// reaches through the corner panels. Each plain pane holds its component at index 0.
package symantec.itools.awt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Panel;

public class SplitterPanel extends Container {
	public static final int SPLIT_VERTICAL = 1;
	public static final int SPLIT_HORIZONTAL = 2;
	public static final int SPLIT_BOTH = 3;
	public static final int SPLIT_BOTH_V = 4;
	public static final int SPLIT3_LEFT = 5;
	public static final int SPLIT3_RIGHT = 6;
	public static final int SPLIT3_TOP = 7;
	public static final int SPLIT3_BOTTOM = 8;

	private static final int GAP = 4;
	private final int type;
	private Container first, second;
	private int divider;

	/** An unsplit panel holding one component */
	public SplitterPanel(Component only) {
		type = 0;
		add(only);
	}

	/** Two panes split vertically (left, right) or horizontally (top, bottom), the first one divider pixels wide or high */
	public SplitterPanel(int type, Component one, Component two, int divider) {
		this.type = type;
		this.divider = divider;
		add(first = pane(one));
		add(second = pane(two));
	}

	private static Container pane(Component c) {
		if (c instanceof SplitterPanel)
			return (Container) c;
		Panel p = new Panel(new BorderLayout());
		p.add(c);
		return p;
	}

	public int getSplitType() {
		return type;
	}

	public Container getLeftPanel() {
		return type == SPLIT_VERTICAL ? first : null;
	}

	public Container getRightPanel() {
		return type == SPLIT_VERTICAL ? second : null;
	}

	public Container getTopPanel() {
		return type == SPLIT_HORIZONTAL ? first : null;
	}

	public Container getBottomPanel() {
		return type == SPLIT_HORIZONTAL ? second : null;
	}

	public Container getTopLeftPanel() {
		return corner(getLeftPanel(), true, getTopPanel(), true);
	}

	public Container getTopRightPanel() {
		return corner(getRightPanel(), true, getTopPanel(), false);
	}

	public Container getBottomLeftPanel() {
		return corner(getLeftPanel(), false, getBottomPanel(), true);
	}

	public Container getBottomRightPanel() {
		return corner(getRightPanel(), false, getBottomPanel(), false);
	}

	/** A corner: the top or bottom of a side split horizontally, else the left or right of a band split vertically */
	private static Container corner(Container side, boolean top, Container band, boolean left) {
		if (side instanceof SplitterPanel && ((SplitterPanel) side).type == SPLIT_HORIZONTAL)
			return top ? ((SplitterPanel) side).first : ((SplitterPanel) side).second;
		if (band instanceof SplitterPanel && ((SplitterPanel) band).type == SPLIT_VERTICAL)
			return left ? ((SplitterPanel) band).first : ((SplitterPanel) band).second;
		return null;
	}

	/** The divider moves only when it is dragged */
	public boolean isAllowDynamicMoving() {
		return false;
	}

	public int iGapHeight() {
		return GAP;
	}

	public int iGapWidth() {
		return GAP;
	}

	public void doLayout() {
		int w = getWidth(), h = getHeight();
		if (type == 0)
			getComponent(0).setBounds(0, 0, w, h);
		else if (type == SPLIT_VERTICAL) {
			first.setBounds(0, 0, divider, h);
			second.setBounds(divider + GAP, 0, Math.max(0, w - divider - GAP), h);
		} else {
			first.setBounds(0, 0, w, divider);
			second.setBounds(0, divider + GAP, w, Math.max(0, h - divider - GAP));
		}
	}
}
