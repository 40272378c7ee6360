/*
 * Maps component type numbers to debug names and to the type prefixes of recognition strings. It
 * also holds two per-type tables, which are filled in when the class loads.
 */
package rational.robot;

import rational.robot.openapi.IRbtBase;

/**
 * Tables indexed by component type (the IRbtBase JAVA_ constants, and
 * 32 = AFC host, 34 = AFC popup)
 */
public class RobotLiterals
{
	/**
	 * The size of every per-type table; both string arrays below hold exactly 35 entries, in type
	 * order.
	 */
	public static final int NUM_TYPES = 35;

	private static final String[] szTypeImage = {
		"JAVA_OBJECT", "JAVA_BUTTON", "JAVA_CHECKBOX", "JAVA_RADIOBUTTON",
		"JAVA_COMBOBOX", "JAVA_COMBOLISTBOX", "JAVA_PANEL", "JAVA_WINDOW",
		"JAVA_LABEL", "JAVA_LIST", "JAVA_SCROLLBAR", "JAVA_TEXTFIELD",
		"JAVA_TRACKBAR", "JAVA_TABBED_PANE", "JAVA_TREEVIEW", "JAVA_SPLITPANE",
		"JAVA_MENUBAR", "JAVA_MENU", "JAVA_MENUITEM", "JAVA_CHECKBOXMENUITEM",
		"JAVA_POPUPMENU", "JAVA_MENUSEPARATOR", "JAVA_PROGRESSBAR", "JAVA_TABLE",
		"JAVA_TABLE_HEADER", "JAVA_SPINNER", "JAVA_CALENDAR", "JAVA_SPLITTER",
		"JAVA_CANVAS", "JAVA_LISTVIEW", "JAVA_TOOLBAR", "JAVA_IGNORE",
		"JAVA_HOST", "JAVA_UNUSED", "JAVA_UIPOPUP"
	};

	/** The type prefix of a recognition string */
	public static final String[] szRobotCommand = {
		"JavaObject", "PushButton", "CheckBox", "RadioButton",
		"ComboBox", "ComboListBox", "JavaPanel", "JavaWindow",
		"Label", "ListBox", "ScrollBar", "EditBox",
		"TrackBar", "TabControl", "JavaTree", "JavaSplitPane",
		"JavaMenuBar", "JavaMenu", "JavaMenuItem", "JavaCheckBoxMenuItem",
		"JavaPopupMenu", "JavaMenuSeparator", "ProgressBar", "JavaTable",
		"JavaTableHeader", "SpinControl", "Calendar", "JavaSplitter",
		"JavaCanvas", "JavaListView", "JavaToolBar", "JavaObject",
		"JavaHost", "JavaObject", "JavaPopupMenu"
	};

	/** compatibleType[actual] == recorded: the actual type matches the recorded one */
	public static final int[] compatibleType = new int[NUM_TYPES];

	/** Container types: taken without children only as a last resort */
	public static final boolean[] isKnownParent = new boolean[NUM_TYPES];

	/**
	 * compatibleType starts as the identity, so each type matches only itself. isKnownParent is
	 * true for the eight container types listed and false by default for all others.
	 */
	static
	{
		for (int i = 0; i < NUM_TYPES; i++)
			compatibleType[i] = i;
		int[] parents = { IRbtBase.JAVA_PANEL, IRbtBase.JAVA_WINDOW, IRbtBase.JAVA_TABBED_PANE, IRbtBase.JAVA_SPLITPANE,
			IRbtBase.JAVA_MENUBAR, IRbtBase.JAVA_MENU, IRbtBase.JAVA_POPUPMENU, IRbtBase.JAVA_TOOLBAR };
		for (int i = 0; i < parents.length; i++)
			isKnownParent[parents[i]] = true;
	}

	public static String GetCompTypeImage(int type)
	{
		// A type out of range gets a readable name instead of an exception; for example, 40 gives
		// "JAVA_UNKNOWN(40)".
		if (type >= 0 && type < NUM_TYPES)
			return szTypeImage[type];
		return "JAVA_UNKNOWN(" + type + ")";
	}

	public static String tabs(int n)
	{
		// tabs(3) gives three tab characters, and zero or a negative count gives an empty string.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < n; i++)
			sb.append('\t');
		return sb.toString();
	}
}
