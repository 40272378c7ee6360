/*
 * Records and replays selections in a menu bar or popup menu by turning a menu item into a
 * "->"-joined path of labels, Index(n) or Separator(n) segments, and by resolving such a path back
 * to an item. UpdateRecInfo walks up from the item to its menu bar or popup, rebinds cInfo, comp
 * and root to that container, and fills the recognition info with the path, the item's rectangle
 * and state flags. SelectedObject walks the path down from cInfo and records in
 * bFailedSelectedUpdate whether it resolved fully; UpdateRecInfo and GetReplayAction read that
 * field. PointToClick and GetReplayAction pick a click point from the proxy's replay action or the
 * centre of a rectangle. GetObjectData renders the menu tree as an indented list or a
 * tab-separated grid, reaching every menu object through ProxySupport and RbtReflection calls on
 * proxy objects.
 */
package rational.robot;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class CompOpMenuBar extends CompOpBase
{
	public CompOpMenuBar(CClassInfo cInfo, CClassInfo root)
	{
		super(cInfo,root);
		// Starts with no failed resolve pending, so the first UpdateRecInfo builds a full path
		// instead of returning early.
		bFailedSelectedUpdate = false;
	}
	/**
	 * Builds the selection path bottom-up from cInfo, then rebinds this operator to the enclosing
	 * menu bar or popup so the base class computes recognition data for the container while the
	 * rectangle and flags describe the item itself.
	 */
	public void UpdateRecInfo(CRecognitionInfo theRecInfo)
	{
		CClassInfo pInfo = null;

		if (RbtDebug.DEBUG)
			RbtDebug.println("MenuBar UpdateRecInfo");

		if (RbtDebug.DEBUG)
			RbtDebug.println("\t" + theRecInfo.GetImage());

		// A previous SelectedObject that did not resolve its whole path leaves this set; only flag
		// 4194304 is cleared and the rest of the recognition info is left untouched.
		if (bFailedSelectedUpdate)
		{
			theRecInfo.UnsetFlag(4194304);
			return;
		}

		String   szSelected = "";
		boolean bSearching = true;
		// the menu component itself; theInfo walks up to the menu bar or popup
		CClassInfo itemInfo = cInfo;
		// theInfo climbs towards the container, while itemInfo keeps the starting item for the
		// rectangle, flags and unique ID below.
		CClassInfo theInfo = cInfo;
		int nComp=0;

		if (RbtDebug.DEBUG)
			RbtDebug.println("begin menu parent [" + comp + "]");
		
		while (bSearching)
		{
			if (RbtDebug.DEBUG && theInfo==null)
				RbtDebug.println("\tFail: MenuBar couldn't find parent");

			nComp = theInfo.getRobotCommand();
			switch(nComp)
			{
				// This is the menu bar; we're done searching
				case IRbtBase.JAVA_MENUBAR:
				if (RbtDebug.DEBUG)
					RbtDebug.println("found menubar parent");
				bSearching = false;
				break;

				// We found the menu item, now we need to find where we are
				// as well as get our name
				case IRbtBase.JAVA_MENU:
				case IRbtBase.JAVA_MENUITEM:
				case IRbtBase.JAVA_CHECKBOXMENUITEM:
				{
					// check for unlabeled menu items
					String tmpStr;

					if (RbtDebug.DEBUG)
						RbtDebug.println("found menuitem parent [" + theInfo.getComponent() + "]");

					// Each level prepends its segment, so File menu > Open item yields "Open" on
					// the first pass and "File->Open" on the second, stopping at the menu bar.
					pInfo = getParent(theInfo);
					
					tmpStr = getLabel(theInfo);

					// getItemIndex is zero-based and returns 0 when not found, so an unlabeled
					// third child becomes "Index(3)".
					if (tmpStr.equals(""))
						tmpStr = "Index(" + (getItemIndex(theInfo,pInfo) + 1) + ")";

					theInfo = pInfo;
					if (szSelected.length() != 0)
						szSelected = "->" + szSelected;
					szSelected = tmpStr + szSelected;
				}
				break;

				// this is going to be a case where we're over a context menu;
				// only the context top level window is called out
				case IRbtBase.JAVA_POPUPMENU:
				if (RbtDebug.DEBUG)
					RbtDebug.println("found menu popup [" + theInfo.getComponent() + "]");
				bSearching = false;
				break;

				// separator
				case IRbtBase.JAVA_MENUSEPARATOR:
				{
					// Separators are numbered only among the separator siblings: a parent with
					// children item, separator, item, separator gives the second separator
					// "Separator(2)".
					CClassInfo tmpInfo = getParent(theInfo);
					Object objParent;
					
					objParent = tmpInfo.getProxyObject();

					int nChildCount = ProxySupport.getChildCount(objParent);
					int nSep = 0;

					// We're going to figure out which separator we are.
					for (int i= 0; i<nChildCount; i++)
					{
						Object objChild = ProxySupport.getChild(objParent,i);
						CClassInfo theInfo2 = JavaClassMapper.GetCompInfo(objChild);

						if (theInfo2.getRobotCommand() == IRbtBase.JAVA_MENUSEPARATOR)
						{
							if (objChild == theInfo.getComponent())
							{
								// Replaces whatever path was built so far with the separator
								// segment.
								szSelected = "Separator(" + ++nSep + ")";
								break;
							}
							nSep++;
						}
					}

					// Continues from the separator's parent so the labels of enclosing menus are
					// prepended on later passes.
					theInfo = tmpInfo;
				}
				break;

				default:
				if (RbtDebug.DEBUG)
					RbtDebug.println("We found a menu thingy whose base isn't menu related [" + theInfo.getComponent() + "]");
				// Any other component type ends the walk and falls through to the failure branch
				// below.
				bSearching = false;
				break;
			}
		}

		// Only a walk that ended on a menu bar or popup rebinds cInfo, comp and root; otherwise
		// they keep referring to the original item.
		if (nComp == IRbtBase.JAVA_MENUBAR || nComp == IRbtBase.JAVA_POPUPMENU)
		{
			cInfo = theInfo;
			comp = cInfo.getComponent();
			root = JavaAppRootSupport.getRoot(theInfo,root);			

			// The selection is cleared before the base update so the base class works on the
			// container alone; the real path is set after it.
			theRecInfo.SetSelectedItems("");
			super.UpdateRecInfo(theRecInfo);
			super.ComputeRecInfoIndices(theRecInfo);

			// A popup always reports component index 1, overriding the index just computed.
			if (nComp == IRbtBase.JAVA_POPUPMENU)
				theRecInfo.SetComponentIndex(1);
		}
		else
		{
			if (RbtDebug.DEBUG)
				RbtDebug.println("FAIL: context menu doesn't seem to be on a popup" + theInfo);
		}

		// The rectangle is taken from the item, not from the container cInfo now refers to.
		UpdateRect(theRecInfo,itemInfo);
		theRecInfo.SetSelectedItems(szSelected);

		// Flag 4096 is set only when flag 16384 is not already set and the item reports as
		// highlighted.
		if (!theRecInfo.GetFlag(16384) && 
			IsHighlighted(itemInfo))
		{
			theRecInfo.SetFlag(4096);
		}

		// Cleared first so a stale value does not survive when the item is no longer showing; the
		// same clear-then-set pattern is used for flag 32768.
		theRecInfo.UnsetFlag(4194304);

		if (ProxySupport.isShowing(itemInfo.getProxyObject()))
			theRecInfo.SetFlag(4194304);

		theRecInfo.UnsetFlag(32768);
		if (ProxySupport.isEnabled(itemInfo.getProxyObject()) == false)
			theRecInfo.SetFlag(32768);
		theRecInfo.SetUniqueID(CRecognitionInfo.GenerateUniqueID(itemInfo,root));

		if (RbtDebug.DEBUG)
			RbtDebug.println("MENU_RECINFO: " + theRecInfo.GetImage());
	}
	
	/**
	 * Stores the screen rectangle of the given component's proxy in the recognition info.
	 */
	public void UpdateRect(CRecognitionInfo recInfo, CClassInfo pInfo)
	{
		recInfo.SetRect(ProxySupport.getScreenRectangle(pInfo.getProxyObject()));
	}
	
	protected CClassInfo getChild(CClassInfo info, int nIndex)
	{
		Object child = ProxySupport.getChild(info.getProxyObject(),nIndex);
		return JavaClassMapper.GetCompInfo(child);
	}
	
	protected CClassInfo getParent(CClassInfo info)
	{
		Object parent = ProxySupport.getParent(info.getProxyObject());
		return JavaClassMapper.GetCompInfo(parent);
	}
	
	public CClassInfo SelectedObject(CRecognitionInfo theRecInfo)
	{
		return SelectedObject(theRecInfo,false);
	}
	
	/**
	 * Resolves the stored path from cInfo down to an item, returning null or, when bAllowPartial
	 * is set, the deepest item found; bFailedSelectedUpdate is set before the walk and cleared
	 * only after every segment resolves.
	 */
	public CClassInfo SelectedObject(CRecognitionInfo recInfo,
										  boolean bAllowPartial)
	{
		if (RbtDebug.DEBUG)
			RbtDebug.println("\tMenuBar override getSelectedObject");
		
		// An empty path selects the container itself and leaves bFailedSelectedUpdate unchanged.
		if (recInfo.GetSelectedItems().equals(""))
		{
			return cInfo;
		}
		else
		{
			bFailedSelectedUpdate = true;
		}

		// For example "File->Recent->Doc" splits into three segments, each matched against the
		// children of the item the previous segment found.
		String [] szArray = CRecognitionInfo.SplitSelected(
										recInfo.GetSelectedItems(),"->");
		
		int nIndex = 0;
		CClassInfo testInfo = cInfo;
		
		// context menus are searched from their popup root
		if (recInfo.GetComponentType() == IRbtBase.JAVA_POPUPMENU)
		{
			testInfo = FindPopupRoot(testInfo);
		}
		String szMenuItem = null;
		
		for (nIndex = 0; nIndex < szArray.length; nIndex++)
		{
			int nItem=0;
			int nCount=0;

			Object objParentObj = testInfo.getProxyObject();
			szMenuItem = szArray[nIndex];

			if (ProxySupport.isContainer(objParentObj))
			{
				// Each segment is matched only among the direct children of the current item.
				nCount = RbtReflection.invokeIntMethod("getChildCount", objParentObj);

				if (szMenuItem.startsWith("Index("))
				{
					int nVal;
					try
					{
						// "Index(" is six characters and the last character is ")", so "Index(3)"
						// yields 3, which nVal-- turns into child 2.
						nVal =
							Integer.parseInt(
							szMenuItem.substring(6, szMenuItem.length() - 1));
					}
					catch(NumberFormatException e)
					{
						if (RbtDebug.DEBUG)
							RbtDebug.println(
								"SelectedObject failed to find indexed menu " +
								szMenuItem);
						return SelectFailure(bAllowPartial, testInfo, nIndex);
					}
					nVal--;
					// Rejects indices past the child count and "Index(0)" or negative values
					// before getChild is called.
					if (nVal >= nCount || nVal < 0)
					{
						if (RbtDebug.DEBUG)
							RbtDebug.println(
								"SelectedObject failed to find indexed menu " +
									szMenuItem);
						return SelectFailure(bAllowPartial, testInfo, nIndex);
					}
					testInfo = getChild(testInfo,nVal);
				}
				else
				if (szMenuItem.startsWith("Separator("))
				{
					int nSep=0;
					nItem = 0;

					int nTmp;
					try
					{
						// "Separator(" is ten characters, so "Separator(2)" yields 2, decremented
						// to 1, the second separator child.
						nTmp = Integer.parseInt(
							szMenuItem.substring(10,szMenuItem.length()-1));
						nTmp--;
					}
					catch(NumberFormatException e)
					{
						if (RbtDebug.DEBUG)
							RbtDebug.println(
								"SelectedObject failed to find bad indexed menu "
									+ szMenuItem);
						return SelectFailure(bAllowPartial, testInfo, nIndex);
					}
				
					while (nItem < nCount)
					{
						CClassInfo testInfo2 = getChild(testInfo,nItem);

						if (testInfo2.getRobotCommand() == IRbtBase.JAVA_MENUSEPARATOR)
						{
							if (nSep == nTmp)
							{
								testInfo = testInfo2;
								if (RbtDebug.DEBUG)
									RbtDebug.println(
										"SelectedObject found separator " +
											szMenuItem);
								break;
							}
							nSep++;
						}
						nItem++;
					}
					// The loop leaves nItem equal to nCount only when no separator matched,
					// because a match breaks out early.
					if (nItem == nCount)
					{
						if (RbtDebug.DEBUG)
							RbtDebug.println(
									"SelectedObject failed to find separator " +
										szMenuItem);
						return SelectFailure(bAllowPartial, testInfo, nIndex);
					}
				}
				else
				{
					nItem = 0;

					// The first child whose label equals the segment exactly wins; later children
					// with the same label cannot be reached by label.
					while (nItem < nCount)
					{
						CClassInfo testInfo2 = getChild(testInfo,nItem);

						String tmpStr = getLabel(testInfo2);

						if (tmpStr.equals(szMenuItem))
						{
							if (RbtDebug.DEBUG)
								RbtDebug.println(
										"SelectedObject found menu " +
											szMenuItem);
							testInfo = testInfo2;
							break;
						}
						nItem++;
					}
					if (nItem == nCount)
					{
						if (RbtDebug.DEBUG)
							RbtDebug.println(
									"SelectedObject failed to find menu " +
										szMenuItem);
						return SelectFailure(bAllowPartial, testInfo, nIndex);
					}
				}
			}
			else
			{
				if (RbtDebug.DEBUG)
					RbtDebug.println(
						"SelectedObject failed to find method for menu " +
							szMenuItem);
				return SelectFailure(bAllowPartial, testInfo, nIndex);
			}
		}

		// Cleared only here, after the whole path resolved.
		bFailedSelectedUpdate = false;
		return testInfo;
	}

	/**
	 * Partial results are returned only once at least two segments resolved: for
	 * "File->Recent->Doc" failing at Doc (nIndex 2) the Recent item is returned, while failing at
	 * Recent (nIndex 1) gives null.
	 */
	protected CClassInfo SelectFailure(boolean bAllowPartial,
		CClassInfo testInfo, int nIndex)
	{
		if (bAllowPartial && nIndex>1)
			return testInfo;
		return null;
	}
	
	/**
	 * Writes into thePoint where to click the component cInfo refers to, and reports success in
	 * theStatus only for a menu proxy whose popup is not showing, otherwise unknown.
	 */
	public void PointToClick(CRecognitionInfo theRecInfo, Point thePoint, CSqaStatus theStatus)
	{
		Object	objParent = cInfo.getProxyObject();
		theStatus.SetStatus(CSqaStatus.SQA_UNKNOWN);
		
		if (isMenuProxy(objParent) && RbtReflection.invokeBooleanMethod("isPopupShowing", objParent) == false)
			theStatus.SetStatus(CSqaStatus.SQA_SUCCESS);

		Point	pt = null;
		Object	obj;
		
		// The no-argument getReplayAction is tried first; when reflection reports an exception the
		// call is retried with a fresh RbtReplayAction argument.
		obj = RbtReflection.invokeMethod("getReplayAction", objParent);
		// menus and items take the action to update, separators take none
		if (RbtReflection.invokeExceptionRaised)
			obj = RbtReflection.invokeMethod("getReplayAction", objParent, new Object[] {new RbtReplayAction()}, new Class[] {RbtReplayAction.class});
		if (obj != null)
		{
			RbtReplayAction replay = (RbtReplayAction) obj;
			pt = replay.getStartPoint();

			// A start point with a zero or negative coordinate is treated as absent.
			if (pt == null || pt.x <= 0 || pt.y <= 0)
				pt = null;
		}

		// Falls back to the centre of the component's rectangle: x 100 and width 50 give x 125,
		// with integer division.
		if (pt == null)
		{
			UpdateRect(theRecInfo,cInfo);
			Rectangle myRect = theRecInfo.GetRect();
			thePoint.x = myRect.x + myRect.width / 2;
			thePoint.y = myRect.y + myRect.height / 2;
		}
		else
		{
			thePoint.x = pt.x;
			thePoint.y = pt.y;
		}

		if (RbtDebug.DEBUG)
			RbtDebug.println("Submenu PointToClick = [" + thePoint.x + ", " + thePoint.y + "]");
	}

	// counts this item and all items below it
	protected int MaxDepth(CClassInfo parent, int nDepth)
	{
		// nDepth accumulates across the recursion, so starting from 0 the result is the number of
		// items in the subtree, the rows AddMenuObjectData fills in one grid column: a menu with
		// two leaf items gives 3.
		int nCount;
		Object objParent = parent.getProxyObject();
		nDepth++;

		nCount = ProxySupport.getChildCount(objParent);
		for (int i=0; i<nCount; i++)
		{
			CClassInfo child = JavaClassMapper.GetCompInfo(ProxySupport.getChild(objParent,i));
			nDepth = MaxDepth(child, nDepth);
		}

		return nDepth;
	}
	/**
	 * Asks the proxy whether the item is highlighted; if that reflective call raises, a menu bar
	 * or separator counts as not highlighted and any other type as highlighted.
	 */
	protected boolean IsHighlighted(CClassInfo parent)
	{
		Object obj = parent.getProxyObject();

		boolean bVal = RbtReflection.invokeBooleanMethod("isHighlighted", obj);

		if (RbtReflection.invokeExceptionRaised)
		{
			int nType = parent.getRobotCommand();
			if (nType != IRbtBase.JAVA_MENUBAR && 
				nType != IRbtBase.JAVA_MENUSEPARATOR)
			{
				if (RbtDebug.DEBUG)
					RbtDebug.println("*** Menu isHighlighted failed");

				bVal = true;
			}
			else
				bVal = false;
		}

		return bVal;
	}
	
	/**
	 * Returns the largest subtree count among the first nCount children of topLevel; a child whose
	 * count throws is logged and skipped, contributing nothing.
	 */
	protected int MaxMenuDepth(Object topLevel, int nCount)
	{
		int	i, nDepth;
		int	nMaxDepth;

		nMaxDepth = 0;
		for (i=0;i<nCount;i++)
		{
			Object obj  = ProxySupport.getChild(topLevel,i);
			try
			{
				CClassInfo child = JavaClassMapper.GetCompInfo(obj);
				nDepth = MaxDepth(child,0);

				if (nDepth > nMaxDepth)
					nMaxDepth = nDepth;
			}
			catch (Throwable capt)
			{
				RbtDebug.println("*** Exception in Menu Object Data VP depth processing [" + capt + "]");
			}
		}
		
		return nMaxDepth;
	}

	/**
	 * Inserts "&" before the first occurrence of the mnemonic character in either case; for
	 * example "File" with mnemonic 'F' becomes "&File" and a non-positive mnemonic leaves the
	 * label as is.
	 */
	protected String MarkMnemonicChar(String szVal, CClassInfo itemComp)
	{
		int nMnemonic = RbtReflection.invokeIntMethod("getMnemonic", itemComp.getProxyObject());
		
		if (nMnemonic > 0)
		{
			if (RbtDebug.DEBUG)
				RbtDebug.println("\t\tMnemonic[" + nMnemonic + "]");
			// nUpper holds the match in the mnemonic's own case and nLower the match in the
			// opposite case, whichever case the mnemonic has.
			int		nUpper = szVal.indexOf(nMnemonic);
			int		nLower;
			
			if (Character.isLowerCase((char) nMnemonic))
				nLower = szVal.indexOf(Character.toUpperCase((char) nMnemonic));
			else
				nLower = szVal.indexOf(Character.toLowerCase((char) nMnemonic));
			
			// Takes the smaller non-negative of the two positions, so "Save As" with mnemonic 'a'
			// marks position 1, giving "S&ave As".
			int	nPosition = nUpper;
			if (nPosition<0 || (nLower>=0 && nLower<nPosition))
				nPosition = nLower;
			
			if (nPosition >= 0 && nPosition < szVal.length())
			{
				if (nPosition == 0)
				{
					szVal = "&" + szVal;
				}
				else
				{
					String szPart1 = szVal.substring(0,nPosition);
					String szPart2 = szVal.substring(nPosition);
					szVal = szPart1 + "&" + szPart2;
				}
			}
		}
		return szVal;
	}

	/**
	 * Number of "->" segments in the stored path, for example 2 for "File->Open".
	 */
	protected int getMenuDepth(CRecognitionInfo recInfo)
	{
		String itemString = recInfo.GetSelectedItems();
		return CRecognitionInfo.SplitSelected(itemString,"->").length;
	}
	
	/**
	 * Builds the replay action for the item named by the stored path, aiming the mouse at the
	 * centre of that item and letting its proxy adjust the action.
	 */
	public RbtReplayAction GetReplayAction(CRecognitionInfo info,
												CReplayAction currentAction,
												CSqaStatus status)
	{
		// Partial resolution is allowed, so a path that resolved only part way still yields an
		// item here.
		CClassInfo objInfo = SelectedObject(info,true);

		if (objInfo == null)
		{
			status.SetStatus(CSqaStatus.SQA_FAILURE);
			return null;
		}
		
		// verify we're deep enough
		if (bFailedSelectedUpdate &&
			currentAction.nActionCount > 2 * getMenuDepth(info))
		{
			// Reached when the last resolve was partial and the action count exceeds twice the
			// path depth, for example more than 4 actions for "File->Open".
			status.SetStatus(CSqaStatus.SQA_FAILURE);
			return null;
		}

		status.SetStatus(CSqaStatus.SQA_UNKNOWN);

		Object obj = objInfo.getProxyObject();
		
		RbtReplayAction action;
		action = currentAction.convert();
		
		if (RbtDebug.DEBUG)
		{
			RbtDebug.println(action.toString());
			RbtDebug.println(objInfo.getComponent().toString());
		}

		UpdateRect(info,objInfo);
		Rectangle compRect = info.GetRect();

		// Both the start and end point of the mouse action are set to this centre point.
		Point pt = new Point();
		pt.x = compRect.x + compRect.width / 2;
		pt.y = compRect.y + compRect.height / 2;
				
		try
		{
			action.setMouseAction(action.getMouseAction(),
								  action.getMouseButton(),
								  action.getUseShiftKey(),
								  action.getUseCtrlKey(),
								  pt,
								  pt);
		}
		catch (RbtReplayAction.IllegalArgumentException e)
		{
			RbtDebug.println("Exception in Menu ReplayAction[" + e + "]");
		}
		
		// A non-null result from the proxy replaces the converted action; otherwise the converted
		// action is returned.
		Object res = RbtReflection.invokeMethod("getReplayAction",
											  obj,
											  new Object[]{action},
											  new Class[]{action.getClass()});
		
		if (res != null)
			action = (RbtReplayAction) res;

		if (RbtDebug.DEBUG)
		{
			RbtDebug.println("Submenu ReplayAction[" + action + "]");
		}
		
		status.SetStatus(CSqaStatus.SQA_SUCCESS);

		if (RbtDebug.DEBUG)
		{
			RbtDebug.println(action.toString());
		}
		
		return action;
	}

	/**
	 * Appends a text rendering of the menu tree to szVal and returns false only when there is no
	 * component or the selected item cannot be resolved.
	 */
	public boolean GetObjectData(CRecognitionInfo info, int nCmd, 
								 StringBuffer szVal, int nIndent, boolean bScript)
	{
		if (cInfo==null || cInfo.getComponent() == null)
			return false;

		int		nCount, i;
		Object objParent;
		CClassInfo parent;
		boolean bGridMode = false;

		if (nIndent!=0)
			szVal.append(RobotLiterals.tabs(nIndent));
		if (bScript)
			szVal.append(info.RobotImage() + "\r\n");

		// In grid mode the whole tree below cInfo is rendered and the stored selection is cleared
		// rather than resolved.
		if (nCmd == 1097)
			bGridMode = true;

		parent = cInfo;
		if (!bGridMode)
			parent = SelectedObject(info);
		else // clear any selection
			info.SetSelectedItems("");
		if (parent == null)
			return false;

		objParent = parent.getProxyObject();
		nCount = ProxySupport.getChildCount(objParent);

		if (RbtDebug.DEBUG)
			RbtDebug.println("Menu VP: type[" + nCmd + "] count[" + nCount + "]");

		String [][] table=null;
		int      nRows = 0, nCols = 0;

		if (bGridMode)
		{
			// One column per top-level child and one row per item of the largest subtree, plus
			// one; table is indexed [column][row].
			nCols = nCount;
			nRows = MaxMenuDepth(objParent, nCount) + 1;

			table = new String[nCols][nRows];
		}

		// Command 1099 appends only the label of the resolved item instead of its children.
		if (nCmd != 1099)
		{
			for (i=0;i<nCount;i++)
			{
				Object obj = ProxySupport.getChild(objParent,i);
				CClassInfo child = JavaClassMapper.GetCompInfo(obj);

				try
				{
					if (RbtDebug.DEBUG)
						RbtDebug.println("Add Top Level Menu[" + i + "]");
						
					if (bGridMode)
					{
						AddMenuObjectData(table,i,0,"",false,child);
					}
					else
					{
						if (bScript)
							AddMenuObjectData(szVal, child, nIndent+1);
						else
							AddMenuObjectData(szVal, child, nIndent);
					}
				}
				catch (Throwable capt)
				{
					// A child whose rendering throws is logged and skipped, leaving its column or
					// lines empty.
					RbtDebug.println("*** Exception in Menu Object Data VP processing [" + capt + "]");
				}
			}
		}
		else
		{
			szVal.append(RbtReflection.invokeStringMethod("getLabel",objParent));
		}

		if (bGridMode)
		{
			int		j;

			// put out the table
			for (i=0;i<nRows;i++)
			{
				for (j=0;j<nCols;j++)
				{
					// Cells are tab-separated and empty cells stay empty, so columns keep their
					// alignment.
					if (j!=0)
						szVal.append("\t");
					if (table[j][i]!=null)
						szVal.append(table[j][i]);
				}
				// Rows are separated by CRLF, with none after the last row.
				if (i!=nRows-1)
					szVal.append("\r\n");
			}
		}

		return true;
	}
	
	/**
	 * Writes theItem into one grid cell and its descendants into the following rows of the same
	 * column, returning the last row used.
	 */
	protected int AddMenuObjectData(String [][] theTable, int nCol,
									int nRow, String szLead,
									boolean bHasIndent, CClassInfo theItem)
	{
		Object objItem = theItem.getProxyObject();
		
		String tmpStr = getLabel(theItem);
		int nType = theItem.getRobotCommand();
		// Each cell starts with two marker characters: "C" when getState returns 1 and "c"
		// otherwise, then "G" for a separator, "e" for a disabled item and "E" otherwise.
		String szTmp = "c";
		String szExtra = "E";

		if (nType == IRbtBase.JAVA_MENUSEPARATOR)
		{
			tmpStr = "--------------------";
			szExtra = "G";
		}
		else
		{
			if (nType == IRbtBase.JAVA_CHECKBOXMENUITEM)
			{
				int nCheck = RbtReflection.invokeIntMethod("getState", objItem);
	
				if (nCheck == 1)
					szTmp = "C";
			}

			if (!RbtReflection.invokeBooleanMethod("isEnabled", objItem))
				szExtra = "e";

			tmpStr = MarkMnemonicChar(tmpStr, theItem);

			String szAcc = RbtReflection.invokeStringMethod("getAccelerator", objItem);

			// The accelerator is appended after a literal backslash and "t", not a tab character,
			// which would split the grid cell.
			if (!IsNull(szAcc))
				tmpStr += "\\t" + szAcc;
		}
		
		RbtDebug.println("\tAddMenu[" + tmpStr + "]");

		theTable[nCol][nRow] = szTmp + szExtra + szLead + tmpStr;
		
		int nCount = ProxySupport.getChildCount(objItem);

		RbtDebug.println("\t\tItem Count[" + nCount + "]");

		int i;
		for (i=0;i<nCount;i++)
		{
			Object obj = ProxySupport.getChild(objItem,i);
			CClassInfo child = JavaClassMapper.GetCompInfo(obj);

			String	szTmp2 = szLead;

			// Top-level items are called with bHasIndent false, so their direct children get no
			// extra lead and each deeper level adds six spaces: File, Open, Recent, then "
			// Doc".
			if (bHasIndent)
				szTmp2 += "      ";
			// Each descendant takes the next row, and the recursive call returns the last row it
			// filled, so sibling subtrees never overlap.
			nRow++;
			nRow = AddMenuObjectData(theTable, nCol, nRow, szTmp2, true, child);
		}

		return nRow;
	}

	/**
	 * Appends one line per item, indented with tabs one level deeper per nesting level, recursing
	 * through every child.
	 */
	protected void AddMenuObjectData(	StringBuffer szVal, 
								  CClassInfo theItem,
								  int nIndent)
								
	{
		String tmpStr = getLabel(theItem);

		RbtDebug.println("\tAddMenu[" + tmpStr + "][" + nIndent + "]");

		if (theItem.getRobotCommand() == IRbtBase.JAVA_MENUSEPARATOR)
			tmpStr = "----------------";
		szVal.append(RobotLiterals.tabs(nIndent) + tmpStr + "\r\n");
		
		Object	objItem = theItem.getProxyObject();
		
		int		nCount, i;

		nCount = ProxySupport.getChildCount(objItem);

		for (i=0;i<nCount;i++)
		{
			Object obj = ProxySupport.getChild(objItem,i);
			CClassInfo child = JavaClassMapper.GetCompInfo(obj);

			AddMenuObjectData(szVal, child, nIndent+1);
		}

		return;
	}

	protected boolean isMenuProxy(Object aProxy)
	{
		return RbtReflection.isInterfaceOf(aProxy,"rational.robot.openapi.IRbtMenu");
	}
	
	/**
	 * Walks up from the first child of contextInfo until an item of popup type is found; if there
	 * are no children, none is found, or anything throws, contextInfo is returned unchanged.
	 */
	protected CClassInfo FindPopupRoot(CClassInfo contextInfo)
	{
		CClassInfo	popupInfo = contextInfo, parentInfo;
		Object		parentObj;
		int nType;

		Object item0 = ProxySupport.getChild(popupInfo.getProxyObject(), 0);

		try
		{
			if (item0!=null)
			{
				parentInfo = JavaClassMapper.GetCompInfo(item0);

				// Ends when JavaClassMapper returns null for a parent, leaving popupInfo as
				// contextInfo.
				while (parentInfo!=null)
				{
					nType = parentInfo.getRobotCommand();
					
					if (nType == IRbtBase.JAVA_POPUPMENU)
					{
						popupInfo = parentInfo;
						break;
					}
					parentObj = ProxySupport.getParent(parentInfo.getProxyObject());
	
					parentInfo = JavaClassMapper.GetCompInfo(parentObj);
				}
			}
		}
		catch (Throwable t)
		{
		}

		return popupInfo;
	}
	
	protected String getLabel(CClassInfo menuInfo)
	{
		return ProxySupport.getLabel(menuInfo.getProxyObject());
	}
	
	/**
	 * Returns the zero-based position of theInfo's component among pInfo's children, matched by
	 * reference, or 0 when it is not among them.
	 */
	protected int getItemIndex(CClassInfo theInfo, CClassInfo pInfo)
	{
		int nIndex = 0;
		Object objParent = pInfo.getProxyObject();
		Object objThis = theInfo.getComponent();
		int nChildCount = ProxySupport.getChildCount(objParent);
		for (int i= 0; i<nChildCount; i++)
		{
			Object objChild = ProxySupport.getChild(objParent,i);
			if (objChild == objThis)
			{
				nIndex = i;
				break;
			}
		}
		return nIndex;
	}

	/**
	 * True from the start of a SelectedObject on a non-empty path until that path resolves fully,
	 * so a failed or partial resolve stays recorded for the next UpdateRecInfo and
	 * GetReplayAction.
	 */
	boolean bFailedSelectedUpdate = false;
}
