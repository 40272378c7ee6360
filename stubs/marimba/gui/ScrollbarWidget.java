// Stand-in for marimba.gui.ScrollbarWidget, Marimba Bongo's scroll bar (the Bongo toolkit cannot be
// had): a value between a minimum and a maximum less the page, line and page sizes, and an
// orientation (0 horizontal, 1 vertical).
package marimba.gui;

public class ScrollbarWidget extends Widget {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private final int orientation;
	private final int min, max;
	private int value;
	private int lineSize = 1;
	private int pageSize;

	public ScrollbarWidget(int orientation, int min, int max, int pageSize) {
		this.orientation = orientation;
		this.min = min;
		this.max = max;
		this.pageSize = pageSize;
		value = min;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = Math.max(min, Math.min(max - pageSize, value));
		repaint();
	}

	public void setLineSize(int lineSize) {
		this.lineSize = lineSize;
	}

	public int getLineSize() {
		return lineSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getOrientation() {
		return orientation;
	}
}
