package rational.robot.jfc;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtComboBox;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * The Proxy for Swing combo boxes (JComboBox)
 */
public class JfcComboBoxProxy extends JfcBaseProxy implements IRbtComboBox, IRbtBase
{
	/**
	 * A click on the arrow button, which opens the popup
	 */
	public RbtReplayAction getReplayAction()
	{
		Rectangle rect = getScreenRectangle();
		if (rect == null)
			return null;
		Point pt = new Point(rect.x + rect.width - rect.height / 2, rect.y + rect.height / 2);
		RbtReplayAction ra = new RbtReplayAction();
		try
		{
			ra.setMouseAction(RbtReplayAction.MOUSE_CLICK, RbtReplayAction.MOUSEBUTTON_LEFT, false, false, pt, pt);
		}
		catch (RbtReplayAction.IllegalArgumentException e) { /* valid arguments */ }
		ra.setDelay(100);
		return ra;
	}

	public boolean isEditable()
	{
		return RbtReflection.invokeBooleanMethod("isEditable", theObject);
	}

	public int getSelectedIndex()
	{
		return RbtReflection.invokeIntMethod("getSelectedIndex", theObject);
	}

	public void setSelectedIndex(int index)
	{
		RbtReflection.invokeMethod("setSelectedIndex", theObject, new Object[] { new Integer(index) },
			new Class[] { Integer.TYPE });
	}

	public int getItemCount()
	{
		return SwingSupport.ListModel_getSize(RbtReflection.invokeMethod("getModel", theObject));
	}

	/**
	 * The text the combo box's renderer shows for the item in its list, else the item's own text
	 */
	public String getItemImage(int index)
	{
		Object value = SwingSupport.ListModel_getElementAt(RbtReflection.invokeMethod("getModel", theObject), index);
		Object renderer = RbtReflection.invokeMethod("getRenderer", theObject);
		Object cell = SwingSupport.getListCellRendererComponent(renderer, getAssociatedComboListBox(), value, index, false, false);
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

	/**
	 * The list of the combo box popup
	 */
	public Object getAssociatedComboListBox()
	{
		return SwingSupport.getList(theObject);
	}
}
