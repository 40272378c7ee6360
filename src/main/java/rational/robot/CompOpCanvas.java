/*
 * Works out which area of an area-based canvas a recorded mouse point falls on and maps it back to
 * an area at replay, calling the component's proxy through reflection throughout. setPoint must
 * run before UpdateRecInfo; it turns a screen point into component-relative PointX/PointY.
 * UpdateRecInfo then stores the area either by name plus an occurrence number (flag 32 set) or by
 * 1-based position text (flag 32 clear). GetReplayAction reads those same fields back through
 * getArea to pick the area that the proxy's replay action targets.
 */
package rational.robot;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Component operations for canvases made up of areas.
 */
public class CompOpCanvas
	extends CompOpBase {

/**
 * X coordinate of the recorded point, relative to the component;
 * -1 when no point is set. It is set in setPoint.
 */
  private int PointX;

/**
 * Y coordinate of the recorded point, relative to the component;
 * -1 when no point is set. It is set in setPoint.
 */
  private int PointY = -1;

  //------------------------------------------------------------------
  //                                         CompOpCanvas
  //------------------------------------------------------------------
  public CompOpCanvas(CClassInfo cinfo, CClassInfo rinfo) {
    super(cinfo, rinfo);
    // Starting at -1 means UpdateRecInfo skips the area lookup until setPoint stores a
    // non-negative point.
    PointX = -1;
  }

  //------------------------------------------------------------------
  //------------------------------------------------------------------
  //                                         UpdateRecInfo
  //------------------------------------------------------------------
  public void UpdateRecInfo(CRecognitionInfo rinfo) {
    super.UpdateRecInfo(rinfo);

    Object area = null;
    // Both coordinates must be non-negative; a negative value from setPoint leaves the selection
    // fields untouched.
    if (PointX >= 0 && PointY >= 0) {
      Object component = cInfo.getProxyObject();
      Point pt = new Point(PointX, PointY);

      area = RbtReflection.invokeMethod("getAreaAtPoint", component, new Object[] {
                                        pt}, new Class[] {pt.getClass()});
      if (area != null) {
        if (rational.robot.RbtDebug.DEBUG) {
          RbtDebug.println("\tArea "
                               + area.toString());
        }

        // A named area is stored as its name plus its occurrence number among same-named areas, so
        // duplicate names can still be told apart at replay.
        String name = AreaName(area, component);
        if (!IsNull(name)) {
          int ndx = AreaNameIndex(area, component, name);
          rinfo.SetSelectedItems(name);
          rinfo.SetSelectedIndex(ndx);
          rinfo.SetFlag(32, true);

        }
        else {
          // An unnamed area is stored as its 1-based position text, e.g. the third area (index 2)
          // becomes "3". The selected index is 0 and flag 32 is cleared, which tells getArea to
          // parse the text as a position.
          rinfo.SetSelectedItems(Integer.toString(AreaIndex(area, component) +
              1));
          rinfo.SetSelectedIndex(0);
          rinfo.SetFlag(32, false);
        }

        if (rational.robot.RbtDebug.DEBUG) {
          RbtDebug.println("\tSet Selected "
                               + rinfo.GetSelectedItems());
          RbtDebug.println("\tSet SelectedIndex "
                               + rinfo.GetSelectedIndex());
        }
      }
    }

    if (RbtDebug.DEBUG) {
      RbtDebug.println("\tDone Canvas specific RecInfo update");
    }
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

      RbtReplayAction lract = ract.convert();

      RbtReplayAction robotAction = null;
      // The selected text decides the call: with a value, it is resolved to an area and passed
      // with the converted action; without one, only the action is passed.
      String name = rinfo.GetSelectedItems();
      if (!IsNull(name)) {
        // Flag 32 and the selected index are read exactly as UpdateRecInfo wrote them, so both
        // methods must keep the same encoding.
        Object area = getArea(name, rinfo.GetSelectedIndex(),
                              rinfo.GetFlag(32),
                              component);

          robotAction = (RbtReplayAction) RbtReflection.invokeMethod("getReplayAction",
        		  component,
                                                                            new Object[] {
                                                                            area, lract},
                                                                            new Class[] {
                                                                            RbtReflection.loadClass("java.lang.Object"), lract.getClass()});
      }
      else {

        robotAction = (RbtReplayAction) RbtReflection.invokeMethod(
            "getReplayAction", component, new Object[] {lract}, new Class[] {
            lract.getClass()});
      }

      // A null result from the proxy falls through to the failure status and a null return.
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
  //                                        GetObjectData
  //------------------------------------------------------------------
  /* Appends the description of each area to the buffer,
     one per line; areas without a description are
     written as <Area n>.
     */
  public boolean GetObjectData(CRecognitionInfo rinfo, int ObjDataType,
                               StringBuffer buf,
                               int id,
                               boolean asFile
                               ) {

    boolean rc = false;
    Object component = cInfo.getProxyObject();

    // With no areas, nothing is appended and false is returned; rc becomes true only once at least
    // one area is written.
    int cnt = RbtReflection.invokeIntMethod("getAreaCount", component);

    if (cnt > 0) {
      Object[] iParam = new Object[1];
      Class[] pClasses = new Class[] {int.class};
      Object[] param = new Object[1];
      Class[] pc = new Class[] {RbtReflection.loadClass("java.lang.Object")};

      // In file form the robot image heads the output and each area line below it is indented by a
      // tab.
      if (asFile) {
        buf.append(rinfo.RobotImage() + "\r\n");
      }

      for (int i = 0; i < cnt; i++) {
        iParam[0] = new Integer(i);
        param[0] = (RbtReflection.invokeMethod("getArea", component, iParam, pClasses));

        String txt = RbtReflection.invokeStringMethod("getAreaDescription", component, param, pc);

          if (asFile) {
            buf.append("\t");
          }
          if (!IsNull(txt)) {
            buf.append(txt);
          }
          else {
            buf.append("<Area " + (i + 1) + ">");
          }

          // Lines are joined with CRLF, so the last area has no trailing line break.
          if (i + 1 != cnt) {
          buf.append("\r\n");
        }
        rc = true;
      }
    }
    return rc;
  }

  /** Sets the point where the mouse goes down, given in screen
      coordinates; it is stored relative to the component.
  **/
  public void setPoint(int nPointX, int nPointY) {
    PointX = nPointX;
    PointY = nPointY;
    // Both coordinates must be strictly positive to be converted; a zero or negative coordinate is
    // stored unchanged. E.g. a screen point (150, 80) on a component whose screen rectangle starts
    // at (100, 50) becomes (50, 30).
    if (PointX > 0 && PointY > 0) {
      Rectangle bbr = ProxySupport.getScreenRectangle(cInfo.getProxyObject());
      if (bbr != null && (bbr.x > 0 || bbr.y > 0)) {
        PointX -= bbr.x;
        PointY -= bbr.y;
      }

    }
  }

  /**
   * Finds the 0-based position of an area by scanning getArea(i) and comparing identity (==), not
   * equals; returns -1 for a null area or one not in the list.
   */
  protected int AreaIndex(Object area, Object component) {
    if (area == null) {
      return -1;
    }

    int index = -1;

    Object[] iParam = new Object[1];
    Class[] pc = new Class[] {int.class};
      int cnt = RbtReflection.invokeIntMethod("getAreaCount", component);
    for (int i = 0; i < cnt; i++) {
      iParam[0] = new Integer(i);
        if (area == (RbtReflection.invokeMethod("getArea", component, iParam, pc))) {
        index = i;
        break;
      }
    }
	return index;
  }

  /**
   * Resolves stored selection data back to an area object. With bByName set, it returns the id-th
   * area whose getAreaName equals name; otherwise it treats name as a 1-based position.
   */
  protected Object getArea(String name, int id, boolean bByName,
                           Object component) {
    if (IsNull(name)) {
      return null;
    }

    Object area = null;
    int indx;

    if (bByName) {
      int found = 0;

      Object[] param = new Object[1];
      Class[] pc = new Class[] {RbtReflection.loadClass("java.lang.Object")};

      Object[] iParam = new Object[1];
      Class[] pClasses = new Class[] {int.class};

      int cnt = RbtReflection.invokeIntMethod("getAreaCount", component);

      for (int i = 0; i < cnt; i++) {
        iParam[0] = new Integer(i);
        param[0] = (RbtReflection.invokeMethod("getArea", component, iParam, pClasses));

        if (name.equals( (RbtReflection.invokeStringMethod("getAreaName", component, param, pc)))) {
          found++;
          // Because the test is found >= id, both id 0 and id 1 select the first match. When fewer
          // than id matches exist, the result is null.
          if (found >= id) {
            area = param[0];
            break;
          }
        }
      }
    }
    else {
      indx = 0;

      try {
        // "3" becomes index 2. Text that does not parse leaves indx at 0, so the first area is
        // requested.
        indx = Integer.parseInt(name) - 1;
      }
      catch (Throwable e) {
        // exception
        if (RbtDebug.DEBUG) {
          RbtDebug.println("*** Exception parsing Canvas index [" +
                               e + "]");
        }
      }
      area = RbtReflection.invokeMethod("getArea", component, new Object[] {
                                        new Integer(indx)}, new Class[] {int.class});
    }
    return area;
  }

  /**
   * Counts the areas named name up to and including the given area, giving its 1-based occurrence.
   * E.g. with names A, B, A and the third area given, the result is 2. If the area is never
   * reached, all matches are counted.
   */
  protected int AreaNameIndex(Object area, Object component, String name) {
    if (area == null) {
      return -1;
    }

    int rc = 0;
    Object[] param = new Object[1];
    Class[] pc = new Class[] {RbtReflection.loadClass("java.lang.Object")};

    Object[] iParam = new Object[1];
    Class[] pClasses = new Class[] {int.class};
      int cnt = RbtReflection.invokeIntMethod("getAreaCount", component);
    for (int i = 0; i < cnt; i++) {
      iParam[0] = new Integer(i);
      param[0] = (RbtReflection.invokeMethod("getArea", component, iParam, pClasses));

      if (name.equals( (RbtReflection.invokeStringMethod("getAreaName", component, param, pc)))) {
        rc++;
      }
      // The check comes after counting so that the given area itself is included in the count.
      if (area == param[0]) {
        break;
      }
    }
    return rc;
  }

  /**
   * The parameter type is declared as Object so that reflection finds the proxy's
   * getAreaName(Object) overload.
   */
  protected String AreaName(Object area, Object component) {
    return RbtReflection.invokeStringMethod("getAreaName",
        component, new Object[] {area},
        new Class[] {RbtReflection.loadClass("java.lang.Object")});
  }

}
