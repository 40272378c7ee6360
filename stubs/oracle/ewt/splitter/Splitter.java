// Stand-in for the Oracle EWT splitter oracle.ewt.splitter.Splitter (Oracle EWT cannot be had):
// a container splitting its area between its first two children at the splitter position, side by
// side when horizontal, one above the other otherwise.
package oracle.ewt.splitter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

public class Splitter extends Container {
	private static final int BAR = 4;
	private boolean horizontal;
	private int position;

	public Splitter(boolean horizontal, int position) {
		this.horizontal = horizontal;
		this.position = position;
		setLayout(new LayoutManager() {
			public void layoutContainer(Container parent) {
				Dimension size = getSize();
				int first = Math.max(0, Math.min(Splitter.this.position, (horizontal ? size.width : size.height) - BAR));
				for (int i = 0; i < Math.min(2, getComponentCount()); i++) {
					Component child = getComponent(i);
					if (horizontal)
						child.setBounds(i == 0 ? 0 : first + BAR, 0, i == 0 ? first : size.width - first - BAR, size.height);
					else
						child.setBounds(0, i == 0 ? 0 : first + BAR, size.width, i == 0 ? first : size.height - first - BAR);
				}
			}

			public Dimension preferredLayoutSize(Container parent) {
				return getSize();
			}

			public Dimension minimumLayoutSize(Container parent) {
				return new Dimension(0, 0);
			}

			public void addLayoutComponent(String name, Component comp) {
			}

			public void removeLayoutComponent(Component comp) {
			}
		});
	}

	public boolean isHorizontal() {
		return horizontal;
	}

	public int getSplitterPosition() {
		return position;
	}

	/** Moves the splitter and lays the two sides out again */
	public void setSplitterPosition(int position) {
		this.position = position;
		doLayout();
	}
}
