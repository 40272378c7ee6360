/*
 * Maps Java component classes to a numeric component type and a proxy class name, and resolves a
 * live component object to a fresh CClassInfo bound to that object. A static Hashtable keyed by
 * fully qualified class name is filled lazily by InitMap on the first lookup or registration.
 * SetClass registers plain names, and SetSwingClass registers each Swing name under two package
 * prefixes. GetCompInfo(Object) walks the object's superclass chain until a registered name
 * matches, applies reflection-based redirection for entries of type 32 and 34, then copies the
 * entry. DestructMap drops the table, so the next call rebuilds only the built-in entries.
 */
package rational.robot;

import java.util.Hashtable;

import rational.robot.openapi.RbtReflection;

/*****************************************************************
* class JavaClassMapper
******************************************************************/
public class JavaClassMapper
{
    /**
     * Keys are fully qualified class names in the form Class.getName returns, and values are
     * CClassInfo entries. It is null until the first InitMap call and again after DestructMap;
     * every reader checks for null and rebuilds the table rather than failing.
     */
    static Hashtable g_classmap;

    /**
     * Fills the table with the built-in mappings. Hashtable.put replaces an existing key, so when
     * a name is registered twice the later call wins, and a caller's SetClass made after this runs
     * overrides a built-in entry of the same name.
     */
    protected static void InitMap ()
    {
        // This must be assigned before the first SetClass call below, because SetClass calls
        // InitMap whenever the table is null; assigning it later would make each registration
        // restart initialization recursively.
        g_classmap = new Hashtable(2048);

		// Base AWT components
		SetClass("java.awt.Component", 0,
                 "rational.robot.awt.AwtBaseProxy");
        // Component and Container act as fallbacks for the superclass walk. For example, a custom
        // JComponent subclass with no registered ancestor climbs past JComponent to
        // java.awt.Container and gets type 0 with the container proxy.
        SetClass("java.awt.Container", 0, 
                 "rational.robot.awt.AwtContainerProxy");
        // Several toolkits share one proxy but differ in type number, as Button (1) and Checkbox
        // (2) both use AwtButtonProxy; the number stored here is what GetCompType later reports.
        SetClass("java.awt.Button", 1,
                 "rational.robot.awt.AwtButtonProxy");
        SetClass("java.awt.Canvas", 28,
                 "rational.robot.awt.AwtCanvasProxy");
        SetClass("java.awt.Checkbox", 2,
                 "rational.robot.awt.AwtButtonProxy");
        SetClass("java.awt.Choice", 4,
                 "rational.robot.awt.AwtChoiceProxy");
        // The name is matched literally against Class.getName, so this entry only takes effect in
        // a runtime where that class is loaded; elsewhere it simply never matches.
        SetClass("com.ms.awt.ZChoiceDropDownWindow", 5,
                 "rational.robot.awt.AwtChoiceListProxy");
        SetClass("java.awt.Panel", 6,
                 "rational.robot.awt.AwtPanelProxy");
        SetClass("java.awt.Dialog", 7,
                 "rational.robot.awt.AwtWindowProxy");
        SetClass("java.awt.FileDialog", 7,
                 "rational.robot.awt.AwtWindowProxy");
        SetClass("java.awt.Frame", 7,
                 "rational.robot.awt.AwtWindowProxy");
        SetClass("java.awt.Window", 7,
                 "rational.robot.awt.AwtWindowProxy");
        SetClass("java.awt.Label", 8,
                 "rational.robot.awt.AwtLabelProxy");
        SetClass("java.awt.List", 9,
                 "rational.robot.awt.AwtListProxy");
        SetClass("java.awt.Scrollbar", 10,
                 "rational.robot.awt.AwtScrollbarProxy");
        SetClass("java.awt.ScrollPane", 6, 
                 "rational.robot.awt.AwtPanelProxy");
        SetClass("java.awt.TextArea", 11,
                 "rational.robot.awt.AwtTextFieldProxy");
        SetClass("java.awt.TextField", 11,
                 "rational.robot.awt.AwtTextFieldProxy");

		// Base AWT menus
		SetClass("java.awt.MenuBar", 16,
                 "rational.robot.awt.AwtMenuBarProxy");
        SetClass("java.awt.Menu", 17,
                 "rational.robot.awt.AwtMenuProxy");
        SetClass("java.awt.MenuItem", 18,
                 "rational.robot.awt.AwtMenuItemProxy");
        SetClass("java.awt.CheckboxMenuItem", 19,
                 "rational.robot.awt.AwtCheckBoxMenuItemProxy");
        SetClass("java.awt.PopupMenu", 20,
                 "rational.robot.awt.AwtPopupMenuProxy");

		// Microsoft com.ms.ui menus
		SetClass("java.applet.Applet", 7,
                 "rational.robot.awt.AwtWindowProxy");
        SetClass("com.ms.ui.UIBand", 16,
                 "rational.robot.awt.AwtMenuBarProxy");
        SetClass("java.awt.__UIMenuItem", 18,
                 "rational.robot.awt.AwtMenuItemProxy");       
        SetClass("com.ms.awt.__UICheckButton", 19,
                 "rational.robot.awt.AwtMenuItemProxy");
        SetClass("com.ms.ui.__UIMenuItem", 18, 
                 "rational.robot.awt.AwtMenuItemProxy");
        SetClass("com.ms.ui.UIMenuButton", 17, 
                 "rational.robot.awt.AwtMenuProxy");
        SetClass("com.ms.ui.UIMenuItem", 17, 
                 "rational.robot.awt.AwtMenuProxy");
		SetClass("com.ms.ui.UIMenuList", 20, 
                 "rational.robot.awt.AwtPopupMenuProxy");
        SetClass("com.ms.ui.UILine", 21, 
                 "rational.robot.awt.AwtMenuSeparatorProxy");
        // Type 32 is the value GetCompInfo(Object) checks to replace the component with the result
        // of its getRoot method before looking it up again.
        SetClass("com.ms.ui.AwtUIHost", 32, 
                 "rational.robot.awt.AwtLabelProxy");

		// com.ms.ui containers, resolved further in GetCompInfo(Object)
		SetClass("com.ms.ui.ui55", 34,
                 "rational.robot.awt.AwtLabelProxy");
        // Treat a popup as a regular component inside the window hierarchy
		SetClass("com.ms.ui.UIPopup", 34,
				"rational.robot.awt.AwtLabelProxy");

		// Add JFC/Swing component types...
		SetSwingClass("JButton", 1, 
                 "rational.robot.jfc.JfcButtonProxy");
		// Each SetSwingClass call produces two table entries, one per Swing package prefix, so all
		// entries in this group exist under both javax.swing and com.sun.java.swing names.
		SetSwingClass("JRadioButton", 3, 
                 "rational.robot.jfc.JfcCheckboxProxy");        
        // Both spellings of the name are registered; only the one that matches a real class name
        // returned by Class.getName can ever be found by a lookup.
        SetSwingClass("JCheckbox", 2, 
                 "rational.robot.jfc.JfcCheckboxProxy");
        SetSwingClass("JCheckBox", 2, 
                 "rational.robot.jfc.JfcCheckboxProxy");
        SetSwingClass("JToggleButton", 1, 
                 "rational.robot.jfc.JfcCheckboxProxy");
        SetSwingClass("JTextField", 11, 
                 "rational.robot.jfc.JfcTextFieldProxy");
        SetSwingClass("JTextArea", 11, 
                 "rational.robot.jfc.JfcTextFieldProxy");
        SetSwingClass("JPasswordField", 11, 
                 "rational.robot.jfc.JfcTextFieldProxy");
        SetSwingClass("JTextPane", 11, 
                 "rational.robot.jfc.JfcTextFieldProxy");
        SetSwingClass("JEditorPane", 11, 
                 "rational.robot.jfc.JfcTextFieldProxy");
        SetSwingClass("JLabel", 8, 
                 "rational.robot.jfc.JfcLabelProxy");
        SetSwingClass("JPanel", 6, 
                 "rational.robot.jfc.JfcPanelProxy");
        SetSwingClass("JScrollPane", 6, 
                 "rational.robot.jfc.JfcPanelProxy");
        SetSwingClass("JViewport", 6, 
                 "rational.robot.jfc.JfcPanelProxy");
        SetSwingClass("JDialog", 7, 
                 "rational.robot.jfc.JfcWindowProxy");
        SetSwingClass("JDesktopPane", 7, 
                 "rational.robot.jfc.JfcWindowProxy");
        SetSwingClass("JApplet", 7, 
                 "rational.robot.jfc.JfcWindowProxy");
        SetSwingClass("JFrame", 7, 
                 "rational.robot.jfc.JfcWindowProxy");
        SetSwingClass("JRootPane", 7, 
                 "rational.robot.jfc.JfcWindowProxy");
        SetSwingClass("JInternalFrame", 7, 
                 "rational.robot.jfc.JfcWindowProxy");
        SetSwingClass("JLayeredPane", 6, 
                 "rational.robot.jfc.JfcPanelProxy");
        // The name JViewport is registered again here with the same values, and Hashtable.put
        // simply replaces the earlier entry.
        SetSwingClass("JViewport", 6, 
                 "rational.robot.jfc.JfcPanelProxy");
        SetSwingClass("JWindow", 7, 
                 "rational.robot.jfc.JfcWindowProxy");
        SetSwingClass("JList", 9, 
                 "rational.robot.jfc.JfcListProxy");
        SetSwingClass("JCombobox", 4, 
                 "rational.robot.jfc.JfcComboBoxProxy");
        SetSwingClass("JComboBox", 4, 
                 "rational.robot.jfc.JfcComboBoxProxy");
        SetSwingClass("JScrollBar", 10, 
                 "rational.robot.jfc.JfcScrollBarProxy");
        SetSwingClass("JSlider", 12, 
                 "rational.robot.jfc.JfcSliderProxy");
        SetSwingClass("JFillSlider", 12, 
                 "rational.robot.jfc.JfcSliderProxy");
        SetSwingClass("JTabbedPane", 13, 
                 "rational.robot.jfc.JfcTabbedPaneProxy");
        SetSwingClass("JTree", 14, 
                 "rational.robot.jfc.JfcTreeProxy");
        SetSwingClass("JSplitPane", 15, 
                 "rational.robot.jfc.JfcSplitPaneProxy");
        SetSwingClass("JMenuBar", 16, 
                 "rational.robot.jfc.JfcMenuBarProxy");
        SetSwingClass("JMenu", 17, 
                 "rational.robot.jfc.JfcMenuProxy");
        SetSwingClass("JMenuItem", 18, 
                 "rational.robot.jfc.JfcMenuItemProxy");
        SetSwingClass("JCheckBoxMenuItem", 19, 
                 "rational.robot.jfc.JfcCheckBoxMenuItemProxy");
        SetSwingClass("JRadioButtonMenuItem", 19, 
                 "rational.robot.jfc.JfcCheckBoxMenuItemProxy");
        SetSwingClass("JPopupMenu", 20, 
                 "rational.robot.jfc.JfcPopupMenuProxy");
        SetSwingClass("JSeparator", 21, 
                 "rational.robot.jfc.JfcMenuSeparatorProxy");
        SetSwingClass("JProgressBar", 22, 
                 "rational.robot.jfc.JfcProgressBarProxy");
        SetSwingClass("JTable", 23, 
                 "rational.robot.jfc.JfcTableProxy");
        // The prefix is prepended verbatim, so this becomes javax.swing.table.JTableHeader and
        // com.sun.java.swing.table.JTableHeader.
        SetSwingClass("table.JTableHeader", 24, 
                 "rational.robot.jfc.JfcTableHeaderProxy");
        // Because lookup climbs the superclass chain and stops at the first match, this entry only
        // serves AbstractButton subclasses with no nearer registered ancestor; JButton,
        // JToggleButton and JMenuItem hit their own entries first.
        SetSwingClass("AbstractButton", 1, 
                 "rational.robot.jfc.JfcButtonProxy");
		// Inner classes mapped to the base proxy
		SetSwingClass("Box$Filler", 31, 
                 "rational.robot.jfc.JfcBaseProxy");

		// Nested classes such as JToolBar$Separator must use the '$' binary name, since that is
		// what Class.getName returns for them.
		SetSwingClass("JToolBar", 30, 
                 "rational.robot.jfc.JfcToolBarProxy");
		SetSwingClass("JToolBar$Separator", 31, 
                 "rational.robot.jfc.JfcToolBarProxy");

		// KL Group components
		SetClass("jclass.bwt.JCButton", 1, 
                 "rational.robot.klgroup.KlgButtonProxy");
		SetClass("jclass.bwt.JCCheckbox", 2, 
                 "rational.robot.klgroup.KlgCheckBoxProxy");
		SetClass("jclass.bwt.JCCheckBox", 2, 
                 "rational.robot.klgroup.KlgCheckBoxProxy");
		SetClass("jclass.bwt.JCTextField", 11, 
                 "rational.robot.klgroup.KlgTextFieldProxy");
		SetClass("jclass.bwt.JCTextArea", 11, 
                 "rational.robot.klgroup.KlgTextFieldProxy");
		SetClass("jclass.bwt.JCTextLine", 11, 
                 "rational.robot.klgroup.KlgTextFieldProxy");
		SetClass("jclass.bwt.JCTextComponent", 11, 
                 "rational.robot.klgroup.KlgTextFieldProxy");
		SetClass("jclass.bwt.JCLabel", 8, 
                 "rational.robot.klgroup.KlgLabelProxy");
		SetClass("jclass.bwt.JCList", 9, 
                 "rational.robot.klgroup.KlgListProxy");
 		// Registering a base class like this catches its subclasses that have no entry of their
 		// own, through the superclass walk in GetCompInfo(Class).
 		SetClass("jclass.bwt.JCListComponent", 31, 
                 "rational.robot.klgroup.KlgBaseProxy");
		SetClass("jclass.bwt.JCCombobox", 4, 
                 "rational.robot.klgroup.KlgComboBoxProxy");
        SetClass("jclass.bwt.JCComboBox", 4, 
                 "rational.robot.klgroup.KlgComboBoxProxy");
		SetClass("jclass.bwt.ComboList", 5, 
                 "rational.robot.klgroup.KlgListProxy");
		SetClass("jclass.bwt.JCScrollbar", 10, 
                 "rational.robot.klgroup.KlgScrollBarProxy");
		SetClass("jclass.bwt.JCScrollBar", 10, 
                 "rational.robot.klgroup.KlgScrollBarProxy");
		SetClass("jclass.bwt.JCSlider", 12, 
                 "rational.robot.klgroup.KlgSliderProxy");
		SetClass("jclass.bwt.JCTabManager", 13, 
                 "rational.robot.klgroup.KlgTabManagerProxy");
		SetClass("jclass.bwt.JCTabButton", 31, 
                 "rational.robot.klgroup.KlgBaseProxy");
		SetClass("jclass.bwt.TabPanel", 6, 
                 "rational.robot.klgroup.KlgPanelProxy");
		SetClass("jclass.bwt.TabArrowPanel", 6, 
                 "rational.robot.klgroup.KlgPanelProxy");
		SetClass("jclass.bwt.JCSplitterWindow", 6,
                 "rational.robot.klgroup.KlgPanelProxy");
		SetClass("jclass.bwt.JCSpinBox", 25,
                 "rational.robot.klgroup.KlgSpinBoxProxy");
		SetClass("jclass.bwt.JCSpinBoxString", 25, 
                 "rational.robot.klgroup.KlgSpinBoxStringProxy");
		SetClass("jclass.bwt.JCSeparator", 27, 
                 "rational.robot.klgroup.KlgSplitterProxy");
		SetClass("jclass.bwt.JCHeader", 24, 
                 "rational.robot.klgroup.KlgHeaderProxy");
		SetClass("jclass.bwt.JCMultiColumnList", 29, 
                 "rational.robot.klgroup.KlgMultiColListProxy");
		SetClass("jclass.bwt.JCOutliner", 14, 
                 "rational.robot.klgroup.KlgOutlinerProxy");
		SetClass("jclass.bwt.JCGroupBox", 6, 
                 "rational.robot.klgroup.KlgPanelProxy");
		SetClass("jclass.bwt.JCScrolledWindow", 6, 
                 "rational.robot.klgroup.KlgPanelProxy");
		SetClass("jclass.bwt.JCProgressMeter", 22,
				 "rational.robot.klgroup.KlgProgressMeterProxy");

		// Oracle Components
		SetClass("oracle.ewt.lwAWT.LWButton", 1,
                 "rational.robot.oracle.OracleButtonProxy");
        SetClass("oracle.ewt.lwAWT.LWCheckbox", 2,
                 "rational.robot.oracle.OracleCheckboxProxy");
		SetClass("oracle.ewt.lwAWT.LWChoice", 4,
                 "rational.robot.oracle.OracleComboBoxProxy");
        SetClass("oracle.ewt.lwAWT.LWLabel", 8, 
                 "rational.robot.oracle.OracleLabelProxy");
		SetClass("oracle.ewt.lwAWT.LWDataSourceList", 9,
                 "rational.robot.oracle.OracleListProxy");
		SetClass("oracle.ewt.lwAWT.LWList", 9,
                 "rational.robot.oracle.OracleListProxy");
		SetClass("oracle.ewt.lwAWT.LWScrollbar", 10,
                 "rational.robot.oracle.OracleScrollBarProxy");
		SetClass("oracle.ewt.lwAWT.lwText.LWTextArea", 11,
                 "rational.robot.oracle.OracleTextFieldProxy");
		SetClass("oracle.ewt.lwAWT.lwText.LWTextField", 11,
                 "rational.robot.oracle.OracleTextFieldProxy");
		SetClass("oracle.ewt.lwAWT.lwText.LWTextComponent", 11,
                 "rational.robot.oracle.OracleTextFieldProxy");
        SetClass("oracle.ewt.lwAWT.lwText.LWCommonText", 11,
                 "rational.robot.oracle.OracleTextFieldProxy");
		SetClass("oracle.ewt.lwAWT.BufferedPanel", 6,
                 "rational.robot.oracle.OraclePanelProxy");

		// These are full components...
        SetClass("oracle.ewt.button.EwtButton", 1,
                 "rational.robot.oracle.OracleButtonProxy");
        SetClass("oracle.ewt.multiLineLabel.MultiLineLabel", 8,
                 "rational.robot.oracle.OracleLabelProxy");
		SetClass("oracle.ewt.scrolling.scrollBox.ScrollBox", 6,
                 "rational.robot.oracle.OraclePanelProxy");
		SetClass("oracle.ewt.scrolling.EwtLWScrollbar", 10,
                 "rational.robot.oracle.OracleScrollBarProxy");
		SetClass("oracle.ewt.splitter.Splitter", 15,
                 "rational.robot.oracle.OracleSplitPaneProxy");

		// Oracle Forms client components...
		SetClass("oracle.forms.uiClient.v1_4.ui.RadioCheckbox", 3,
                 "rational.robot.oracle.OracleCheckboxProxy");
		SetClass("oracle.forms.uiClient.v1_4.ui.ExtendedFrame", 7,
                 "rational.robot.oracle.OracleWindowProxy");
		SetClass("oracle.forms.uiClient.v1_4.ui.DrawnPanel", 6,
                 "rational.robot.oracle.OraclePanelProxy");
		SetClass("oracle.forms.uiClient.v1_4.ui.CommonDialog", 7,
                 "rational.robot.oracle.OracleWindowProxy");
		SetClass("oracle.forms.uiClient.v1_4.ui.LWMenuBar", 16,
                 "rational.robot.oracle.OracleMenuBarProxy");
		SetClass("oracle.forms.uiClient.v1_4.ui.LWMenuBarLabel", 17,
                 "rational.robot.oracle.OracleMenuProxy");

		SetClass("oracle.forms.ui.ExtendedFrame", 7,
                 "rational.robot.oracle.OracleWindowProxy");
		SetClass("oracle.forms.ui.DrawnPanel", 6,
                 "rational.robot.oracle.OraclePanelProxy");
		SetClass("oracle.forms.handler.CommonDialog", 7,
                 "rational.robot.oracle.OracleWindowProxy");
		SetClass("oracle.ewt.lwAWT.lwMenu.LWMenuBar", 16,
                 "rational.robot.oracle.OracleMenuBarProxy");

		// The key uses the binary name of a nested class, with '$', to match Class.getName
		// exactly.
		SetClass("oracle.ewt.event.tracking.GlassMouseGrabProvider$Proxy", 31,
				"rational.robot.oracle.OracleBaseProxy");

		// Cafe ITools Components
		//
		// Combo Box for symantec  the popup is a symantec list.
		SetClass("symantec.itools.awt.ComboBox", 4,
                 "rational.robot.cafe.CafeComboBoxProxy");
		SetClass("symantec.itools.awt.DirectionButton", 1,
                 "rational.robot.cafe.CafeButtonProxy");
		SetClass("symantec.itools.awt.ImageButton", 1,
                 "rational.robot.cafe.CafeButtonProxy");
		SetClass("symantec.itools.awt.ImageListBox", 9,
                 "rational.robot.cafe.CafeListProxy");
		SetClass("symantec.itools.awt.InvisibleButton", 1,
                 "rational.robot.cafe.CafeButtonProxy");
		SetClass("symantec.itools.awt.Label3D", 8,
                 "rational.robot.cafe.CafeLabelProxy");
		SetClass("symantec.itools.awt.LabelButton", 8,
                 "rational.robot.cafe.CafeLabelProxy");
		SetClass("symantec.itools.awt.MultiList", 29,
                 "rational.robot.cafe.CafeMultiListProxy");
		// The key here is a class in the rational.robot.cafe package rather than a symantec one,
		// so only components whose superclass chain reaches that class resolve to this entry.
		SetClass("rational.robot.cafe.CafeMultiListHeader", 24,
                 "rational.robot.cafe.CafeMultiListHeaderProxy");
		SetClass("symantec.itools.awt.RollOverButton", 1,
                 "rational.robot.cafe.CafeButtonProxy");
		SetClass("symantec.itools.awt.Slider", 12,
                 "rational.robot.cafe.CafeSliderProxy");
		SetClass("symantec.itools.awt.SplitterPanel", 15,
                 "rational.robot.cafe.CafeSplitterPanelProxy");
		SetClass("symantec.itools.awt.TabPanel", 13,
                 "rational.robot.cafe.CafeTabControlProxy");
		SetClass("symantec.itools.awt.TreeView", 14,
                 "rational.robot.cafe.CafeTreeProxy");
		SetClass("symantec.itools.awt.WrappingLabel", 8,
                 "rational.robot.cafe.CafeLabelProxy");

        SetClass("symantec.itools.awt.util.ProgressBar", 22,
                 "rational.robot.cafe.CafeProgressBarProxy");
        SetClass("symantec.itools.awt.util.StatusScroller", 11,
                 "rational.robot.cafe.CafeTextFieldProxy");
        // A proxy from another package is allowed; SetClass only needs the proxy class name to
        // load, whatever its package.
        SetClass("symantec.itools.awt.util.ToolBarSpacer", 31,
                 "rational.robot.awt.AwtBaseProxy");
        SetClass("symantec.itools.awt.util.spinner.Spinner", 25,
                 "rational.robot.cafe.CafeSpinnerProxy");

        SetClass("symantec.itools.multimedia.ImageViewer", 28,
                 "rational.robot.awt.AwtCanvasProxy");
        SetClass("symantec.itools.multimedia.NervousText", 8,
                 "rational.robot.cafe.CafeLabelProxy");
        SetClass("symantec.itools.multimedia.ScrollingText", 11,
                 "rational.robot.cafe.CafeTextFieldProxy");

		// Microsoft WFC classes...
        SetClass("com.ms.wfc.ui.Button", 1,
                 "rational.robot.wfc.WfcButtonProxy");
        SetClass("com.ms.wfc.ui.Form", 7,
                 "rational.robot.wfc.WfcWindowProxy");
        SetClass("com.ms.wfc.ui.ComboBox", 4, 
                 "rational.robot.wfc.WfcComboBoxProxy");
        SetClass("com.ms.wfc.ui.ListBox", 9, 
                 "rational.robot.wfc.WfcListProxy");
        SetClass("com.ms.wfc.ui.CheckedListBox", 9, 
                 "rational.robot.wfc.WfcCheckedListBoxProxy");
        SetClass("com.ms.wfc.ui.Label", 8, 
                 "rational.robot.wfc.WfcLabelProxy");
        SetClass("com.ms.wfc.ui.Edit", 11, 
                 "rational.robot.wfc.WfcTextFieldProxy");
        SetClass("com.ms.wfc.ui.RichEdit", 11, 
                 "rational.robot.wfc.WfcTextFieldProxy");
        SetClass("com.ms.wfc.ui.CheckBox", 2, 
                 "rational.robot.wfc.WfcCheckBoxProxy");
        SetClass("com.ms.wfc.ui.RadioButton", 3, 
                 "rational.robot.wfc.WfcCheckBoxProxy");
        SetClass("com.ms.wfc.ui.TreeView", 14, 
                 "rational.robot.wfc.WfcTreeProxy");
        SetClass("com.ms.wfc.ui.TabBase", 13, 
                 "rational.robot.wfc.WfcTabBaseProxy");
        SetClass("com.ms.wfc.ui.TabControl", 13, 
                 "rational.robot.wfc.WfcTabBaseProxy");
        SetClass("com.ms.wfc.ui.TabStrip", 13, 
                 "rational.robot.wfc.WfcTabBaseProxy");
        SetClass("com.ms.wfc.ui.TabPage", 6, 
                 "rational.robot.wfc.WfcPanelProxy");
        SetClass("com.ms.wfc.ui.ProgressBar", 22, 
                 "rational.robot.wfc.WfcProgressBarProxy");
        SetClass("com.ms.wfc.ui.TrackBar", 12, 
                 "rational.robot.wfc.WfcTrackBarProxy");
        SetClass("com.ms.wfc.ui.GroupBox", 6, 
                 "rational.robot.wfc.WfcPanelProxy");
        SetClass("com.ms.wfc.ui.UserControl", 6, 
                 "rational.robot.wfc.WfcPanelProxy");
        SetClass("com.ms.wfc.ui.Panel", 6, 
                 "rational.robot.wfc.WfcPanelProxy");
        SetClass("com.ms.wfc.ui.HScrollBar", 10, 
                 "rational.robot.wfc.WfcScrollBarProxy");
        SetClass("com.ms.wfc.ui.VScrollBar", 10, 
                 "rational.robot.wfc.WfcScrollBarProxy");
        SetClass("com.ms.wfc.ui.Splitter", 27, 
                 "rational.robot.wfc.WfcSplitterProxy");
        // Control is registered at type 0 with the base proxy, so a class whose superclass chain
        // reaches com.ms.wfc.ui.Control without a nearer entry resolves here.
        SetClass("com.ms.wfc.ui.Control", 0, 
                 "rational.robot.wfc.WfcBaseProxy");

    	// ILOG controls
		SetClass("ilog.views.ui.IlvImageButton", 1,
                 "rational.robot.awt.AwtButtonProxy");
		SetClass("ilog.views.IlvManagerView", 28,
                 "rational.robot.awt.AwtCanvasProxy");

		// Marimba bongo components...
        SetClass("marimba.gui.Widget", 0, 
                 "rational.robot.marimba.BongoBaseProxy");
        // ContainerWidget is presumably below Widget in the superclass chain, so it matches first
        // for its subclasses, while other Widget subclasses fall through to the Widget entry.
        SetClass("marimba.gui.ContainerWidget", 0, 
                 "rational.robot.marimba.BongoContainerProxy");
        SetClass("marimba.gui.TextWidget", 11, 
                 "rational.robot.marimba.BongoTextProxy");
        SetClass("marimba.gui.PlayerPanel", 6, 
                 "rational.robot.marimba.BongoPlayerProxy");
        SetClass("marimba.gui.SliderWidget", 12, 
                 "rational.robot.marimba.BongoSliderProxy");
        SetClass("marimba.gui.ScrollbarWidget", 10, 
                 "rational.robot.marimba.BongoScrollBarProxy");
    }
	/*****************************************************************
	****** JavaClassMapper constructor
	******************************************************************/
    JavaClassMapper()
    {
        ;
    }

	/*****************************************************************
	****** JavaClassMapper.GetCompInfo()
	******************************************************************/
    private static CClassInfo GetCompInfo (String className)
    {
        // The table is built lazily on the first lookup, so a lookup right after DestructMap sees
        // only the built-in mappings.
        if (g_classmap == null)
            InitMap();

		// Hashtable.get throws NullPointerException for a null key, but the only caller in this
		// class passes Class.getName results, which are never null.
		Object obj = g_classmap.get(className);
        if (obj != null)
            return (CClassInfo) obj;

		// A null result tells GetCompInfo(Class) to try the next superclass.
		return null;
    }

	/*****************************************************************
	****** JavaClassMapper.SetClass()
	******************************************************************/
    public static void SetClass (String className, int type, String proxyClassName,
                                 Object component)
    {
        // The catch below takes any Throwable, so a failing registration never escapes; the class
        // is simply left unmapped or keeps its previous entry.
        try {
            // Initializing here means a caller's first registration first loads the built-in
            // table, then adds its entry on top, overriding a built-in entry with the same name.
            if (g_classmap == null)
                InitMap();

            CClassInfo ci = new CClassInfo(className, type, proxyClassName, component);
			// The proxy class is loaded before the put, so if loading throws, the put is skipped
			// and no entry is stored for this name.
			ci.loadProxyClass();
            g_classmap.put(className, ci);
        } catch (Throwable e) {
            // Failures are reported only when debugging is on; otherwise they are silent.
            if (RbtDebug.DEBUG)
                RbtDebug.println("ClassMapper: SetClass: [" + e +
                    "] class[" + className + "] proxy["+proxyClassName +"]");
        }
    }
	/*****************************************************************
	****** JavaClassMapper.SetClass()
	******************************************************************/
    public static void SetClass (String className, int type, String proxyClassName)
    {
        // Registers a mapping with no component bound; components are attached later, per lookup,
        // by CopyCompInfo.
        SetClass(className, type, proxyClassName, null);
    }

	/*****************************************************************
	****** JavaClassMapper.SetClass()
	******************************************************************/
    public static void SetClass (String className, int type)
    {
        // Stays null when the argument contains no '=', and that null proxy name is what gets
        // registered.
        String proxyClassName = null;

		String name = null;
		// Accepts "className" or "className=proxyClassName"
		int i = className.indexOf('=');
        // Only the first '=' splits the text. For example, "com.foo.Bar =
        // rational.robot.awt.AwtButtonProxy" yields name "com.foo.Bar" and proxy
        // "rational.robot.awt.AwtButtonProxy".
        if (i != -1)
        {
			// Both halves are trimmed so spaces around the '=' do not end up in the keys; a string
			// without '=' is used exactly as given.
			name            = className.substring(0, i).trim();
            proxyClassName  = className.substring(i + 1, className.length()).trim();
        }
		else
			name = className;

		// The class name string goes straight through to the 4-argument SetClass, which also
		// triggers InitMap if needed.
		SetClass(name, type, proxyClassName, null);
    }

	/*****************************************************************
	****** JavaClassMapper.GetCompInfo()
	******************************************************************/
    private static CClassInfo GetCompInfo (Class clazz)
    {
        // Returns the entry of the nearest registered class, starting with the class itself. For
        // example, a MyButton extending javax.swing.JButton misses on "MyButton" and then matches
        // the JButton entry one step up.
        CClassInfo ci = null;
        Class lastclazz = clazz;

        // The loop ends with null when the chain reaches the top: getSuperclass returns null for
        // Object, for interfaces and for primitive types, and a null argument skips the loop.
        while (lastclazz != null)
        {
            String className = lastclazz.getName();

            ci = GetCompInfo(className);
            if (ci != null)
                break;

			// Climbing stops at the first match, so a subclass entry always shadows its ancestors'
			// entries.
			lastclazz = lastclazz.getSuperclass();
        }

        return ci;
    }

	/*****************************************************************
	****** JavaClassMapper.GetCompInfo()
	******************************************************************/
	public static CClassInfo GetCompInfo (Object obj)
    {
		// A null argument is the only case in which this method returns null; every other path
		// ends in a non-null CClassInfo.
		if (obj == null)
			return null;
        Class clazz = obj.getClass();

        // The lookup is by the runtime class, so the most specific registered ancestor decides the
        // type and proxy.
        CClassInfo ci = GetCompInfo(clazz);

        // From here on mappedObj is the object the result is bound to; the branches below may
        // replace it with a related object.
        Object mappedObj = obj;

		// Host controls are resolved through their root component
        if (ci != null && ci.getCurrentRobotCommand() == 32)
        {
            // The root is obtained by calling a method named getRoot through reflection, and the
            // root's own mapping then replaces the host's. This happens once only, so a root that
            // is itself type 32 is not resolved further.
            mappedObj = RbtReflection.invokeMethod("getRoot", obj);
			RbtDebug.println("Root of JAVA_HOST: " +
				RbtReflection.getClassName(mappedObj));
			// The result may be type 34, which the next block then handles, since that block tests
			// the updated ci.
			ci = GetCompInfo(mappedObj);
		} 
		// This branch runs both for a component mapped directly to type 34 and for a type 32 host
		// whose root maps to 34.
		if (ci != null && ci.getCurrentRobotCommand() == 34)
		{
			// The peer is fetched only to be printed, and only when debugging is on.
			if (RbtDebug.DEBUG)
				RbtDebug.println("we have a ui55, peer = "+
					RbtReflection.invokeMethod("getPeer", mappedObj));
			// Records whether the combobox case below chose the mapping; if it stays false, the
			// superclass lookup after this block applies.
			boolean handled = false;
 			// Only objects exposing a getLauncher method take the popup path; others go straight
 			// to the superclass lookup below.
 			if (RbtReflection.hasMethod("getLauncher", mappedObj))
			{
				// Treat the UIPopup as if it were a virtual layer on top of the the UIMenu
				Class robots = RbtReflection.loadClass("com.ms.ui.RobotUISupport");
				// The parameter types are given explicitly as Object so the static method is
				// looked up with that signature, whatever the popup's runtime class.
				Object launcher = RbtReflection.invokeStaticMethod("getMenuLauncherFromPopup",
					robots, new Object[] { mappedObj }, new Class[] { 
					RbtReflection.loadClass("java.lang.Object")
				});

				// The menu behind the launcher becomes the object to map, but only when it is
				// non-null; otherwise the original popup stays mappedObj.
				Object top = RbtReflection.invokeMethod("getMenu", launcher);
				if (top != null) {
					mappedObj = top;

					// Check to see if the parent is the combobox if so treat like a combobox...
					String parent = RbtReflection.getClassName(RbtReflection.invokeMethod("getParent", launcher));
					// The launcher's parent is compared by exact class name, so only
					// com.ms.ui.UIChoice itself matches, not a subclass.
					if (parent.equals("com.ms.ui.UIChoice"))
					{
						// Base class of a combobox is a list...
						if (RbtDebug.DEBUG)
							RbtDebug.println("we have a ui55 list of combobox");
						// This uses the java.awt.List entry (type 9, AwtListProxy) while mappedObj
						// stays the menu object, so the returned info pairs the list mapping with
						// that menu.
						ci = GetCompInfo(RbtReflection.loadClass("java.awt.List"));
						handled = true;
					} /* endif */
					if (RbtDebug.DEBUG)
						RbtDebug.println("we have successfully transversed the ui55");
				} /* endif */
			} /* endif */

			// The lookup starts one level above mappedObj's own class, skipping the entry for that
			// exact class, so an object whose own class is registered as 34 is not matched to that
			// entry again.
			if (!handled)
				ci = GetCompInfo(mappedObj.getClass().getSuperclass());
	}

        // A registered entry is never returned directly; each call builds a new CClassInfo, so
        // binding a component never changes the shared table.
        CClassInfo retCi = null;
        // The copy is bound to mappedObj, so for hosts and popups the caller receives info about
        // the resolved object, not the argument.
        if (ci != null)
            retCi = CopyCompInfo(ci, mappedObj);
        else {
			// No registered ancestor was found, so the result falls back to type 0 and the
			// container proxy, named after the mapped object's own class.
			retCi = new CClassInfo(mappedObj.getClass().getName(), 
				0,
                "rational.robot.awt.AwtContainerProxy", 
                mappedObj);
		}

        return retCi;
    }

	/*****************************************************************
	****** JavaClassMapper.GetCompType()
	******************************************************************/
    public static int GetCompType (Object o)
    {
		// Since GetCompInfo(Object) only returns null for a null argument, the 0 below is returned
		// only when o is null.
		CClassInfo ci = GetCompInfo(o);
		if (ci == null)
			return 0;
		else
			return ci.getRobotCommand();
    }

	/*****************************************************************
	****** JavaClassMapper.DestructMap
	******************************************************************/
    protected static void DestructMap ()
    {
        // Clearing the reference drops every mapping, including ones callers added; the next
        // lookup or registration rebuilds just the built-in table.
        g_classmap = null;
    }

	/*****************************************************************
	****** JavaClassMapper.CopyCompInfo
	******************************************************************/
    private static CClassInfo CopyCompInfo (CClassInfo src, Object component)
    {
        // The copy takes the source's name, current type and proxy name and binds the given
        // component; a null source yields null.
        if (src != null)
            return new CClassInfo(src.getClassName(), src.getCurrentRobotCommand(),
                src.getProxyClassName(), component);
        else
            return null;
    }

	/*****************************************************************
	*
	* Add Swing class wrappers to already mapped java.awt classes.  Only
	* add classes that are in the super class hierarchy only.  For example,
	* add the javax.swing.JButton since it is not recognized or mapped by default
	* resolution to a java.awt class.
	*
	******************************************************************/
    public static void SetSwingClass (String className, int type, String proxyClassName)
    {
        // Each short name is appended to both prefixes. For example, "JButton" becomes
        // javax.swing.JButton and com.sun.java.swing.JButton, and "Box$Filler" becomes
        // javax.swing.Box$Filler, the binary name Class.getName reports.
        final String SWING_JAVAX  = "javax.swing.";
        final String SWING_MSJAVA = "com.sun.java.swing.";

        // Register under both the javax.swing and the com.sun.java.swing packages
        SetClass(SWING_JAVAX + className, type, proxyClassName, null);
        // Both registrations go through SetClass separately, so a failure loading the proxy for
        // one name does not prevent the other entry from being stored.
        SetClass(SWING_MSJAVA + className, type, proxyClassName, null);
    }
}


/*****************************************************************
* End: class JavaClassMapper
******************************************************************/
