/*
 * Drives the Swing list, combo box, tree, table and tabs of SwingDataApp through Host, comparing
 * the spy's answers with what the components themselves report. Each command is one line: a name,
 * the window key W and the control's keys. Helpers cut the status, SelectedItems or ObjectData out
 * of an answer, and they turn cell, row or tab bounds into screen points. Tests that change scroll
 * bars, table values or selections either restore them or set the state they need first, because
 * the window is shared by every test in the class.
 */
package rational.robot.jfc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rational.robot.Host;

/**
 * Swing lists, combo boxes, trees and tables through the spy, as Robot drives them.
 */
class SwingDataTest {
	/**
	 * Every key string starts with this, so commands are aimed at the data window.
	 */
	static final String W = "AppletName=swingDataWindow;";
	static final String LIST = W + "ComponentType=9;ProgrammaticName=fruitList";
	/**
	 * Ends at "ComponentType=", so the caller appends 4 for the box itself or 5 for its popup
	 * list.
	 */
	static final String COMBO = W + "ProgrammaticName=sizeBox;ComponentType=";
	/**
	 * Ends at "SelectedItems=", so the caller appends a node path such as Food->Vegetables.
	 */
	static final String TREE = W + "ComponentType=14;ProgrammaticName=foodTree;SelectedIndex=1;SelectedItems=";
	static final String TABLE = W + "ComponentType=23;ProgrammaticName=priceTable";

	@BeforeAll
	static void showWindow() {
		Host.show(SwingDataApp::build);
	}

	@AfterAll
	static void closeWindows() {
		Host.disposeAll();
	}

	static String run(String line) {
		return Host.run(3, line);
	}

	static String status(String answer) {
		// The second word of the first line, e.g. "SQA_SUCCESS" from "SetObjectState SQA_SUCCESS
		// ...". An answer with no newline makes substring throw.
		return answer.substring(0, answer.indexOf('\n')).split(" ")[1];
	}

	/** GetObjectFromPoint at a point of a component */
	static String fromPoint(JComponent c, int x, int y) {
		Point p = c.getLocationOnScreen();
		return run("GetObjectFromPoint X=" + (p.x + x) + ";Y=" + (p.y + y));
	}

	/** SelectedItems, which may hold ';' */
	static String selected(String answer) {
		// The greedy start takes the last ";SelectedItems=" and the lazy group runs to the next
		// ";SelectedIndex=", so ';' inside the value stays:
		// "...;SelectedItems=Price;Name;Plum;SelectedIndex=..." gives "Price;Name;Plum". With no
		// match the answer comes back whole.
		return answer.replaceAll("(?s).*;SelectedItems=(.*?);SelectedIndex=.*", "$1");
	}

	static String objectData(String answer) {
		// Keeps the answer from its first "ObjectData: " line on and strips that prefix from each
		// line, so the expected strings end in a newline.
		return answer.replaceAll("(?s).*?((ObjectData: .*\n)+).*", "$1").replace("ObjectData: ", "");
	}

	@Test
	void listItemsAndSelection() {
		assertEquals("Apple\nBanana\nCherry\nDamson\nElder\n", objectData(run("GetObjectData " + LIST + ";Detail=1;Flags=32")));
		assertEquals("SQA_SUCCESS", status(run("SetObjectState " + LIST + ";SelectedItems=Damson;Flags=96")));
		assertEquals("Damson", SwingDataApp.list.getSelectedValue());
		// The cell of index 3, Damson; a point 5 px inside it must record that item.
		Rectangle cell = SwingDataApp.list.getCellBounds(3, 3);
		String answer = fromPoint(SwingDataApp.list, cell.x + 5, cell.y + 5);
		assertEquals("9", Host.value(answer, "ComponentType"));
		assertEquals("Damson", selected(answer));
	}

	@Test
	void aListScrolledLessThanAnIncrementEndsWhereRecorded() throws Exception {
		// The list sits in a viewport inside the scroll pane, hence two getParent calls.
		JScrollBar bar = ((JScrollPane) SwingDataApp.list.getParent().getParent()).getVerticalScrollBar();
		EventQueue.invokeAndWait(() -> {
			bar.setValue(0);
			// An increment of 17 is larger than the target 10, so whole increments alone cannot
			// land on 10.
			bar.setUnitIncrement(17);
		});
		try {
			String answer = run("GetReplayAction " + LIST + ";Flags=8192;Value=10;MouseAction=0");
			assertEquals("SQA_SUCCESS", status(answer), answer);
			assertEquals(10, bar.getValue(), answer);
			assertEquals("0", Host.value(answer, "PartialAction"), answer);
		} finally {
			// Set back in finally, so later tests find the list at the top with the default
			// increment.
			EventQueue.invokeAndWait(() -> {
				bar.setUnitIncrement(1);
				bar.setValue(0);
			});
		}
	}

	@Test
	void aTreeOnAModelOfAClassThatIsNotPublicIsRead() {
		assertEquals("Vegetables\n\tCarrot\n\tLeek\n", objectData(run("GetObjectData " + W + "ComponentType=14;ProgrammaticName=vegTree;Detail=1")));
	}

	@Test
	void aListDrawnByAMotifRendererGivesTheTextItShows() {
		assertEquals("todo.txt\ndone.txt\n", objectData(run("GetObjectData " + W + "ComponentType=9;ProgrammaticName=fileList;Detail=1;Flags=32")));
	}

	@Test
	void comboBoxSelectionAndItsPopupList() throws Exception {
		run("SetObjectState " + COMBO + "4;SelectedItems=Large;Flags=32");
		assertEquals("Large", SwingDataApp.combo.getSelectedItem());
		// the popup list (5) reads and sets the combo box's selection
		assertEquals("Large", Host.value(run("FindObject " + COMBO + "5"), "SelectedItems"));
		run("SetObjectState " + COMBO + "5;SelectedItems=Medium;Flags=32");
		assertEquals("Medium", SwingDataApp.combo.getSelectedItem());

		// The popup must be showing before its list is looked up and pointed at.
		Host.show(SwingDataApp.combo::showPopup);
		JList popupList = (JList) SwingSupport.getList(SwingDataApp.combo);
		String answer = fromPoint(popupList, 5, 5);
		assertEquals("5", Host.value(answer, "ComponentType"));
		assertEquals("Medium", selected(answer));
		// Middle of the third cell, Large.
		Point item = new Point(popupList.getLocationOnScreen());
		Rectangle cell = popupList.getCellBounds(2, 2);
		item.translate(cell.x + cell.width / 2, cell.y + cell.height / 2);
		answer = run("GetReplayAction " + COMBO + "5;SelectedItems=Large;Flags=32;MouseAction=0");
		assertTrue(answer.contains("StartMouseActionX=" + item.x + ";StartMouseActionY=" + item.y + ";"), answer);
		Host.show(SwingDataApp.combo::hidePopup);
	}

	@Test
	void pointToClickOnAListItemPointsInsideItsRow() {
		JList list = SwingDataApp.list;
		// Items 1 and 3, Banana and Damson. The answer's screen point, less the list's origin,
		// must fall inside that item's cell bounds.
		for (int i : new int[] { 1, 3 }) {
			String answer = run("PointToClick " + LIST + ";SelectedItems=" + list.getModel().getElementAt(i) + ";Flags=32");
			assertEquals("SQA_SUCCESS", status(answer));
			String[] xy = Host.value(answer, "Point").split(",");
			Point p = list.getLocationOnScreen();
			assertTrue(list.getCellBounds(i, i).contains(Integer.parseInt(xy[0]) - p.x, Integer.parseInt(xy[1]) - p.y), answer);
		}
		assertEquals("SQA_EXCEPTION", status(run("PointToClick " + LIST + ";SelectedItems=Walden;Flags=32")));
	}

	@Test
	void aComboBoxItemThatIsNotThereIsRefused() {
		run("SetObjectState " + COMBO + "4;SelectedItems=Medium;Flags=32");
		// Huge is not an item, so the command fails and Medium stays selected.
		assertEquals("SQA_EXCEPTION", status(run("SetObjectState " + COMBO + "4;SelectedItems=Huge;Flags=32")));
		assertEquals("Medium", SwingDataApp.combo.getSelectedItem());
		// an index equal to the item count is past the end
		assertEquals(0, Integer.parseInt(Host.value(run("TextForIndex " + COMBO + "4;Value=3"), "Flags")) & 32);
	}

	@Test
	void treeNodesByPath() {
		String nodes = objectData(run("GetObjectData " + TREE + ";Detail=1"));
		assertEquals("Food\n\tFruit\n\t\tApple\n\t\tPear\n\tVegetables\n\t\tCarrot\n\t\tLeek\n", nodes);

		// flags: 64 selected, 128 expanded
		int flags = Integer.parseInt(Host.value(run("FindObject " + TREE + "Food->Vegetables"), "Flags"));
		assertEquals(0, flags & (64 | 128));
		assertEquals("SQA_SUCCESS", status(run("SetObjectState " + TREE + "Food->Vegetables;Value=4")));
		flags = Integer.parseInt(Host.value(run("FindObject " + TREE + "Food->Vegetables"), "Flags"));
		assertEquals(64 | 128, flags & (64 | 128));
		// Row 4 is Vegetables: Food 0, Fruit 1, Apple 2, Pear 3.
		assertTrue(SwingDataApp.tree.isExpanded(4));

		Rectangle pear = SwingDataApp.tree.getRowBounds(3);
		String answer = fromPoint(SwingDataApp.tree, pear.x + 5, pear.y + 5);
		assertEquals("Food->Fruit->Pear", selected(answer));
		Point p = SwingDataApp.tree.getLocationOnScreen();
		answer = run("PointToClick " + TREE + "Food->Fruit->Pear;Value=2");
		assertEquals("SQA_SUCCESS", status(answer));
		// The click point is the middle of Pear's row bounds.
		assertEquals((p.x + pear.x + pear.width / 2) + "," + (p.y + pear.y + pear.height / 2), Host.value(answer, "Point"));
	}

	@Test
	void aTreePathWithANodeThatIsNotThereIsRefused() {
		Object[] before = SwingDataApp.tree.getSelectionPaths();
		// GetPath throws NoSuchElementException, which the spy answers as an exception
		assertEquals("SQA_EXCEPTION", status(run("SetObjectState " + TREE + "Food->Meat;Value=2")));
		assertEquals("SQA_EXCEPTION", status(run("PointToClick " + TREE + "Food->Fruit->Plum;Value=2")));
		// Neither failed command may change the tree's selection.
		assertEquals(java.util.Arrays.toString(before), java.util.Arrays.toString(SwingDataApp.tree.getSelectionPaths()));
	}

	@Test
	void tableCellsAndRows() {
		// a cell is recorded by its column and its row's key (the name, which is not editable)
		Rectangle cell = SwingDataApp.table.getCellRect(2, 1, true);
		String answer = fromPoint(SwingDataApp.table, cell.x + 5, cell.y + 5);
		// Row 2, column 1: the column name, then the key column and its value.
		assertEquals("Price;Name;Plum", selected(answer));
		assertEquals("1", Host.value(answer, "Value"));
		assertEquals("Name\tPrice\tStock\nApple\t1.20\t10\nPear\t0.80\t25\nPlum\t2.50\t5\nFig\t3.10\t7\n",
			objectData(run("GetObjectData " + TABLE + ";Detail=1")));
	}

	/** The screen point PointToClick gives for a recorded cell */
	static Point click(String selected, int flags, int keys) {
		// Sends the recorded cell with the given flags and Value, and parses the "x,y" Point into
		// a screen point.
		String answer = run("PointToClick " + TABLE + ";SelectedItems=" + selected + ";Flags=" + flags + ";Value=" + keys);
		String[] xy = Host.value(answer, "Point").split(",");
		return new Point(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
	}

	static Point cellCentre(int row, int column) {
		// Bounds that include the intercell spacing, then their middle translated to screen.
		Rectangle cell = SwingDataApp.table.getCellRect(row, column, true);
		Point p = SwingDataApp.table.getLocationOnScreen();
		p.translate(cell.x + cell.width / 2, cell.y + cell.height / 2);
		return p;
	}

	@Test
	void rowsAreFoundByKeyColumnsOrByNumber() throws Exception {
		// flags: 32 column by name, 256 first key column by name, 2048 row by number
		assertEquals(cellCentre(3, 2), click("Stock;Name;Fig", 32 | 256, 1));
		// Row numbers here count from 1: "Price;3" is row index 2, and "Price;4" below is row
		// index 3.
		assertEquals(cellCentre(2, 1), click("Price;3", 32 | 2048, 0));

		// a key value found in an earlier row no longer tells the rows apart
		EventQueue.invokeAndWait(() -> SwingDataApp.table.setValueAt("Apple", 3, 0));
		try {
			Rectangle cell = SwingDataApp.table.getCellRect(3, 1, true);
			String answer = fromPoint(SwingDataApp.table, cell.x + 5, cell.y + 5);
			assertEquals("Price;4", selected(answer));
			assertEquals(2048, Integer.parseInt(Host.value(answer, "Flags")) & 2048);
		} finally {
			// Restored in finally, so the key column is unique again for other tests.
			EventQueue.invokeAndWait(() -> SwingDataApp.table.setValueAt("Fig", 3, 0));
		}
	}

	/** PointToClick on what GetObjectFromPoint recorded, as Robot plays it back */
	static String replayedPoint(String recorded) {
		// Takes the answer's second line, drops its "RecInfo " prefix and replays those keys as
		// PointToClick, returning the "x,y" Point.
		return Host.value(run("PointToClick " + recorded.split("\n")[1].substring("RecInfo ".length())), "Point");
	}

	@Test
	void aClickInACellOrAColumnHeaderIsPlayedBackWhereItWasRecorded() {
		JTable table = SwingDataApp.table;
		Rectangle cell = table.getCellRect(2, 1, true);
		Point p = table.getLocationOnScreen();
		// An offset of 3 rather than the middle checks that replay gives the exact recorded point.
		assertEquals((p.x + cell.x + 5) + "," + (p.y + cell.y + 3), replayedPoint(fromPoint(table, cell.x + 5, cell.y + 3)));

		JTableHeader header = table.getTableHeader();
		Rectangle column = header.getHeaderRect(1);
		p = header.getLocationOnScreen();
		String recorded = fromPoint(header, column.x + 5, column.y + 3);
		// A point in the header records a separate control, not the table.
		assertEquals("24", Host.value(recorded, "ComponentType"));
		assertEquals((p.x + column.x + 5) + "," + (p.y + column.y + 3), replayedPoint(recorded));
	}

	@Test
	void aTabThatIsNotThereIsNotClicked() {
		String tabs = "PointToClick " + W + "ComponentType=13;ComponentIndex=1;Flags=32;SelectedItems=";
		Rectangle two = SwingDataApp.tabs.getBoundsAt(1);
		Point p = SwingDataApp.tabs.getLocationOnScreen();
		// Tab Two at index 1 is clicked in the middle of its bounds.
		assertEquals((p.x + two.x + two.width / 2) + "," + (p.y + two.y + two.height / 2), Host.value(run(tabs + "Two"), "Point"));
		// There is no tab Three, so no point is given and the command fails.
		assertEquals("SQA_EXCEPTION", status(run(tabs + "Three")));
	}
}
