/*
 * Records and replays selections on a choice or combo-style list component by calling its proxy
 * through reflection. UpdateRecInfo and TextForIndex store the selection as item text with flag 32
 * set, or as a decimal 0-based index with it cleared. GetReplayAction and SetObjectState read that
 * encoding back through getItem or parseInt. When flag 8192 marks a scroll, those two methods act
 * on the horizontal scrollbar if flag 8 is set and on the vertical one otherwise.
 * ComputeRecInfoIndices redirects a combo list box to the combo box it belongs to, which
 * getAssociatedComboBox finds.
 */
package rational.robot;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class CompOpChoice
    extends CompOpBase {
  //------------------------------------------------------------------
  //                               CompOpChoice
  //------------------------------------------------------------------
  public CompOpChoice(CClassInfo cinfo, CClassInfo rinfo) {
    super(cinfo, rinfo);
  }

  //------------------------------------------------------------------
  //                               UpdateRecInfo
  //------------------------------------------------------------------
  public void UpdateRecInfo(CRecognitionInfo rinfo) {
    super.UpdateRecInfo(rinfo);
    // Starts true, so a selection of -1 is stored as empty text but still flagged as text.
    boolean bComboBoxSelected = true;

    Object component = cInfo.getProxyObject();
    int nIndex = RbtReflection.invokeIntMethod("getSelectedIndex", component);

    String txt = null;

    if (nIndex == -1) {
      rinfo.SetSelectedItems("");
    }
    else if (!IsNull(txt = getText(component, nIndex))) {
      rinfo.SetSelectedItems(txt);
    }
    else {
      // The fallback is the 0-based index as decimal text, which GetReplayAction and
      // SetObjectState parse back directly.
      rinfo.SetSelectedItems(Integer.toString(nIndex));
      bComboBoxSelected = false;
    }

    if (rational.robot.RbtDebug.DEBUG) {
      RbtDebug.println("\tselected[" + rinfo.GetSelectedItems() +
                           "]");

    }

    /* Flag 32 tells whether the selection is stored as text
    rather than as an index.
    */
    rinfo.SetFlag(32, bComboBoxSelected);
    rinfo.UnsetFlag(16);

    boolean editable =
        RbtReflection.invokeBooleanMethod("isEditable", component);
    // Flag 4 records whether the component reports itself as editable.
    rinfo.SetFlag(4, editable);
  }

  //------------------------------------------------------------------
//------------------------------------------------------------------
  public void ComputeRecInfoIndices(CRecognitionInfo rinfo) {
    if (cInfo.getRobotCommand() == IRbtBase.JAVA_COMBOLISTBOX) {

      if (rational.robot.RbtDebug.DEBUG) {
        RbtDebug.println("\tComputeRecInfoIndices - combolistbox");

      }
      Object component = cInfo.getProxyObject();

      // May return null if neither the proxy nor the geometric search finds a combo box.
      Object compChoice = getAssociatedComboBox(component);

      // When the associated combo box is this component itself, the base computation runs with the
      // combo box override on. The override is switched off again afterwards so that later calls
      // on this object are unaffected.
      if (compChoice == cInfo.getComponent()) {
        if (rational.robot.RbtDebug.DEBUG) {
          RbtDebug.println("\tComputeRecInfoIndices - combobox");
        }
        super.setComboBoxOverride(true);

        super.ComputeRecInfoIndices(rinfo);

        super.setComboBoxOverride(false);
      }
      else {
        CClassInfo cinfo = JavaClassMapper.GetCompInfo(compChoice);
        CClassInfo rootInfo = JavaAppRootSupport.getRoot(cinfo, this.root);

        // Indices are computed through a separate operation built on the combo box. The
        // recognition info is then relabeled as a combo list box, the root is replaced by the
        // combo box's root, and the applet name is cleared.
        CompOpChoice comboOp = new CompOpChoice(cinfo, rootInfo);

        comboOp.ComputeRecInfoIndices(rinfo);
        rinfo.SetComponentType(IRbtBase.JAVA_COMBOLISTBOX);

        this.root = rootInfo;
        rinfo.SetAppletName("");
      }

    }
    else {
      if (rational.robot.RbtDebug.DEBUG) {
        RbtDebug.println("\tComputeRecInfoIndices - combobox");

      }

      super.ComputeRecInfoIndices(rinfo);
    }

    if (rational.robot.RbtDebug.DEBUG) {
      RbtDebug.println(
          "\tComputeRecInfoIndices complete - combobox");

    }

  }

  //------------------------------------------------------------------
  //                               ConsumeScrollAction
  //------------------------------------------------------------------
  public void ConsumeScrollAction(CRecognitionInfo rinfo) {
    // Flag 8192 must be set first so that later replay and state calls treat the action as a
    // scrollbar move. Indices are computed before the selection fields are updated.
    rinfo.SetFlag(8192);
    ComputeRecInfoIndices(rinfo);
    UpdateRecInfo(rinfo);
  }

  /**
   * Gets replay time command information
   *
   * @param rinfo - the CRecognitionInfo
   * @param ract - the CReplayAction
   * @param sqs - the CSqaStatus
   * @return an RbtReplayAction valid
         when the command is valid and the
   * component is found
   */
  public RbtReplayAction GetReplayAction(CRecognitionInfo rinfo,
                                  CReplayAction ract,
                                  CSqaStatus sqs) {

    if (comp != null) {
      Object component = cInfo.getProxyObject();

      RbtReplayAction robotAction = null;

      if (rinfo.GetFlag(8192)) {
        Object sbar = null;
        // Flag 8 picks the horizontal scrollbar, and the recorded value is replayed on the
        // scrollbar's own proxy.
        if (rinfo.GetFlag(8)) {
          sbar = RbtReflection.invokeMethod("getHorizontalScrollbar",
                        component);
        }
        else {
            sbar = RbtReflection.invokeMethod("getVerticalScrollbar", component);
        }

        if (sbar != null) {
          CClassInfo cinfo = JavaClassMapper.GetCompInfo(sbar);

          robotAction = (RbtReplayAction) RbtReflection.invokeMethod("getReplayAction",
              cinfo.getProxyObject(), new Object[] {new Integer(rinfo.GetValue())},
              new Class[] {int.class});
        }
      }
      else {
        // A plain combo box replays with the no-argument action; only other types need an item
        // index.
        if (rinfo.GetComponentType() == IRbtBase.JAVA_COMBOBOX) {

          robotAction = (RbtReplayAction) RbtReflection.invokeMethod("getReplayAction",
              component);
        }
        else {
          int index = 0;

          // Flag 32 means the stored text is an item that getItem maps to an index. Otherwise the
          // text is parsed as a number, which throws NumberFormatException when it is not numeric.
          if (rinfo.GetFlag(32)) {
              Object[] oParam = new Object[] {rinfo.GetSelectedItems()};
              index = RbtReflection.invokeIntMethod("getItem", component, oParam,
                  new Class[] {oParam[0].getClass()});
          }
          else {
            index = Integer.parseInt(rinfo.GetSelectedItems());
          }

          // A negative index is reported by throwing, not by the failure status.
          if (index < 0) {
            throw new RuntimeException("Invalid choice item: " +
                                       rinfo.GetSelectedItems());
          }

          robotAction = (RbtReplayAction) RbtReflection.invokeMethod("getReplayAction", component,
							  new Object[] {new Integer(index)}, new Class[] {int.class});
        }
      }

      if (robotAction != null) {
        sqs.SetStatus(CSqaStatus.SQA_SUCCESS);
        return robotAction;
      }
    }

    // failed
    sqs.SetStatus(CSqaStatus.SQA_FAILURE);
    return null;
  }
  //------------------------------------------------------------------
  //                               GetObjectData
  //------------------------------------------------------------------
  /* Appends the item text of this choice to the buffer:
     all items or only the selected one, depending on the
     requested data type. As a file, the selection is written.
     */

  public boolean GetObjectData(CRecognitionInfo rinfo, int ObjDataType,
                               StringBuffer buf,
                               int nLevel,
                               boolean asFile) {
    if (cInfo == null) {
      return false;
    }

    Object component = cInfo.getProxyObject();
    // In file form only the recorded image and the selection are written, and the item list is not
    // read.
    if (asFile) {
      buf.append(rinfo.RobotImage());
      buf.append("\t");
      buf.append(rinfo.GetSelectedItems());
      return true;
    }

    int cnt = getItemCount(component);

    switch (ObjDataType) {
case 1:
AppendItemText(rinfo, buf, component, nLevel, cnt, new int[0]);
        break;
    case 1099:
        // The array holds the single currently selected index, -1 when nothing is selected. Any
        // data type other than 1 or 1099 appends nothing but still returns true.
        int[] nIndex = new int[] {RbtReflection.invokeIntMethod("getSelectedIndex", component)};
        AppendItemText(rinfo, buf, component, nLevel, nIndex.length,
            nIndex);
        break;
    }

    if (rational.robot.RbtDebug.DEBUG) {
      RbtDebug.println("\tObjectData [" +
                           buf.toString() +
                           "]");
    }
    return true;
  }

  protected int getItemCount(Object component) {
    return RbtReflection.invokeIntMethod("getItemCount", component);
  }

  /**
   * Uses the proxy's own answer when it gives one. Otherwise it probes the screen for a combo box
   * touching the list.
   */
  protected Object getAssociatedComboBox(Object component) {
    Object compChoice = RbtReflection.invokeMethod("getAssociatedComboBox", component);

    if (compChoice == null) {
      Rectangle rect = ProxySupport.getScreenRectangle(component);
      if (rational.robot.RbtDebug.DEBUG) {
        RbtDebug.println("\tComboListBoxCheck");
        RbtDebug.println("\t\trect = [x" +
                             rect.x + ",y" +
                             rect.y + ",w" +
                             rect.width + ",h" +
                             rect.height + "]");
      }

      // The probes sit on the list's horizontal center, 5 pixels above its top edge and 5 pixels
      // below its bottom edge. E.g. rect (100, 200, 80, 60) probes (140, 195) and (140, 265).
      Point pt = new Point(rect.x, rect.y);
      int offset = 5;
      pt.x += rect.width / 2;

      // look for a choice just above and just below the list
      CLocateFromPoint aboveIt = new CLocateFromPoint(pt.x,
          pt.y - offset);
      CLocateFromPoint belowIt = new CLocateFromPoint(pt.x,
          pt.y + rect.height + offset);

      Vector roots = JavaNative.get().getVisibleApplets();

      if (roots != null) {
        for (Enumeration cinfos = roots.elements(); cinfos.hasMoreElements(); ) {
          CClassInfo cinfo = (CClassInfo) cinfos.nextElement();
          if (rational.robot.RbtDebug.DEBUG) {
            RbtDebug.println("CB Check root[" +
                                 cinfo +
                                 "]");
          }
          // For each visible root the point above is tried before the point below; the first hit
          // that maps to a combo box ends the search.
          aboveIt.DirectedSearch(cinfo);
          if (aboveIt.IsLocated() &&
              aboveIt.GetClassInfo().getRobotCommand() ==
              IRbtBase.JAVA_COMBOBOX) {
            compChoice = aboveIt.GetObject();
            break;
          }
          belowIt.DirectedSearch(cinfo);
          if (belowIt.IsLocated() &&
              belowIt.GetClassInfo().getRobotCommand() ==
              IRbtBase.JAVA_COMBOBOX) {
            compChoice = belowIt.GetObject();
            break;
          }
        }
      }
    }
    return compChoice;
  }
  //------------------------------------------------------------------
  //                               TextForIndex
  //------------------------------------------------------------------

  public void TextForIndex(CRecognitionInfo rinfo) {
    if (cInfo == null) {
      return;
    }

    Object component = cInfo.getProxyObject();

    // The recorded value is treated as a 0-based item index. It is converted only when the
    // component has more items than that index, and otherwise the recognition info is left as it
    // was.
    int ndx = rinfo.GetValue();

    int cnt = getItemCount(component);
    if (cnt > ndx) {
      String txt = getText(component, ndx);
      rinfo.SetSelectedItems(IsNull(txt) ? Integer.toString(ndx) : txt);
      rinfo.SetFlag(32, !IsNull(txt));
    }
  }

  //------------------------------------------------------------------
  //                               SetObjectState
  //------------------------------------------------------------------
  public void SetObjectState(CRecognitionInfo rinfo) {
    if (cInfo == null) {
      return;
    }

    if (rational.robot.RbtDebug.DEBUG) {
      RbtDebug.println("\tSet CHOICE State to [" +
                           rinfo.GetSelectedItems() + "]");
    }
    Object component = cInfo.getProxyObject();

    // A scroll action only sets the chosen scrollbar's value and does not change the selection.
    if (rinfo.GetFlag(8192)) {
      if (component == null) {
        return;
      }

      Object sbar = null;
      if (rinfo.GetFlag(8)) {
        sbar = RbtReflection.invokeMethod("getHorizontalScrollbar", component);
      }
      else {
        sbar = RbtReflection.invokeMethod("getVerticalScrollbar", component);
      }

      if (sbar != null) {
        CClassInfo cinfo = JavaClassMapper.GetCompInfo(sbar);

        RbtReflection.invokeMethod("setValue", cinfo.getProxyObject(), new Object[] {
            new Integer(rinfo.GetValue())},
            new Class[] {
            int.class});
      }
      return;
    }

    int index;

    // Text selections are mapped to an index with getItem. The same parameter array is then reused
    // to pass that index to setSelectedIndex.
    if (rinfo.GetFlag(32)) {
        Object[] oParam = new Object[] {rinfo.GetSelectedItems()};
        index = RbtReflection.invokeIntMethod("getItem", component, oParam,
            new Class[] {oParam[0].getClass()});

        if (index < 0) {
        throw new RuntimeException("Invalid choice item: " +
                                   rinfo.GetSelectedItems());
      }

      oParam[0] = new Integer(index);
      RbtReflection.invokeMethod("setSelectedIndex", component, oParam,
          new Class[] {
                                           int.class});
    }
    else {
      // Index selections are the 0-based decimal text written by UpdateRecInfo or TextForIndex.
      index = Integer.parseInt(rinfo.GetSelectedItems());

      if (index < 0) {
        throw new RuntimeException("Invalid choice index: " +
                                   index);
      }

        RbtReflection.invokeMethod("setSelectedIndex", component, new Object[] {new
                                         Integer(index)}, new Class[] {int.class});
    }
  }

  /**
   * Reads the item's text through getItemImage and turns a null result into an empty string.
   */
  protected String getText(Object component, int index) {
    String txt = RbtReflection.invokeStringMethod("getItemImage", component,
					    new Object[] {new Integer(index)}, new Class[] {int.class});

    if (txt == null) {
      txt = "";
    }
    return txt;
  }

}
