package rational.robot.jfc;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtComboListBox;
import rational.robot.openapi.IRbtListBox;
import rational.robot.openapi.IRbtScrollBarLocator;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * The Proxy for Swing lists (JList), and for the list of a combo box popup
 */
public class JfcListProxy extends JfcBaseProxy implements
	IRbtListBox,
	IRbtComboListBox,
	IRbtScrollBarLocator,
	IRbtBase
{
	private static final Class[] INT_PARAM = { Integer.TYPE };

	/**
	 * The list of a combo box popup is recorded as a combo list box (5)
	 */
	public int getRobotCommand()
	{
		if (getAssociatedComboBox() != null)
			return IRbtBase.JAVA_COMBOLISTBOX;
		return IRbtBase.USE_DEFAULT;
	}

	/**
	 * The combo box that opened the popup holding this list, or null
	 */
	public Object getAssociatedComboBox()
	{
		// Only the nearest popup menu counts. A list in a popup opened by anything but a combo box
		// gives null.
		for (Object parent = getParent(); parent != null; parent = RbtReflection.invokeMethod("getParent", parent))
		{
			if (IsType(parent, "JPopupMenu"))
			{
				Object invoker = RbtReflection.invokeMethod("getInvoker", parent);
				if (invoker == null)
					// a combo box popup that was never shown has no invoker; it names its combo box as its accessible parent
					invoker = RbtReflection.invokeMethod("getAccessibleParent", RbtReflection.invokeMethod("getAccessibleContext", parent));
				return IsType(invoker, "JComboBox") ? invoker : null;
			}
		}
		return null;
	}

	public int getItemCount()
	{
		return SwingSupport.ListModel_getSize(RbtReflection.invokeMethod("getModel", theObject));
	}

	/**
	 * The text the list's renderer shows for the item, else the item's own text
	 */
	public String getItemImage(int index)
	{
		Object value = SwingSupport.ListModel_getElementAt(RbtReflection.invokeMethod("getModel", theObject), index);
		Object renderer = RbtReflection.invokeMethod("getCellRenderer", theObject);
		Object cell = SwingSupport.getListCellRendererComponent(renderer, theObject, value, index, false, false);
		// A renderer component without getText, or with empty text, falls back to the item's
		// toString. A null item gives "".
		String text = RbtReflection.hasMethod("getText", cell) ? RbtReflection.invokeStringMethod("getText", cell) : null;
		if (text == null || text.length() == 0)
			text = (value != null) ? value.toString() : "";
		return text;
	}

	public int getItem(String text)
	{
		int count = getItemCount();
		for (int i = 0; i < count; i++)
			if (text.equals(getItemImage(i)))
				return i;
		return -1;
	}

	public boolean getAllowsMultipleSelections()
	{
		Object model = RbtReflection.invokeMethod("getSelectionModel", theObject);
		// Every mode other than single selection counts as multiple.
		return RbtReflection.invokeIntMethod("getSelectionMode", theObject) != SwingSupport.ListSelectionModel_SINGLESELECTION(model);
	}

	public int[] getSelectedIndices()
	{
		int[] indices = (int[]) RbtReflection.invokeMethod("getSelectedIndices", theObject);
		// An empty selection is given as null, which CompOpList turns into an empty array.
		return (indices != null && indices.length > 0) ? indices : null;
	}

	public void setSelectedIndices(int[] indices)
	{
		// Each index is added as a one-item interval, and the selection already there is kept.
		for (int i = 0; i < indices.length; i++)
			selection("addSelectionInterval", indices[i]);
		if (indices.length > 0)
			RbtReflection.invokeMethod("ensureIndexIsVisible", theObject, new Object[] { new Integer(indices[0]) }, INT_PARAM);
	}

	public void clearSelectedIndices(int[] indices)
	{
		for (int i = 0; i < indices.length; i++)
			selection("removeSelectionInterval", indices[i]);
	}

	public void clearSelectedIndices()
	{
		RbtReflection.invokeMethod("clearSelection", theObject);
	}

	private void selection(String method, int index)
	{
		RbtReflection.invokeMethod(method, theObject, new Object[] { new Integer(index), new Integer(index) },
			new Class[] { Integer.TYPE, Integer.TYPE });
	}

	/**
	 * Swing lists have no checked state
	 */
	public boolean hasCheckedState()
	{
		return false;
	}

	public int[] getCheckedIndices()
	{
		return null;
	}

	public void setCheckedIndices(int[] indices)
	{
	}

	public void clearCheckedIndices(int[] indices)
	{
	}

	/**
	 * A click on the first item, with control held to extend the selection
	 */
	public RbtReplayAction getReplayAction(int[] indices, int[] uncheck, boolean extend, boolean check)
	{
		// The uncheck and check arguments are ignored, since these lists have no checked state.
		if (indices == null || indices.length == 0)
			return null;
		return clickOn(indices[0], extend);
	}

	/**
	 * A click on an item of the combo box popup
	 */
	public RbtReplayAction getReplayAction(int index)
	{
		return clickOn(index, false);
	}

	private RbtReplayAction clickOn(int index, boolean ctrl)
	{
		// The item is scrolled into view before its bounds are read, so the click lands on a shown
		// cell.
		RbtReflection.invokeMethod("ensureIndexIsVisible", theObject, new Object[] { new Integer(index) }, INT_PARAM);
		Rectangle cell = (Rectangle) RbtReflection.invokeMethod("getCellBounds", theObject,
			new Object[] { new Integer(index), new Integer(index) }, new Class[] { Integer.TYPE, Integer.TYPE });
		if (cell == null || !isShowing())
			return null;
		Point pt = ProxyUtilities.getPointOnScreen(theObject);
		// This is the centre of the cell. For example, a cell at (0, 32) that is 80 by 16 gives an
		// offset of (40, 40) from the list.
		pt.translate(cell.x + cell.width / 2, cell.y + cell.height / 2);
		RbtReplayAction ra = new RbtReplayAction();
		try
		{
			// Control is held only when the selection is extended.
			ra.setMouseAction(RbtReplayAction.MOUSE_CLICK, RbtReplayAction.MOUSEBUTTON_LEFT, false, ctrl, pt, pt);
		}
		catch (RbtReplayAction.IllegalArgumentException e) { /* valid arguments */ }
		ra.setDelay(100);
		return ra;
	}

	/**
	 * The selection of a combo box is set on the combo box, which shows it in its list
	 */
	public int getSelectedIndex()
	{
		return RbtReflection.invokeIntMethod("getSelectedIndex", theObject);
	}

	public void setSelectedIndex(int index)
	{
		Object comboBox = getAssociatedComboBox();
		// For a combo box popup, the index is set on the combo box, not on its list.
		RbtReflection.invokeMethod("setSelectedIndex", comboBox != null ? comboBox : theObject,
			new Object[] { new Integer(index) }, INT_PARAM);
	}

	public Object getVerticalScrollbar()
	{
		return getScrollbar("getVerticalScrollBar");
	}

	public Object getHorizontalScrollbar()
	{
		return getScrollbar("getHorizontalScrollBar");
	}
}
