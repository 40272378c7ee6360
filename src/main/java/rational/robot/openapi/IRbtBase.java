package rational.robot.openapi;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Interface implemented by all Robot internal representations of Java objects.
 * 
 * @keywords interface, java, object
 */
public abstract interface IRbtBase
{
	/**
	 * Is the object enabled.
	 */
	abstract boolean isEnabled();

	/**
	 * Is a point inside the object
	 * 
	 * @param aPoint
	 *            point to check
	 */
	abstract boolean isPointInObject(Point aPoint);

	/**
	 * Has Focus
	 */
	abstract boolean hasFocus();

	/**
	 * Return the object's tooltip text.
	 * 
	 * @return The object's tooltip text or null if there is no tooltip.
	 */
	abstract String getToolTip();

	/**
	 * Return the command the robot uses to respond to this object.
	 * 
	 * @return The command id
	 */
	abstract int getRobotCommand();

	/**
	 * Return the label of the object.
	 * 
	 * @return The label.
	 */
	abstract String getLabel();

	/**
	 * Is this a valid property name.
	 * 
	 * @param aPropertyName
	 *            Name of the property to check.
	 * @param aPropertyValue
	 *            Value of the property to check.
	 * @param aCaseSensitiveFlag
	 *            Is the compare considered to be case sensitive.
	 * @return true if this is a valid property of the object
	 */
	abstract boolean isValidProperty(String aPropertyName, String aPropertyValue, boolean aCaseSensitiveFlag);

	/**
	 * Return the programmatic name of the given Component, specified in the Java code, including methods such a
	 * setName("myName"), setActionCommand("myActionCommand"), etc.
	 * 
	 * @param isPrimary
	 *            is the code a primary name(or alias).
	 * @return The programmatic name.
	 */
	abstract String getProgrammaticName(boolean isPrimary);

	/**
	 * Returns the parent of this object.
	 * 
	 * @return the parent of this object.
	 */
	abstract Object getParent();

	/**
	 * Returns true if the object is in a showing state.
	 */
	abstract boolean isShowing();

	/**
	 * Returns the system dependent rectangle on the desktop for this object. Use this information with caution.
	 */
	abstract Rectangle getScreenRectangle();

	/**
	 * Set the object this proxy represents.
	 * 
	 * @param argObject
	 *            the represented object
	 */
	abstract void setObject(Object argObject);

	/**
	 * Type codes run without gaps from JAVA_OBJECT (0) to JAVA_IGNORE (31). USE_DEFAULT (-1) lies
	 * outside that range, so it cannot be mistaken for a real type.
	 */
	public static final int USE_DEFAULT = -1;
	public static final int JAVA_OBJECT = 0;
	public static final int JAVA_BUTTON = 1;
	public static final int JAVA_CHECKBOX = 2;
	public static final int JAVA_RADIOBUTTON = 3;
	public static final int JAVA_COMBOBOX = 4;
	public static final int JAVA_COMBOLISTBOX = 5;
	public static final int JAVA_PANEL = 6;
	public static final int JAVA_WINDOW = 7;
	public static final int JAVA_LABEL = 8;
	public static final int JAVA_LIST = 9;
	public static final int JAVA_SCROLLBAR = 10;
	public static final int JAVA_TEXTFIELD = 11;
	public static final int JAVA_TRACKBAR = 12;
	public static final int JAVA_TABBED_PANE = 13;
	public static final int JAVA_TREEVIEW = 14;
	public static final int JAVA_SPLITPANE = 15;
	public static final int JAVA_MENUBAR = 16;
	public static final int JAVA_MENU = 17;
	public static final int JAVA_MENUITEM = 18;
	public static final int JAVA_CHECKBOXMENUITEM = 19;
	public static final int JAVA_POPUPMENU = 20;
	public static final int JAVA_MENUSEPARATOR = 21;
	public static final int JAVA_PROGRESSBAR = 22;
	public static final int JAVA_TABLE = 23;
	public static final int JAVA_TABLE_HEADER = 24;
	public static final int JAVA_SPINNER = 25;
	public static final int JAVA_CALENDAR = 26;
	public static final int JAVA_SPLITTER = 27;
	public static final int JAVA_CANVAS = 28;
	public static final int JAVA_LISTVIEW = 29;
	public static final int JAVA_TOOLBAR = 30;
	/**
	 * JAVA_IGNORE is currently the highest code. A new type should take the next free value, 32,
	 * so that every existing code keeps its meaning.
	 */
	public static final int JAVA_IGNORE = 31;
}
