package rational.robot.jfc;

import java.awt.*;
import java.io.File;
import javax.swing.*;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * A window with a Swing list, combo box, tree and table, to drive through RobotHost.
 */
public class SwingDataApp {
	/**
	 * Public and static so the tests can read and drive these components directly.
	 */
	public static JFrame frame;
	public static JList list;
	public static JComboBox combo;
	public static JTree tree;
	public static JTable table;
	public static JTabbedPane tabs;

	public static void main(String[] args) throws Exception {
		// combo is only assigned inside build, and invokeAndWait returns only after build has run,
		// so showPopup never sees a null combo.
		EventQueue.invokeAndWait(SwingDataApp::build);
		// "popup" opens the combo box popup, which a user would click
		if (args.length > 0 && args[0].equals("popup"))
			EventQueue.invokeAndWait(combo::showPopup);
	}

	static void build() {
		frame = new JFrame("Swing data window");
		frame.setName("swingDataWindow");
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		list = new JList(new String[] { "Apple", "Banana", "Cherry", "Damson", "Elder" });
		list.setName("fruitList");
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setSelectedIndex(1);
		// The 70-pixel height is less than the five rows, so the vertical scroll bar has a range
		// for the scrolling test.
		panel.add(scroll(list, 90, 70));

		combo = new JComboBox(new String[] { "Small", "Medium", "Large" });
		combo.setName("sizeBox");
		panel.add(combo);

		DefaultMutableTreeNode food = new DefaultMutableTreeNode("Food");
		DefaultMutableTreeNode fruit = new DefaultMutableTreeNode("Fruit");
		fruit.add(new DefaultMutableTreeNode("Apple"));
		fruit.add(new DefaultMutableTreeNode("Pear"));
		DefaultMutableTreeNode veg = new DefaultMutableTreeNode("Vegetables");
		veg.add(new DefaultMutableTreeNode("Carrot"));
		veg.add(new DefaultMutableTreeNode("Leek"));
		food.add(fruit);
		food.add(veg);
		tree = new JTree(food);
		tree.setName("foodTree");
		// Row 0 is Food and row 1 is Fruit, so this opens Fruit: Food, Fruit, Apple, Pear,
		// Vegetables. The tests read Pear at row 3 and expand Vegetables at row 4.
		tree.expandRow(1);
		panel.add(scroll(tree, 130, 150));

		// The names are not editable, so they are the rows' key column
		Object[][] rows = { { "Apple", "1.20", "10" }, { "Pear", "0.80", "25" }, { "Plum", "2.50", "5" },
			{ "Fig", "3.10", "7" } };
		// The tests rely on this row order: row 2 is Plum and row 3 is Fig.
		table = new JTable(new DefaultTableModel(rows, new String[] { "Name", "Price", "Stock" }) {
			public boolean isCellEditable(int row, int column) {
				return column > 0;
			}
		});
		table.setName("priceTable");
		panel.add(scroll(table, 220, 100));

		tabs = new JTabbedPane();
		tabs.setName("tabs");
		tabs.addTab("One", new JLabel("first"));
		tabs.addTab("Two", new JLabel("second"));
		panel.add(tabs);

		// a tree on a model whose class is not public, as an application's own model often is
		JTree vegTree = new JTree(new PrivateModel(veg));
		vegTree.setName("vegTree");
		panel.add(vegTree);

		// a list drawn by the renderer of a file chooser in the Motif look, a class of com.sun.java.swing.plaf
		JList files = new JList(new File[] { new File("notes", "todo.txt"), new File("notes", "done.txt") });
		files.setName("fileList");
		files.setCellRenderer(motifFileRenderer());
		panel.add(files);

		frame.getContentPane().add(panel);
		frame.setBounds(20, 20, 640, 220);
		frame.setVisible(true);
	}

	/** The renderer of the file list of a file chooser made in the Motif look */
	static ListCellRenderer motifFileRenderer() {
		try {
			// The chooser keeps the Motif UI it was made with. The previous look is set back
			// before returning, so the rest of the window keeps it.
			LookAndFeel before = UIManager.getLookAndFeel();
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
			JFileChooser chooser = new JFileChooser();
			UIManager.setLookAndFeel(before);
			// The renderer comes from the first JList inside the chooser, searched depth first.
			return firstList(chooser).getCellRenderer();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Searches depth first in component order and returns the first JList, or null when there is
	 * none. A JList is returned before its own children are searched.
	 */
	static JList firstList(Container c) {
		for (Component child : c.getComponents()) {
			JList list = (child instanceof JList) ? (JList) child : (child instanceof Container) ? firstList((Container) child) : null;
			if (list != null)
				return list;
		}
		return null;
	}

	/** Its own getChildCount is a method of a class that is not public */
	private static class PrivateModel extends DefaultTreeModel {
		PrivateModel(TreeNode root) {
			super(root);
		}

		/**
		 * Overridden only so that getChildCount is declared in this non-public class; the result
		 * is unchanged.
		 */
		public int getChildCount(Object parent) {
			return super.getChildCount(parent);
		}
	}

	/**
	 * FlowLayout uses preferred sizes, so this fixes the pane's size whatever the size of the
	 * view.
	 */
	static JScrollPane scroll(Component view, int width, int height) {
		JScrollPane pane = new JScrollPane(view);
		pane.setPreferredSize(new Dimension(width, height));
		return pane;
	}
}
