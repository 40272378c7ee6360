package rational.robot;

import java.awt.Point;
import java.util.Vector;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;
import rational.robot.openapi.RbtState;

public class RobotJavaCommands {

	/**
	 * Get the appropriate recognition class handler for this class info
	 * @param element
	 * @param root
	 */
	protected static CompOpBase GetCompOp(CClassInfo element, CClassInfo root) {
		// Java matches cases regardless of where default sits, so the cases after default are
		// still reached. Every branch returns, which is why no return follows the switch. A null
		// element throws here.
		switch(element.getRobotCommand()) {
			case IRbtBase.JAVA_LIST:
				return new CompOpList(element, root);
			case IRbtBase.JAVA_TREEVIEW:
				return new CompOpTree(element, root);
			case IRbtBase.JAVA_BUTTON:
			case IRbtBase.JAVA_CHECKBOX:
			case IRbtBase.JAVA_RADIOBUTTON:
				return new CompOpButton(element, root);
			case IRbtBase.JAVA_COMBOBOX:
			case IRbtBase.JAVA_COMBOLISTBOX:
				return new CompOpChoice(element, root);
			case IRbtBase.JAVA_PANEL:
			case IRbtBase.JAVA_WINDOW:
			case IRbtBase.JAVA_TOOLBAR:
				return new CompOpPanel(element, root);
			case IRbtBase.JAVA_LABEL:
				return new CompOpLabel(element, root);
			default:
				return new CompOpBase(element, root);
			case IRbtBase.JAVA_TEXTFIELD:
				return new CompOpTextField(element, root);
			case IRbtBase.JAVA_TRACKBAR:
				return new CompOpTrackbar(element, root);
			case IRbtBase.JAVA_SCROLLBAR:
				return new CompOpScrollbar(element, root);
			case IRbtBase.JAVA_TABBED_PANE:
				return new CompOpTabbedPane(element, root);
			case IRbtBase.JAVA_SPLITPANE:
				return new CompOpSplitPane(element, root);
			case IRbtBase.JAVA_SPLITTER:
				return new CompOpSplitter(element, root);
			case IRbtBase.JAVA_MENUBAR:
			case IRbtBase.JAVA_MENU:
			case IRbtBase.JAVA_MENUITEM:
			case IRbtBase.JAVA_CHECKBOXMENUITEM:
			case IRbtBase.JAVA_POPUPMENU:
			case IRbtBase.JAVA_MENUSEPARATOR:
				return new CompOpMenuBar(element, root);
			case IRbtBase.JAVA_TABLE:
				return new CompOpTable(element, root);
			case IRbtBase.JAVA_TABLE_HEADER:
				return new CompOpTableHeader(element, root);
			case IRbtBase.JAVA_SPINNER:
				return new CompOpSpinner(element, root);
			case IRbtBase.JAVA_LISTVIEW:
				return new CompOpListView(element, root);
			case IRbtBase.JAVA_CANVAS:
				return new CompOpCanvas(element, root);
		}
	}

	/**
	 * Registers the properties of the tagged component
	 * @param recInfo Tagging data
	 * @param status
	 * @param root
	 */
	public static void GetProperties(CRecognitionInfo recInfo, CSqaStatus status, CClassInfo root) {
		if(RbtDebug.DEBUG)
			RbtDebug.println("Robot::GetProperties");
		try {
			// Failure is preset so that a null element reports SQA_FAILURE. Exceptions from the
			// lookup or property code report SQA_EXCEPTION instead.
			status.SetStatus(CSqaStatus.SQA_FAILURE);
			CClassInfo element = GetElement(recInfo, root, true, true);
			if(element != null) {
				if(RbtDebug.DEBUG)
					RbtDebug.println("\tRegisterProperties");
				RobotProperties props = new RobotProperties();
				if(props.RegisterProperties(element))
					status.SetStatus(CSqaStatus.SQA_SUCCESS);
				else
					status.SetStatus(CSqaStatus.SQA_FAILURE);
			}
		} catch(Exception e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
		}
		if(RbtDebug.DEBUG)
			RbtDebug.println("Robot::GetProperties " + status.StatusImage());
	}
	
	/**
	 * Get the recognition class handler for this class info, passing the
	 * given point to handlers that resolve items by position
	 * @param element
	 * @param root
	 * @param x
	 * @param y
	 */
	protected static CompOpBase GetCompOp(CClassInfo element, CClassInfo root, int x, int y) {
		// Only these handlers resolve an item by position and receive the point. Every other type
		// goes to the two-argument overload and the point is dropped.
		switch(element.getRobotCommand()) {
			case IRbtBase.JAVA_LIST:
				CompOpList co_list = new CompOpList(element, root);
				co_list.setPoint(x, y);
				return co_list;
			case IRbtBase.JAVA_TREEVIEW:
				CompOpTree co_tree = new CompOpTree(element, root);
				co_tree.setPoint(x, y);
				return co_tree;
			case IRbtBase.JAVA_TABLE:
				CompOpTable co_table = new CompOpTable(element, root);
				co_table.setPoint(x, y);
				return co_table;
			case IRbtBase.JAVA_TABLE_HEADER:
				CompOpTableHeader co_theader = new CompOpTableHeader(element, root);
				co_theader.setPoint(x, y);
				return co_theader;
			case IRbtBase.JAVA_CANVAS:
				CompOpCanvas co_canvas = new CompOpCanvas(element, root);
				co_canvas.setPoint(x, y);
				return co_canvas;
		}
		return GetCompOp(element, root);
	}

	/**
	 * Computes the point to click on the tagged component
	 * @param recInfo
	 * @param point
	 * @param status
	 * @param root
	 */
	public static void PointToClick(CRecognitionInfo recInfo, Point point, CSqaStatus status, CClassInfo root) {
		if(RbtDebug.DEBUG)
			RbtDebug.println("Robot::Start PointToClick");
		recInfo.SetFlag(16384);

		// This method has no try block, so exceptions from the handler reach the caller.
		// GetElement itself catches its own exceptions and returns null.
		CClassInfo element = GetElement(recInfo, root, true, true);
		if(element != null && element.getComponent() != null) {
			CompOpBase compOp = GetCompOp(element, root);
			compOp.PointToClick(recInfo, point, status);
		} else
			status.SetStatus(CSqaStatus.SQA_FAILURE);
		if(RbtDebug.DEBUG)
			RbtDebug.println("Robot::End PointToClick " + status.StatusImage());
	}

	/**
	 * Get tagging data derived from a physical mouse event
	 * @param point Point of mouse click
	 * @param recInfo output parameter
	 * @param nEventState
	 * @param status
	 * @param root
	 */
	public static void GetObjectFromPoint(Point point, CRecognitionInfo recInfo, int nEventState, CSqaStatus status, CClassInfo root) {
		if(RbtDebug.DEBUG)
			RbtDebug.println("Robot::Start GetObjectFromPoint (" + point.x + ", " + point.y + ")");

		// Store event state
		CRobotState state = CRobotState.getState();
		// Event state and screen location are kept in the shared robot state only while the lookup
		// runs. They are reset below after a caught exception too, but only Exception is caught,
		// so an Error skips the reset.
		state.setEventState(nEventState);
		state.setScreenLocation(point);
		if(RbtDebug.DEBUG) {
			RbtDebug.println("### Event State [" + state.getEventState() + "]");
		}

		try {
			CClassInfo searchRoot = root;

			// Only search below the root when it has a component
			CLocateFromPoint locate = new CLocateFromPoint(point.x, point.y);
			// When the root is null or has no component, no search runs, and locate decides the
			// result without having searched.
			if(searchRoot != null && searchRoot.getComponent() != null) {
				if(RbtDebug.DEBUG)
					RbtDebug.println("\tDirectedSearch");
				locate.DirectedSearch(searchRoot);
			}

			if(locate.IsLocated()) {
				if(RbtDebug.DEBUG)
					RbtDebug.println("\tGetObjectFromPoint object located");
				// The search root, not the located element, is passed as root so indices are
				// computed relative to it.
				CompOpBase compOp = GetCompOp(locate.GetClassInfo(), searchRoot, point.x, point.y);
				if(RbtDebug.DEBUG)
					RbtDebug.println("\tGetObjectFromPoint compop created");
				// Indices are computed before UpdateRecInfo, the same order used by
				// GetFocusObject, GetChild and the direct FindObject path.
				compOp.ComputeRecInfoIndices(recInfo);
				if(RbtDebug.DEBUG)
					RbtDebug.println("\tGetObjectFromPoint computed indices");
				compOp.UpdateRecInfo(recInfo);
				if(RbtDebug.DEBUG)
					RbtDebug.println("\tGetObjectFromPoint recinfo updated");

				status.SetStatus(CSqaStatus.SQA_SUCCESS);
			} else
				status.SetStatus(CSqaStatus.SQA_FAILURE);
		} catch(Exception e) {
			RbtDebug.println("Robot::GetObjectFromPoint exception[" + e + "]");
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
		}
		// Reset event state
		state.setEventState(RbtState.EVENTSTATE_UNKNOWN);
		state.setScreenLocation(null);

		if(RbtDebug.DEBUG)
			RbtDebug.println("Robot::End GetObjectFromPoint status[" + status.StatusImage() + "] comp[" + RobotLiterals.GetCompTypeImage(recInfo.GetComponentType()) + "]");
	}
	
	/**
	 * Clean up internal data structures at shutdown
	 * 
	 * @param destroy whether the internal data structures are destroyed
	 * @param status
	 */
	public static void JavaTerminate(boolean destroy, CSqaStatus status) {
		try {
			// Teardown runs only when destroy is true, in the order map, native, then debug state.
			// A throw from an earlier step skips the later ones. Throwable is caught so any error
			// reports SQA_FAILURE.
			if(destroy)
				JavaClassMapper.DestructMap();
			if(destroy)
				JavaNative.destruct();
			if(destroy)
				RbtDebug.ClearDebugState();
			status.SetStatus(CSqaStatus.SQA_SUCCESS);
		} catch(Throwable e) {
			status.SetStatus(CSqaStatus.SQA_FAILURE);
		}
	}
	
	/**
	 * Returns the focus object
	 * 
	 * @param recInfo output parameter
	 * @param nEventsState event state stored during the lookup
	 * @param status
	 * @param root
	 */
	public static void GetFocusObject(CRecognitionInfo recInfo, int nEventsState, CSqaStatus status, CClassInfo root) {
		// Store event state
		CRobotState state = CRobotState.getState();
		state.setEventState(nEventsState);
		
		try {
			CClassInfo searchRoot = root;
			CLocateFocusObject locator = new CLocateFocusObject();
			// Failure is preset so that a missing root or an unfound focus object needs no else
			// branch.
			status.SetStatus(CSqaStatus.SQA_FAILURE);
	
			if(searchRoot != null && searchRoot.getComponent() != null) {
				if(RbtDebug.DEBUG)
					RbtDebug.println("\tComponentSearch");
				locator.ComponentSearch(searchRoot);
				CClassInfo element = locator.getClassInfo();
				if(element != null) {
					if(RbtDebug.DEBUG)
						RbtDebug.println("\tGetFocusObject object located");
					CompOpBase compOp = GetCompOp(element, searchRoot);
					compOp.ComputeRecInfoIndices(recInfo);
					compOp.UpdateRecInfo(recInfo);
	
					status.SetStatus(CSqaStatus.SQA_SUCCESS);
				}
			}
		} catch(Exception e) {
			RbtDebug.println("Robot::GetFocusObject exception[" + e + "]");
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
		}
		// Reset event state
		state.setEventState(RbtState.EVENTSTATE_UNKNOWN);

		if(RbtDebug.DEBUG)
			RbtDebug.println("Robot::End GetFocusObject status[" + status.StatusImage() + "] comp[" + RobotLiterals.GetCompTypeImage(recInfo.GetComponentType()) + "]");
	}	
	
	/**
	 * Sets component-specific properties 
	 * @param request Contains property name, property value, & tagging data reference
	 * @param status
	 * @param root
	 */
	public static void SetProperty(CPropertyRequest request, CSqaStatus status, CClassInfo root) {
		if(RbtDebug.DEBUG)
			RbtDebug.println("Robot::SetProperty");
		try {
			// Failure is preset so that a null element reports SQA_FAILURE without an else branch.
			status.SetStatus(CSqaStatus.SQA_FAILURE);
			CClassInfo element = GetElement(request.getRecInfo(), root, true, true);
			if(element != null) {
				if(RbtDebug.DEBUG)
					RbtDebug.println("\tSetProperty");
				RobotProperties props = new RobotProperties();
				if(props.SetProperty(request, element))
					status.SetStatus(CSqaStatus.SQA_SUCCESS);
				else
					status.SetStatus(CSqaStatus.SQA_FAILURE);
			}
		} catch(Exception e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
		}
		if(RbtDebug.DEBUG)
			RbtDebug.println("Robot::SetProperty " + status.StatusImage());
	}
	
	/**
	 * Returns the tagged component's class name
	 * @param recInfo Tagging data
	 * @param status
	 * @param root
	 */
	public static void GetClassName(CRecognitionInfo recInfo, CSqaStatus status, CClassInfo root) {
		CClassInfo element = GetElement(recInfo, root, true, true);
		if(element != null && element.getComponent() != null) {
			recInfo.SetSelectedItems(RbtReflection.getClassName(element.getComponent()));
			status.SetStatus(CSqaStatus.SQA_SUCCESS);
		} else
			status.SetStatus(CSqaStatus.SQA_FAILURE);
	}
	
	/**
	 * Reconstructs a component action given the tagging data and an
	 * action to be performed. 
	 * @param recInfo Tagging data
	 * @param replayAction Action to perform (ie: move, click, double click, key down, ...)
	 * @param status
	 * @param root
	 */
	public static void GetReplayAction(CRecognitionInfo recInfo, CReplayAction replayAction, CSqaStatus status, CClassInfo root) {
        // The replay count is visible in RbtState only for the duration of this call and is reset
        // to 0 afterwards. There is no try block, so an exception from the handler skips the
        // reset.
        RbtState rbtState = RbtState.getState();
        if(rbtState != null && replayAction != null) {
        	rbtState.setReplayActionCount(replayAction.nActionCount); 
        }
        
        // selectItem is false, so the replay targets the component itself rather than its selected
        // item.
        CClassInfo element = GetElement(recInfo, root, false, false);

		if(element != null && element.getComponent() != null) {
			CompOpBase compOp = GetCompOp(element, root);
			
			RbtReplayAction action = compOp.GetReplayAction(recInfo, replayAction, status);
			
			if(action != null) {
				replayAction.update(action);
				status.SetStatus(CSqaStatus.SQA_SUCCESS);
			} else
				status.SetStatus(CSqaStatus.SQA_FAILURE);
		} else
			status.SetStatus(CSqaStatus.SQA_FAILURE);

        if(rbtState != null) {
        	rbtState.setReplayActionCount(0);
        }
        
        if(RbtDebug.DEBUG)
            RbtDebug.println("GetReplayAction::" + status.StatusImage());
	}
	
	/**
	 * Returns text data associated with the tagged component
	 * @param recInfo Tagged component data
	 * @param nDetail Controls the amount of text returned
	 * @param status
	 * @param root
	 */
	public static void GetObjectData(CRecognitionInfo recInfo, int nDetail, CSqaStatus status, CClassInfo root) {
		if(RbtDebug.DEBUG)
			RbtDebug.println("Robot::Start GetObjectData");
		// With selectItem false, useSelectionCriteria has no effect.
		CClassInfo element = GetElement(recInfo, root, false, true);
		if(element != null && element.getComponent() != null) {
			StringBuffer sbuf = new StringBuffer();
			CompOpBase compOp = GetCompOp(element, root);
			compOp.GetObjectData(recInfo, nDetail, sbuf, 0, false);
			if(sbuf.length() == 0)
				status.SetStatus(CSqaStatus.SQA_FAILURE);
			else {
				// find java native class & send message
				JavaNative jni = JavaNative.get();
				String str = sbuf.toString();
				// Only one trailing CRLF is removed. For example, "a\r\nb\r\n" is sent as
				// "a\r\nb", seven characters becoming five.
				if(str.length() >= 2 && str.endsWith("\r\n"))
					str = str.substring(0, str.length() - 2);
				// If the native side refuses the start, nothing is sent but status is still
				// SQA_SUCCESS, because only an empty buffer counts as failure.
				if(jni.ObjectDataStart(str.length())) {
					jni.ObjectDataString(str, str.length());
					jni.ObjectDataEnd();
				}
				status.SetStatus(CSqaStatus.SQA_SUCCESS);
			}
		} else
			status.SetStatus(CSqaStatus.SQA_FAILURE);
		if(RbtDebug.DEBUG)
			RbtDebug.println("Robot::End GetObjectData " + status.StatusImage());
	}
	
	/**
	 * Caches a copy of the tagging data passed to the action in the robot state.
	 * @param recInfo Tagging data to cache
	 * @param status
	 * @param root
	 */
	public static void CacheActionData(CRecognitionInfo recInfo, CSqaStatus status, CClassInfo root) {
		try {
			// Cache the current recognition info in state
			CRecognitionInfo cachedData = new CRecognitionInfo();
			cachedData.copyFrom(recInfo);
			
			CRobotState state = CRobotState.getState();
			state.setActionData(cachedData);
			
			status.SetStatus(CSqaStatus.SQA_SUCCESS);
		} catch(Throwable t) {
			RbtDebug.println("Exception in CacheActionData: " + t);
			status.SetStatus(CSqaStatus.SQA_FAILURE);
		}
	}
	
	/**
	 * Get tagged component based on tagging data 
	 * @param recInfo Input tagging data
	 * @param root Application root
	 * @param selectItem Whether the component's selected object should be looked up
	 * @param useSelectionCriteria Whether the selected object is returned even when none was found
	 * @return Java proxy class for location matching tagging data
	 */
	protected static CClassInfo GetElement(CRecognitionInfo recInfo, CClassInfo root, boolean selectItem, boolean useSelectionCriteria) {
		if(RbtDebug.DEBUG)
			RbtDebug.println("Robot::GetElement");
		CClassInfo compinfo = null;
		try {
			// handle this attempt once in main java window
			boolean bApplet = (recInfo.GetComponentType() == IRbtBase.JAVA_POPUPMENU);
			CClassInfo applet_cinfo = null;
			if(bApplet)
				recInfo.SetComponentIndex(1);
	
			// attempt to search for target in java window hierarchy
			CFindComponent compfind = new CFindComponent(recInfo);
			compfind.ComponentSearch(root);
	
			// If not found, & applet windows visible, search applet windows for a component
			// with the applet that we are looking for
			if(bApplet && !compfind.Found()) {
				Vector applets = JavaNative.get().getVisibleApplets();
				int nabsize = applets != null ? applets.size() : 0;
				for(int i = 0; i < nabsize; i++) {
					CClassInfo cinfo = (CClassInfo)applets.elementAt(i);
					// The applet that shares root's component is skipped because the main
					// hierarchy was already searched above. If root is null this throws, and the
					// catch below turns it into a null result.
					if(cinfo.getComponent() != root.getComponent()) {
						compfind.ComponentSearch(cinfo);
						if(compfind.Found()) {
							applet_cinfo = cinfo;
							break;
						}
					}
				}
			}
	
	        if(compfind.Found()) {
	            if(RbtDebug.DEBUG)
	                RbtDebug.println("Robot::GetElement search succeeded");
	            compinfo = compfind.FoundComponent();
	            if(selectItem && compinfo != null) {
	                // A component found inside an applet window needs that applet as its root for
	                // item selection. Otherwise the application root is used.
	                CompOpBase compOp = GetCompOp(compinfo, applet_cinfo != null ? applet_cinfo : root);
	                CClassInfo item = compOp.SelectedObject(recInfo);
	                // When useSelectionCriteria is true, the selected item replaces the found
	                // component even if it is null, so a located component can still produce a
	                // null result. When it is false, a null item keeps the component itself.
	                if(useSelectionCriteria || item != null)
	                    compinfo = item;
	            }
	        }
	        if(RbtDebug.DEBUG && compinfo == null)
	            RbtDebug.println("Robot::GetElement search failed");
		} catch(Exception e) {
		    RbtDebug.println("Robot::GetElement failed with exception");
		    compinfo = null;
		}
		return compinfo;
	}
	
	/**
	 * Get child of parent component at a given index
	 * @param parentRecInfo Parent recognition info
	 * @param childRecInfo Child recognition info
	 * @param nIndex Zero-based index of child
	 * @param status
	 * @param root
	 * @param bChildAtIndex When true, the root itself is used as the child
	 * 					instead of looking up the child at the index.
	 */
	public static void GetChild(CRecognitionInfo parentRecInfo, CRecognitionInfo childRecInfo, int nIndex, CSqaStatus status, CClassInfo root, boolean bChildAtIndex) {
	    try {
		    // Failure is preset, so every path that finds no child reports SQA_FAILURE without
		    // further code.
		    status.SetStatus(CSqaStatus.SQA_FAILURE);
			CClassInfo parent = null, child = null;
		    // When bChildAtIndex is true, root becomes the child and nIndex and parentRecInfo are
		    // ignored.
		    if(bChildAtIndex) {
		        child = root;
			} else {
                // Parent component is probably found within current component provided
                // by caller 
                if(parentRecInfo.GetChildType() < 0)
                    parent = GetElement(parentRecInfo, root, true, true);
	            else
	                parent = root;
			
				if(parent != null) {
	                Object proxyParent = parent.getProxyObject();
	                // have to enumerate child & find left-most component that is meaningful
	                if(ProxySupport.isContainer(proxyParent)) {
		                // Get number of parent's children
		                int nChildCount = ProxySupport.getChildCount(proxyParent);
		                if(RbtDebug.DEBUG)
							RbtDebug.println("\tnChildCount[" + nChildCount + "]");
		                // The raw count is only an upper bound. Skipped children can still leave
		                // child null, which ends as SQA_FAILURE. A negative nIndex never matches.
		                if(nChildCount > nIndex) {
							// Now, iterate children & ..
							int nChildIndex = 0;
				            for(int i = 0;  i < nChildCount; i++) {
				                // Get child in natural order
				                Object proxyChild = ProxySupport.getChild(proxyParent, i);	
								// The parent's own component is skipped so it is never reported as
								// its own child.
								if(proxyChild != parent.getComponent()) {
									// Now, a canidate child has been found, dig deeper ..
									if(RbtDebug.DEBUG)
										RbtDebug.println("\tchild[" + proxyChild + "]");

									// Attempt to obtain class info for this component
									CClassInfo childInfo = JavaClassMapper.GetCompInfo(proxyChild);
									if(childInfo != null) {
										// Get child's type
										int nChildType = childInfo.getRobotCommand();
										if(RbtDebug.DEBUG)
											RbtDebug.println("\tchildType["+ RobotLiterals.GetCompTypeImage(nChildType) + "]");
										// Menu types count even when not showing, because menus
										// can be hidden until opened. JAVA_IGNORE children never
										// count toward nIndex.
										if((ProxySupport.isShowing(childInfo.getProxyObject()) 
												|| (nChildType == IRbtBase.JAVA_MENU
														|| nChildType == IRbtBase.JAVA_MENUITEM
														|| nChildType == IRbtBase.JAVA_CHECKBOXMENUITEM
														|| nChildType == IRbtBase.JAVA_MENUSEPARATOR))
											&& nChildType != IRbtBase.JAVA_IGNORE
											) {
											// nIndex counts only qualifying children, not raw
											// positions. For example, with children hidden button,
											// showing label and hidden menu item, index 0 is the
											// label and index 1 is the menu item.
											if(nChildIndex == nIndex) {
												// This is the proper child as computed above
												child = childInfo;
												break;
											}
											nChildIndex++;
										}
									}
								}
							}
						}
						if(RbtDebug.DEBUG)
							RbtDebug.println("\tParent[" + parent + "]");
						if(RbtDebug.DEBUG)
							RbtDebug.println("\tChild [" + child + "]");
					} // End isContainer
				} // End parent != null
			}
			if(child != null && child.getComponent() != null) {
    	        // The type is set and type swapping suppressed before the indices and rec info are
    	        // computed, so the child keeps the mapped type.
    	        childRecInfo.SetComponentType(child.getRobotCommand());
    	        childRecInfo.SetSuppressTypeSwapping(true);
    			CompOpBase compOp = GetCompOp(child, root);
    			compOp.ComputeRecInfoIndices(childRecInfo);
    			compOp.UpdateRecInfo(childRecInfo);
    			// Mark the child as a leaf when it has no children
    			childRecInfo.SetFlag(33554432, ProxySupport.getChildCount(child.getProxyObject()) == 0); 
    
    			status.SetStatus(CSqaStatus.SQA_SUCCESS);
			}
		} catch(Throwable t) {
		    status.SetStatus(CSqaStatus.SQA_FAILURE);
		    RbtDebug.println("GetChild exception[" + t + "]");
		}
		if(RbtDebug.DEBUG)
		    RbtDebug.println("Robot::GetChild[" + nIndex + "] " + status.StatusImage());

		if(RbtDebug.DEBUG)
			RbtDebug.println("End Robot::GetChild child[" + childRecInfo.GetName() + "][" + childRecInfo.GetComponentType() + "] applet[" + childRecInfo.GetAppletName() + "][" + childRecInfo.GetAppletIndex() + "] type[" + childRecInfo.GetAppletType() + "]");
	}
	
	/**
	 * Get the text for a given index from the given component 
	 * @param recInfo Input tagging data
	 * @param status
	 * @param root
	 */
	public static void TextForIndex(CRecognitionInfo recInfo, CSqaStatus status, CClassInfo root) {
		if(RbtDebug.DEBUG)
			RbtDebug.println("Robot::Start TextForIndex");

		// Store event state
		CRobotState state = CRobotState.getState();
		// The event state comes from recInfo and is held only during the lookup. With no try
		// block, an exception skips the reset below.
		state.setEventState(recInfo.GetEventState());

		CClassInfo element = GetElement(recInfo, root, true, true);
		if(element != null && element.getComponent() != null) {
			CompOpBase compOp = GetCompOp(element, root);
			compOp.TextForIndex(recInfo);
			status.SetStatus(CSqaStatus.SQA_SUCCESS);
		} else
			status.SetStatus(CSqaStatus.SQA_FAILURE);
		// Reset event state
		state.setEventState(RbtState.EVENTSTATE_UNKNOWN);
		if(RbtDebug.DEBUG)
			RbtDebug.println("Robot::End FindObject " + status.StatusImage());
	}
	
	/**
	 * Returns a unique ID corresponding to the tagged component
	 * 
	 * @param recInfo Tagging data
	 * @param uniqueID unique id output ...
	 * @param maxLength Maximum length of the returned id
	 * @param status
	 * @param root
	 */
	public static void GetUniqueId(CRecognitionInfo recInfo, StringClass uniqueID, int maxLength, CSqaStatus status, CClassInfo root) {
	    CClassInfo element = GetElement(recInfo, root, true, true);
		if(element != null && element.getComponent() != null) {
		    String id = CRecognitionInfo.GenerateUniqueID(element, root);
		    // The id is cut to at most maxLength characters. For example, a 12-character id with
		    // maxLength 8 keeps the first 8.
		    if(id.length() > maxLength)
		        uniqueID.set(id.substring(0, maxLength));
		    else
		        uniqueID.set(id);
			status.SetStatus(CSqaStatus.SQA_SUCCESS);
		} else
			status.SetStatus(CSqaStatus.SQA_FAILURE);
	}
	
	/**
	 * Returns the API/engine revision version
	 * @param strVersion Output parameter
	 * @param status
	 */
	public static void GetVersionNumber(StringClass strVersion, CSqaStatus status) {
		strVersion.set("8.0.0.8");
		status.SetStatus(CSqaStatus.SQA_SUCCESS);
	}

	/**
	 * Returns component-specific properties 
	 * @param request property name & model containing output value
	 * @param status
	 * @param root
	 */
	public static void GetProperty(CPropertyRequest request, CSqaStatus status, CClassInfo root) {
		if(RbtDebug.DEBUG)
			RbtDebug.println("Robot::GetProperty");
		try {
			// Failure is preset so that a null element reports SQA_FAILURE without an else branch.
			status.SetStatus(CSqaStatus.SQA_FAILURE);
			CClassInfo element = GetElement(request.getRecInfo(), root, true, true);
			if(element != null) {
				if(RbtDebug.DEBUG)
					RbtDebug.println("\tGetProperty");
	            RobotProperties props = new RobotProperties();
	            if(props.GetProperty(request, element))
					status.SetStatus(CSqaStatus.SQA_SUCCESS);
				else
					status.SetStatus(CSqaStatus.SQA_FAILURE);
			}
		} catch(Exception e) {
			status.SetStatus(CSqaStatus.SQA_EXCEPTION);
		}
		if(RbtDebug.DEBUG)
			RbtDebug.println("Robot::GetProperty " + status.StatusImage());
	}
	
	/**
	 * Set a component's state
	 * @param recInfo Holds state information, i.e IsChecked, and tagging data 
	 * @param status
	 * @param root
	 */
	public static void SetObjectState(CRecognitionInfo recInfo, CSqaStatus status, CClassInfo root) {
	    if(RbtDebug.DEBUG)
	        RbtDebug.println("Robot::Start SetObjectState");
	    try {
			CClassInfo element = GetElement(recInfo, root, true, true);
			if(element != null) {
			    CompOpBase compOp = GetCompOp(element, root);
				compOp.SetObjectState(recInfo);
			}
			// Status reflects only whether the element was found, not any outcome of
			// SetObjectState.
			status.SetStatus(element != null ? CSqaStatus.SQA_SUCCESS : CSqaStatus.SQA_FAILURE);
	    } catch(Throwable e) {
	        if(RbtDebug.DEBUG)
	            RbtDebug.println("*** SetObjectState exception[" + e + "]");
	        status.SetStatus(CSqaStatus.SQA_EXCEPTION);
	    }
	    
	    if(RbtDebug.DEBUG)
			RbtDebug.println("Robot::End SetObjectState - " + status.StatusImage());
	}
	
	/**
	 * Get tagging data based on tagging data provided
	 * @param recInfo tagging data
	 * @param status
	 * @param root
	 * @param directFind Whether the root itself is used as the found object
	 */
	public static void FindObject(CRecognitionInfo recInfo, CSqaStatus status, CClassInfo root, boolean directFind) {
		if(RbtDebug.DEBUG)
			RbtDebug.println("Robot::Start FindObject");

		// Store event state
		CRobotState state = CRobotState.getState();
		state.setEventState(recInfo.GetEventState());
		// A mouse location of (0,0) is treated as unset, and no screen location is stored for it.
		if(recInfo.GetMouseLocX() != 0 || recInfo.GetMouseLocY() != 0) {
			state.setScreenLocation(new Point(recInfo.GetMouseLocX(), recInfo.GetMouseLocY()));
			if(RbtDebug.DEBUG)
			    RbtDebug.println("*** SetScreenLoc(" + recInfo.GetMouseLocX() + "," + recInfo.GetMouseLocY() + ")");
		}

		// With directFind the root itself is described and no search runs. A null root reports
		// failure.
		if(!directFind) {
			// Selection criteria are off here, so a component with no selected item is still
			// returned rather than null.
			CClassInfo element = GetElement(recInfo, root, true, false);
			if(element != null) {
				// The requested component type is saved before UpdateRecInfo and written back
				// after it. The caller's type therefore survives the update.
				int comptype = recInfo.GetComponentType();
				CompOpBase compOp = GetCompOp(element, root);
				if(RbtDebug.DEBUG)
					RbtDebug.println("FindObject::UpdateRecInfo");
				compOp.UpdateRecInfo(recInfo);
				if(RbtDebug.DEBUG)
					RbtDebug.println("FindObject::SetComponentType[" + comptype + "]");
				recInfo.SetComponentType(comptype);
				if(RbtDebug.DEBUG)
					RbtDebug.println("FindObject::SQA_SUCCESS");
				status.SetStatus(CSqaStatus.SQA_SUCCESS);
			} else
				status.SetStatus(CSqaStatus.SQA_FAILURE);
		} else if(root != null) {
			CClassInfo element = root;
			recInfo.SetComponentType(element.getRobotCommand());
			CompOpBase compOp = GetCompOp(element, root);
			compOp.ComputeRecInfoIndices(recInfo);
			compOp.UpdateRecInfo(recInfo);
			status.SetStatus(CSqaStatus.SQA_SUCCESS);
		} else
			status.SetStatus(CSqaStatus.SQA_FAILURE);
		// Reset event state
		state.setEventState(RbtState.EVENTSTATE_UNKNOWN);
		// The location is cleared on every path, including when none was stored above.
		state.setScreenLocation(null);
		if(RbtDebug.DEBUG)
			RbtDebug.println("FindObject::Completed");
	}
}
