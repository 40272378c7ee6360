/*
 * Holds one component together with its class name, numeric robot command and proxy class name,
 * and builds the proxy object lazily. If no proxy class is given, the constructor picks a default
 * from a table indexed by robot command. getProxyObject constructs the proxy by reflection, checks
 * that it implements IRbtBase and hands it the component through setObject. If construction or the
 * interface check fails, it falls back to the base proxy class. Console warnings about bad proxies
 * are shown once per proxy class name, tracked in a static map that DestructBadProxyMap drops.
 * getRobotCommand refreshes the stored command from the proxy when it gives a value in range.
 */
package rational.robot;

import java.util.Hashtable;

import rational.robot.openapi.RbtReflection;

public class CClassInfo {
	private String sClassName;
	private int nRobotCommand;
	private String sProxyClass;
	private Object theComponent;
	private Object objProxy;
	private Object clsProxy;
	/**
	 * Counts fallback retries after failed proxy construction. It is only reset in the
	 * constructor, so the object gets at most nine such retries over its life.
	 */
	private int nRecusionMonitor;


	/**
	 * Static and shared by all instances. Keys are proxy class names that already produced a
	 * warning; the map is created on the first warning.
	 */
	private static Hashtable g_proxymap = null;

	/**
	 * Indexed by robot command: 32 entries, covering commands 0 to 31. Entry 0 is also the
	 * fallback for any out-of-range command.
	 */
	private static final String [] DefaultProxyClasses = {
		"rational.robot.awt.AwtLabelProxy",			// unknown

			"rational.robot.awt.AwtButtonProxy",			// BUTTON
			"rational.robot.awt.AwtButtonProxy",			//CHECKBOX
			"rational.robot.awt.AwtButtonProxy",			//RADIOBUTTON
			"rational.robot.awt.AwtChoiceProxy",			//AWTCHOICE

			"rational.robot.awt.AwtChoiceProxy",			//JFCCOMBOBOX
			"rational.robot.awt.AwtPanelProxy",				//AWTPANEL
			"rational.robot.awt.AwtWindowProxy",			//AWTWINDOW
			"rational.robot.awt.AwtLabelProxy",				//AWTLABEL
			"rational.robot.awt.AwtListProxy",                                                               //AWTLIST

			"rational.robot.awt.AwtScrollbarProxy",			//AWTSCROLLBAR
			"rational.robot.awt.AwtTextFieldProxy",			//AWTTEXTFIELD
			"rational.robot.jfc.JfcSliderProxy",			//JFCTRACKBAR
			"rational.robot.jfc.JfcTabbedPaneProxy",		//JFCTABBEDPANE

			"rational.robot.jfc.JfcTreeProxy",				//JFCTREE
			"rational.robot.jfc.JfcSplitPaneProxy",			//JFCSPLITPANE
			"rational.robot.wfc.WfcSplitterProxy",			//WFCSPLITTER
			"rational.robot.awt.AwtMenuBarProxy",			// MENUBAR

			"rational.robot.awt.AwtMenuProxy",				// MENU
			"rational.robot.awt.AwtMenuItemProxy",			// MENUITEM
			"rational.robot.awt.AwtMenuItemProxy",			// WFCMENUITEM
			"rational.robot.awt.AwtPopupMenuProxy",			// POPUPMENU

			"rational.robot.awt.AwtMenuSeparatorProxy",		// MENUSEPARATOR
			"rational.robot.jfc.JfcProgressBarProxy",		// JFCPROGRESSBAR
			"rational.robot.jfc.JfcTableProxy",             //JFCTABLE
			"rational.robot.jfc.JfcTableHeaderProxy",		//JFCTABLEHEADER
			"rational.robot.jfc.JfcSpinnerProxy",			// JFCSPINNER

			"rational.robot.symantec.CafeCalendarProxy",	            //CAFE CALENDAR PROXY
			"rational.robot.awt.AwtLabelProxy",                                                //TOOLTIP
			"rational.robot.awt.AwtMenuProxy",		                        //JFCMENU
			"rational.robot.awt.AwtMenuProxy",      //MSCHOICE
			"rational.robot.awt.AwtLabelProxy"                                                   //JFCCHOICE
	};



	public CClassInfo(String sClassName, int nRobotCommand, String sProxyClass, Object theComponent) {
		this.sClassName = sClassName;
		this.sProxyClass = sProxyClass;
		this.nRobotCommand = nRobotCommand;
		this.theComponent = theComponent;

		nRecusionMonitor = 0;
		
		String defaultProxy;
		 
		// Example: command 2 with an empty proxy name gives AwtButtonProxy. Command 99 or -1
		// throws ArrayIndexOutOfBoundsException, which is caught, and entry 0 is used.
		if (sProxyClass == null  || sProxyClass.length() == 0) {
		 	try {
		  		defaultProxy = DefaultProxyClasses[nRobotCommand];
		  	} catch (Throwable t) {
		  		defaultProxy = DefaultProxyClasses[0];

		  	}
		  	this.sProxyClass = defaultProxy;
		}
	}



	public Object getComponent() {
		return theComponent;
	}

   protected int getCurrentRobotCommand () {
      return nRobotCommand;
   }



	/**
	 * When the proxy is kept, it stays bound to the previous component until it is rebuilt.
	 */
	protected void setComponent(Object theComponent, boolean bDiscardProxy) {
		this.theComponent = theComponent;
		if (bDiscardProxy) {
			objProxy = null;
		}
	}



	protected void loadProxyClass() {
		if (sProxyClass == null || sProxyClass.length() == 0) {
			return;
		}

		clsProxy = RbtReflection.loadClass(sProxyClass);
	}



	protected String getProxyClassName() {
		return sProxyClass;
	}



	/**
	 * Cached after the first success. A failure clears the cache, so the next call tries
	 * construction again.
	 */
	public Object getProxyObject() {

		if (objProxy != null) {
			return objProxy;
		}

		// Both a null result and the flag are checked, because a constructor can fail without
		// returning null.
		objProxy = RbtReflection.invokeConstructor(sProxyClass);

		if (objProxy == null || RbtReflection.invokeExceptionRaised) {
			if (RbtDebug.DEBUG) {
				RbtDebug.println("*** Proxy creation failed: " + sProxyClass);
			}

			objProxy = null;
			// Warns under the requested class name, before that name is replaced by the base
			// proxy.
			ReportBadProxy(1);

			// try again with default
			sProxyClass = "rational.robot.awt.AwtBaseProxy";

			// The counter bounds this recursion. Once it reaches 10, objProxy stays null and null
			// is returned.
			if (++nRecusionMonitor < 10) {
				objProxy = getProxyObject();
			}

			return objProxy;
		}


		// ensure it implements base interface
		if (!RbtReflection.isInterfaceOf(objProxy, "rational.robot.openapi.IRbtBase")) {
			ReportBadProxy(2);							// warn user
			objProxy = null;
			sProxyClass = "rational.robot.awt.AwtBaseProxy";
			return getProxyObject();
		}

		// With no component to bind, the proxy is returned and cached unbound.
		if (theComponent == null) {
			ReportBadProxy(3);							// warn user
			return objProxy;
		}

		Class[] cps =  new Class[1];
		cps[0] = RbtReflection.loadClass("java.lang.Object");

		Object[] args = new Object[1];
		args[0] = theComponent;

		// Binds the component through setObject(Object). If this fails, the proxy is discarded and
		// null returned, while sProxyClass is kept for the next attempt.
		RbtReflection.invokeMethod("setObject", objProxy, args, cps);
		
		if (RbtReflection.invokeExceptionRaised) {
			ReportBadProxy(4);							// warn user
			objProxy = null;
			return null;
		}

		return objProxy;
	}



	public static void DestructBadProxyMap() {
		g_proxymap = null;
	}



	public int getRobotCommand() {
		Object objProxy = getProxyObject();
		if (objProxy != null) {

			// a zero result from a failed call keeps the current command
			int intRC = RbtReflection.invokeIntMethod("getRobotCommand", objProxy);
			if (!RbtReflection.invokeExceptionRaised || intRC != 0) {

				// Values outside 0 to 34 are ignored. For example, a proxy result of -1 leaves
				// nRobotCommand as it was.
				if (intRC >= 0 && intRC <= 34) {
					nRobotCommand = intRC;
				}
			}
		}

		return nRobotCommand;
	}



	protected void setRobotCommand(int nRobotCommand) {
		this.nRobotCommand = nRobotCommand;
	}



	/**
	 * Reports at most once per proxy class name while the map lives. The key is whatever
	 * sProxyClass holds at the call, so codes 3 and 4 may name the base proxy class.
	 */
	private void ReportBadProxy(int nWarning) {
		boolean bPutup = true;
		JavaNative jn;

		if (g_proxymap == null) {
			g_proxymap = new Hashtable(1024);
		} else {
			if (g_proxymap.get(sProxyClass) != null) {
				bPutup = false;
			}
		}

		if (bPutup) {
			//	put up the messages...
			jn = JavaNative.get();

			switch(nWarning) {
				case 1:
					jn.ConsoleMessage("Java Proxy is unavailable: Proxy [" + sProxyClass + "requested for Class [" + sClassName + "]; using default proxy");
					break;

				case 2:
					jn.ConsoleMessage("Proxy does not implement base interface: Proxy [" + sProxyClass + "requested for Class [" + sClassName + "]; using default proxy");
					break;

				case 3:
					jn.ConsoleMessage("Proxy error specifing component: Proxy [" + sProxyClass + "requested for Class [" + sClassName + "]; using default proxy");
					break;

				case 4:
					jn.ConsoleMessage("Proxy error specifing component: Proxy [" + sProxyClass + "requested for Class [" + sClassName + "]; failed setting component");
					break;

				default:															// make 0 default
					jn.ConsoleMessage("Error creating proxy object: Proxy [" + sProxyClass + "requested for Class [" + sClassName + "]; using default proxy");
					break;
			}

			// Only the key's presence matters; the Boolean value is a marker.
			g_proxymap.put(sProxyClass, new Boolean(true));

		}
	}



	protected String getClassName() {
		return sClassName;
	}

}
