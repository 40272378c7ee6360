/*
 * A frame named lists holds a single-selection and a multiple-selection List with the same three
 * items, plus an empty fourth item on the single one. Each test sets the selection it starts from,
 * sends a command on JVM kind 3 and reads the result back from the List itself.
 */
package rational.robot;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The list rules of CompOpList: recording the selection, and setting it on single and multiple selection lists
 */
class CompOpListTest {
	static List single, multi;
	static final String SINGLE = "AppletName=lists;ComponentType=9;ProgrammaticName=single;";
	static final String MULTI = "AppletName=lists;ComponentType=9;ProgrammaticName=multi;";

	@BeforeAll
	static void showWindow() {
		Host.show(() -> {
			Frame frame = new Frame("Lists");
			frame.setName("lists");
			frame.setLayout(new java.awt.FlowLayout());
			single = new List(3);
			single.setName("single");
			multi = new List(3, true);
			multi.setName("multi");
			for (String item : new String[] { "Apple", "Banana", "Cherry" }) {
				single.add(item);
				multi.add(item);
			}
			// Index 3 has empty text; anItemWithoutTextIsGivenByItsIndex reads it back.
			single.add("");
			frame.add(single);
			frame.add(multi);
			frame.setBounds(30, 30, 300, 150);
			frame.setVisible(true);
		});
	}

	@AfterAll
	static void closeWindow() {
		Host.disposeAll();
	}

	@Test
	void theSelectionIsRecordedByTextWithTheMultipleFlag() {
		multi.select(0);
		multi.select(2);
		String answer = Host.run(3, "FindObject " + MULTI);
		assertEquals("Apple;Cherry", Host.value(answer, "SelectedItems"));
		int flags = Integer.parseInt(Host.value(answer, "Flags"));
		// Recording two items by text must set both 16 and 32.
		assertEquals(16 | 32, flags & (16 | 32));
	}

	@Test
	void aSingleSelectionIsReplacedAndAMultipleOneExtended() {
		single.select(0);
		// Flags=96 is 64|32: Cherry replaces Apple, leaving only index 2.
		Host.run(3, "SetObjectState " + SINGLE + "SelectedItems=Cherry;Flags=96");
		assertArrayEquals(new int[] { 2 }, single.getSelectedIndexes());

		multi.deselect(2);
		multi.select(0);
		// Flags=80 is 64|16 without 32, so "1" is read as an index. Banana joins Apple, giving {0,
		// 1}.
		Host.run(3, "SetObjectState " + MULTI + "SelectedItems=1;Flags=80");
		assertArrayEquals(new int[] { 0, 1 }, multi.getSelectedIndexes());
	}

	@Test
	void withoutTheSelectFlagTheItemsAreDeselected() {
		multi.select(0);
		multi.select(1);
		// With 64 left out, Apple is deselected and only Banana stays.
		Host.run(3, "SetObjectState " + MULTI + "SelectedItems=Apple;Flags=32");
		assertArrayEquals(new int[] { 1 }, multi.getSelectedIndexes());
	}

	@Test
	void anItemWithoutTextIsGivenByItsIndex() {
		String answer = Host.run(3, "TextForIndex " + SINGLE + "Value=3");
		assertEquals("3", Host.value(answer, "SelectedItems"));
		// Flag 32 is clear because the item is named by its index.
		assertEquals(0, Integer.parseInt(Host.value(answer, "Flags")) & 32);
	}

	@Test
	void anItemThatIsNotThereIsNotSelected() {
		single.select(1);
		// Durian is not an item, so the command answers SQA_EXCEPTION and index 1 stays selected.
		String answer = Host.run(3, "SetObjectState " + SINGLE + "SelectedItems=Durian;Flags=96");
		assertTrue(answer.startsWith("SetObjectState SQA_EXCEPTION"), answer);
		assertArrayEquals(new int[] { 1 }, single.getSelectedIndexes());
	}
}
