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
		return getListProxy().getItemCount();
	}

	public String getItemImage(int index)
	{
		return getListProxy().getItemImage(index);
	}

	public int getItem(String text)
	{
		return getListProxy().getItem(text);
	}

	/**
	 * The items are those of the list of the combo box popup, which shares the combo box's model and renderer
	 */
	private JfcListProxy getListProxy()
	{
		JfcListProxy list = new JfcListProxy();
		list.setObject(getAssociatedComboListBox());
		return list;
	}

	/**
	 * The list of the combo box popup
	 */
	public Object getAssociatedComboListBox()
	{
		return SwingSupport.getList(theObject);
	}
}
