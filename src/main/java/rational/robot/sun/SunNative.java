/*
 * Finds the top-level Java windows of a Sun JVM for the robot and picks the one that a recognition
 * request points to. getApplets and getVisibleApplets list top-level windows and wrap each one in
 * CClassInfo. They use SunWindowMonitor, or, on the Sun12 JVM, a Sun12WindowMonitor loaded by
 * reflection. getRoot scans the visible list from the end and asks Contains, then OldContains,
 * whether each window matches a screen point or a name with an occurrence index. nIndex counts
 * name matches across those calls, so getRoot resets it before each pass. The other methods are
 * declared native and have no Java body.
 */
package rational.robot.sun;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import rational.robot.CClassInfo;
import rational.robot.CPointInfo;
import rational.robot.CRecognitionInfo;
import rational.robot.CRobotState;
import rational.robot.JavaAppRootSupport;
import rational.robot.JavaClassMapper;
import rational.robot.JavaNative;
import rational.robot.ProxySupport;
import rational.robot.RbtDebug;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtState;

import sun.awt.windows.SunWindowMonitor;

public class SunNative extends JavaNative {

	public String strName;
	public int[] hEvent;
	/**
	 * Running count of name matches within one getRoot pass; Contains and OldContains both
	 * increment it, and getRoot resets it to zero before each scan.
	 */
	int nIndex = 0;

	/**
	 * Used by getRoot()
	 */
	protected boolean Contains(CClassInfo comp, Object target) {

		// Stays false unless a match is proven, so any exception caught below yields "no match".
		boolean bResult = false;
		// A target that is neither CPointInfo nor CRecognitionInfo fails the cast below, and the
		// catch turns that into false.
		try {
			if (target instanceof CPointInfo) {
				CPointInfo pt = (CPointInfo) target;
				if (ProxySupport.isPointInObject(comp.getProxyObject(), new Point(pt.GetX(), pt.GetY()))) {
					//  Sanity check the window rect against the point info before we return.
					Rectangle rect = ProxySupport.getScreenRectangle(comp.getProxyObject());
					// The point must fall inside the object, and its rectangle must match the
					// recorded window: x and y exactly, width within ±5, height from 30 smaller to
					// 5 larger. For example, a recorded 200x100 window accepts widths 195 to 205
					// and heights 70 to 105.
					bResult = (rect == null)
						? false
						: (rect.x == pt.GetXWnd())
						&& (rect.y == pt.GetYWnd())
						&& (rect.width <= (pt.GetWidth() + 5))
						&& (rect.width >= (pt.GetWidth() - 5))
						&& (rect.height <= (pt.GetHeight() + 5))
						&& (rect.height >= (pt.GetHeight() - 30));
					if (RbtDebug.DEBUG) {
						trace("\tRect x[" + rect.x + "] y[" + rect.y + "] width[" + rect.width + "] height[" + rect.height + "]");
					}
				}
			} else {
				CRecognitionInfo sRec = (CRecognitionInfo) target;
				String strTbName;

				// Names are always taken from the applet root of the component, not from the
				// component itself.
				Object objRoot = JavaAppRootSupport.GetAppletRoot(comp.getComponent());

				// Flag 131072 compares the root's caption, flag 262144 compares its simple class
				// name, and otherwise its programmatic name is compared.
				if (sRec.GetFlag(131072))
					strTbName = JavaAppRootSupport.GetAppletCaption(JavaClassMapper.GetCompInfo(objRoot));
				else if (sRec.GetFlag(262144))
					strTbName = RbtReflection.ComputeSimpleClassName(objRoot);
				else {
					// useAnyName is forced to 1 only while the programmatic name is read, and the
					// finally block puts back the earlier value even if the lookup throws.
					CRobotState robotState = CRobotState.getState();
					boolean oldUseAnyName = robotState.getUseAnyName();
					robotState.setUseAnyName(1);

					try {
						strTbName = JavaAppRootSupport.GetAppletProgrammaticName(JavaClassMapper.GetCompInfo(objRoot));
					} finally {
						if (oldUseAnyName) {
							robotState.setUseAnyName(1);
						} else {
							robotState.setUseAnyName(0);
						}
					}

				}

				boolean bMatch = false;

				if (sRec.GetFlag(131072)) {
					// match on caption
					bMatch = CRobotState.getState().DoCaptionsMatch(strTbName, sRec.GetAppletName());
				} else {
					// match on name or class
					bMatch = strTbName.startsWith(sRec.GetAppletName());
				}

				if (bMatch) {
					// The Nth matching window wins. With applet index 2, the first match sets
					// nIndex to 1 and returns false, and the second sets it to 2 and returns true;
					// an index of 0 or 1 accepts the first match.
					nIndex++;
					bResult = (nIndex >= sRec.GetAppletIndex());
				}
			}
		} catch (Throwable e) {
			trace("Contains exception[" + e + "]");
		}

		return bResult;
	}
  
  public native void sendDebugMessage(String x);
  
  public native void RegisterIntegerProperty(String sName, int nValue);
  
  public native void RegisterColorProperty(String sName, int r, int g, int b);
  
  /**
   * Matches the applet by its old applet name.
   */
  protected boolean OldContains(CClassInfo comp, CRecognitionInfo sRec) {
    boolean bResult = false;
    try {
      String strTbName;
      strTbName = JavaAppRootSupport.GetOldAppletName(comp.getComponent());
      boolean bMatch = strTbName.startsWith(sRec.GetAppletName());
      if(bMatch) {
        nIndex++;
        bResult = (nIndex >= sRec.GetAppletIndex());
      }
    } catch(Throwable e) {}
    return bResult;
  }
  
  public boolean IsMSJVM() {
    return false;
  }
  
  public native void RegisterPropertiesEnd();
  
  public native boolean RegisterPropertiesStart();

	/* (non-Javadoc)
	 * @see rational.robot.JavaNative#getVisibleApplets()
	 */
	public Vector getVisibleApplets() {
		Vector applets = new Vector();
		// Picks the enumeration route by JVM type. Both routes keep only windows whose proxy
		// reports isShowing.
		if (CRobotState.getState().getJVM() != RbtState.JVM_Sun12) {
			try {
				Enumeration list = SunWindowMonitor.allWindows().elements();
				while (list.hasMoreElements()) {
					// Each window has its own try, so one window that fails is skipped and the
					// rest are still listed.
					try {
						//					+++ revisit getting target component
						Object target = SunWindowMonitor.getTarget(list.nextElement());
						if (target != null) {
							RbtDebug.println("\ttarget[" + target + "]");
							CClassInfo comp = JavaClassMapper.GetCompInfo(target);
							if (ProxySupport.isShowing(comp.getProxyObject()))
								applets.addElement(comp);
						}
					} catch (Throwable e) {
						trace("Exception in getApplets: " + e);
					}
				}
				return applets;
			} catch (Throwable e) {
				trace("Exception in getApplets(2): " + e);
			}
		} else {
			try {
				// On the Sun12 JVM the monitor class is loaded by name and its static
				// getTopLevelWindows is expected to return an Object array.
				Class _cls = RbtReflection.loadClass("rational.robot.sun.Sun12WindowMonitor");

				if (_cls != null) {
					Object obj = RbtReflection.invokeStaticMethod("getTopLevelWindows", _cls);

					if (obj != null) {
						// Here one failing window ends the whole loop through the outer catch, and
						// the windows gathered so far are still returned.
						Object[] _list = (Object[]) obj;
						for (int i = 0; i < _list.length; i++) {
							Object _obj = _list[i];
							RbtDebug.println("\ttarget[" + _obj + "]");
							CClassInfo _comp = JavaClassMapper.GetCompInfo(_obj);

							Object proxyObj = _comp.getProxyObject();

							if (ProxySupport.isShowing(proxyObj))
								applets.addElement(_comp);
						}
					} else {
						trace("EventQueueMonitor windows list is null");
					}
				} else {
					trace("EventQueueMonitor is null");
				}
			} catch (Throwable e) {
				trace("Exception in EventQueueMonitor enumeration: " + e);
			}
		}
		return applets;
	}
  
  /* (non-Javadoc)
   * @see rational.robot.JavaNative#getRoot(java.lang.Object, int)
   */
  public CClassInfo getRoot(Object target, int flags) {
    // ********* give the target some credibility in debugging *************
    try {
        // Debug-only trace of the request; the blanket catch covers a target of neither type,
        // which would fail the cast.
        if(RbtDebug.DEBUG) {
          if(target instanceof CRecognitionInfo) {
            CRecognitionInfo sRec = (CRecognitionInfo)target;
            trace("\tBy type["
              + sRec.GetAppletType()
              + "] name["
              + sRec.GetAppletName()
              + "] index["
              + sRec.GetAppletIndex()
              + "]");
          } else {
            CPointInfo pt = (CPointInfo)target;
            trace("\tBy point["
              + pt.x  
              + "," + pt.y 
              + "," + pt.xWnd 
              + "," + pt.yWnd 
              + "," + pt.width 
              + "," + pt.height
              + "]");
          }
        }
      } catch (Throwable e) {} //just in case there's a class cast exception
    
  	try{
  		// Resets the occurrence count so the applet index counts from the first window of this
  		// scan.
  		nIndex = 0;
      trace("Top Level Windows:");
  		Vector applets = getVisibleApplets();
  		// Walks the list from the last element to the first, so occurrence indices count in
  		// reverse enumeration order.
  		for (int i = applets.size() - 1; i >= 0; i--){
  			try {
  				CClassInfo comp = (CClassInfo)applets.elementAt(i);
  				if (RbtDebug.DEBUG){
  					RbtDebug.println("\twindow[" + comp + "]");
  				}
  			
  				if (Contains(comp, target)){
  					return comp;
  				}
  			} catch (Throwable e){
  				trace("Exception in getRoot: " + e);
  			}
  		}
  		// didnt find it search for it on the old applet interface
  		// for now only do this on top level names
  		if (target instanceof CRecognitionInfo) {
  			CRecognitionInfo sRec = (CRecognitionInfo)target;
  			// The old-name fallback runs only for recognition requests that use neither caption
  			// nor class matching.
  			if (!sRec.GetFlag(131072) && !sRec.GetFlag(262144)){
  				// Restarts counting so that matches made by Contains in the first pass don't count
  				// toward this one.
  				nIndex = 0;
  				for (int i = applets.size() - 1; i >= 0; i--){
  					CClassInfo comp = (CClassInfo)applets.elementAt(i);
  					if (OldContains(comp, sRec)){
  						return comp;
  					}
  				}
          return null;
        }
        return null;
      }
      // Point targets that matched no window end here with null.
      return null;
    } catch(Throwable e) {
      trace("Exception in getRoot(2): "+e);
    }
    return null;
  }
    
  public native void ObjectDataEnd();
  
  public native void goNative();
    
  public native boolean ObjectDataStart(int nType);
  
  /* (non-Javadoc)
   * @see rational.robot.JavaNative#getApplets()
   */
  public Vector getApplets() {
    // Same enumeration as getVisibleApplets, but with no isShowing filter, so hidden top-level
    // windows are included too.
    Vector applets = new Vector();
	if (CRobotState.getState().getJVM() != RbtState.JVM_Sun12 ) {
      try {
        Enumeration list = SunWindowMonitor.allWindows().elements();
        while(list.hasMoreElements()) {
          try {
//          +++ revisit getting target component
            Object target = SunWindowMonitor.getTarget(list.nextElement());
            if (target != null){
 	            applets.addElement(JavaClassMapper.GetCompInfo(target));
            }
          } catch(Throwable e) {
            trace("Exception in getApplets: "+e);
          }
        } 
        return applets;
      } catch(Throwable e) {
        trace("Exception in getApplets(2): "+e);
      }
	} 
	else {
	 	try {
			Class _cls = RbtReflection.loadClass("rational.robot.sun.Sun12WindowMonitor");

			if( _cls != null){
				Object obj = RbtReflection.invokeStaticMethod("getTopLevelWindows", _cls);

				if( obj != null ){
					Object[] _list = (Object[])obj;
					for (int i = 0; i < _list.length; i++) {
						Object _obj = _list[i];
						RbtDebug.println("\ttarget[" + _obj + "]");
						applets.addElement(JavaClassMapper.GetCompInfo(_obj));
					}
				}else {
					 trace("EventQueueMonitor windows list is null");
				}
			} else {
				trace("EventQueueMonitor is null");
			}
		} catch (Throwable e) {
			trace("Exception in EventQueueMonitor enumeration: " + e);
		}
	}
    return applets;
  }
  
  public native void RegisterStringProperty(String sName, String sValue, int nSize);
  
  public native void RegisterDoubleProperty(String sName, double dValue);
  
  public native void RegisterArrayProperty(String sName, String sValue, int nSize);
  
  public native void sendProxyDebugMessage(String x);
  
  public native void ConsoleMessage(String x);
  
  public native void RegisterBooleanProperty(String sName, boolean bValue);
  
  public native void RegisterFloatProperty(String sName, float fValue);
  
  public native void ObjectDataString(String strMessage, int nType);
  
  /**
   * Prefixes and prints messages only when RbtDebug.DEBUG is set; otherwise calls do nothing.
   */
  private static void trace(String message) {
    if (RbtDebug.DEBUG) {
      RbtDebug.println("[SunJavaSpy] --- " + message);
    }
  }
}
