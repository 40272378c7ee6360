package rational.robot;

import java.awt.Point;

import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Comp op for tabbed panes: the selection is stored as the tab title when it is non-empty,
 * otherwise as the index in text form. Flag 32 tells which form is stored.
 */
public class CompOpTabbedPane extends CompOpBase{

    public void PointToClick(CRecognitionInfo RecInfo, Point pClick, CSqaStatus sqaStatus)
    {
        Object x = cInfo.getProxyObject();
        // Failure is set first, so a null proxy or an unusable point leaves failure in place.
        sqaStatus.SetStatus(CSqaStatus.SQA_FAILURE);
        if (x != null) {
            int nTabIndex = -1;
            int count = 0;
            String tabTitle = null;

            // get tab locations
            if (RecInfo.GetFlag(32)) {
                // With flag 32 set, the stored title is trimmed and compared with each trimmed tab
                // title, and the first match wins. Without it, the text is parsed as an index, and
                // non-numeric text throws NumberFormatException.
                count = RbtReflection.invokeIntMethod("getTabCount", x);
                tabTitle = RecInfo.GetSelectedItems();
                for (int i = 0; i < count; i++) {
                    if (tabTitle != null)
                        tabTitle = tabTitle.trim();
                    if (getTitleAt(x, i).equals(tabTitle)) {
                        nTabIndex = i;
                        break;
                    }
                }
            } else
                nTabIndex = Integer.parseInt(RecInfo.GetSelectedItems());

            // No match, or a negative parsed index, throws instead of producing a point.
            if (nTabIndex < 0) throw new RuntimeException("Invalid tab: "+RecInfo.GetSelectedItems());
            Point p = null;
            RbtReplayAction replayAction = (RbtReplayAction)RbtReflection.invokeMethod("getReplayAction", x, new Object[]{new Integer(nTabIndex)}, new Class[]{Integer.TYPE});
            
            if (replayAction != null) {
                p = replayAction.getStartPoint();
                // A start point with a non-positive coordinate counts as no point and leaves
                // failure set.
                if (p == null || p.x <= 0 || p.y <= 0)
                    p = null;
            }

            if (p != null) {
                pClick.x = p.x;
                pClick.y = p.y;
                sqaStatus.SetStatus(CSqaStatus.SQA_SUCCESS);
                if (RbtDebug.DEBUG) RbtDebug.println("TabbedPane PointToClick = [" + pClick.x + ", " + pClick.y + "]");
            }
        }
    }
    
    public CompOpTabbedPane(CClassInfo CInfo, CClassInfo ParentCInfo)
    {
        super(CInfo, ParentCInfo);
    }
    
    //we use this to compute information about a component
    //from its Swing definition...e.g. BUttonModel stuff
    //we CAN and SHOULD call the base Compset thing to set normal stuff here
    public void UpdateRecInfo(CRecognitionInfo RecInfo)
    {
        super.UpdateRecInfo(RecInfo);
        
        //ampersand stuff is done by super class
        //get our tabbed text
        Object x = cInfo.getProxyObject();
        
        //get the index of the currently selected value
        int nSelIndex = RbtReflection.invokeIntMethod("getSelectedIndex", x);
        
        //if we have a selected value, stream it in
        String sTemp = getTitleAt(x,nSelIndex);          //get the selected value
        // A selected tab titled " Options " is stored as "Options" with flag 32 set. A blank title
        // at index 2 is stored as "2" with flag 32 cleared.
        if (sTemp != null && !sTemp.equals("")) {
            RecInfo.SetSelectedItems(sTemp);              //note the item name
            RecInfo.SetFlag(32);                 //NOTE THAT THIS HAS BEEN SETUP CORRECTLY
        } else {
            RecInfo.SetSelectedItems(Integer.toString(nSelIndex));
            RecInfo.UnsetFlag(32);
        }
        //set multi to false...could be a change of state
	    RecInfo.UnsetFlag(16);
        
        RecInfo.UnsetFlag(4);            //tabbed pane is not editable
	}                      //..----------------------------------------------------
    
    //this does the work for getting replay action
    public RbtReplayAction GetReplayAction(CRecognitionInfo rec,CReplayAction action, CSqaStatus status)
    {
        RbtReplayAction ReplayAction = null;
        if (comp != null) {
            Object proxy_obj = cInfo.getProxyObject();

            int nTabIndex = -1;
            int count = 0;
            String tabTitle = null;

            // get tab locations
            if (rec.GetFlag(32)) {
                // This is the same title lookup as in PointToClick and SetObjectState, and the
                // three must match the same way.
                count = RbtReflection.invokeIntMethod("getTabCount", proxy_obj);
                tabTitle =  rec.GetSelectedItems();
                for (int i = 0; i < count; i++) {
                    if (tabTitle != null)
                        tabTitle = tabTitle.trim();
                    if (getTitleAt(proxy_obj, i).equals(tabTitle)) {
                        nTabIndex = i;
                        break;
                    }
                }
                
            } else
                nTabIndex = Integer.parseInt(rec.GetSelectedItems());
            
            if (nTabIndex < 0) throw new RuntimeException("Invalid tab: "+rec.GetSelectedItems());
            
            ReplayAction = (RbtReplayAction)RbtReflection.invokeMethod("getReplayAction", proxy_obj, new Object[]{new Integer(nTabIndex)}, new Class[]{Integer.TYPE});
            if (ReplayAction != null) {
                status.SetStatus(CSqaStatus.SQA_SUCCESS);       //we found something
                
                return ReplayAction;
            }
        }
        status.SetStatus(CSqaStatus.SQA_FAILURE);                 //we didnt find anything
        return null;
    }
    
    //this will query an object for full size info
    public boolean GetObjectData(CRecognitionInfo rec, int GetDataAction, StringBuffer OutLine, int Depth, boolean Summary)
    {
        int count = 0;
        
	    Object proxy_obj = cInfo.getProxyObject();
        if (proxy_obj != null) {
            if (Summary) {
                //dont ask the tab any longer
                OutLine.append(rec.RobotImage() + "\t");
                // Summary writes the image, a tab, then either the title or "SelectedIndex(n)",
                // e.g. "SelectedIndex(2)" when flag 32 is clear.
                if (rec.GetFlag(32))
                    OutLine.append(rec.GetSelectedItems());
                else
                    OutLine.append("SelectedIndex(" + rec.GetSelectedItems() + ")");
            } else {
                //place  the items in there
                count = RbtReflection.invokeIntMethod("getTabCount", proxy_obj);

                // Action 1 passes the full tab count with an empty index array. Action 1099 passes
                // a one-element array holding the selected index. Any other action writes nothing
                // but still returns true.
                if (GetDataAction == 1)
                    AppendItemText(rec, OutLine, proxy_obj, Depth, count, new int[0]);          //all tabs
                else if (GetDataAction == 1099) {
                    int[] anSelected = new int[1];
                    anSelected[0] = RbtReflection.invokeIntMethod("getSelectedIndex", proxy_obj);
                    AppendItemText(rec, OutLine, proxy_obj, Depth, anSelected.length, anSelected);
                }
            }
            return true;
        } else
            return false;
    }                      //..------------------------------------
    
    //trimmed tab title, never null
    protected String getTitleAt(Object tp, int index)
    {
        // A null title becomes "", so callers can call equals on the result without a null check.
        String str = getTitleAt_Raw(tp, index);
        if (str != null) str = str.trim();
        if (str == null) str = "";
        return str;
    }        //..
    
	//this will actually call the get on the untrimmed value
    protected String getTitleAt_Raw(Object tp, int index)
    {   
        return RbtReflection.invokeStringMethod("getTitleAt", tp, new Object[]{new Integer(index)}, new Class[]{Integer.TYPE});
	}                      //..----------------------------------------------------
    
    //selects the tab named or indexed by the selection
    public void SetObjectState(CRecognitionInfo rec)
    {
	    Object proxy_obj = cInfo.getProxyObject();
	    if (proxy_obj != null) {
	        int nIndex = -1;
	        if (rec.GetFlag(32)) {
	            int count = RbtReflection.invokeIntMethod("getTabCount", proxy_obj);
                String tabTitle =  rec.GetSelectedItems();
                for (int i = 0; i < count; i++) {
		            if (tabTitle != null)
		                tabTitle = tabTitle.trim();
		            if (getTitleAt(proxy_obj, i).equals(tabTitle)) {
		                nIndex = i;
		                break;
		            }
		    }
	        } else
		        nIndex = Integer.parseInt(rec.GetSelectedItems());
	            
		    // An unmatched title or a negative index throws before setSelectedIndex is called.
		    if (nIndex < 0) throw new RuntimeException("Invalid tab: "+rec.GetSelectedItems());
            
		    RbtReflection.invokeMethod("setSelectedIndex", proxy_obj, new Object[]{new Integer(nIndex)}, new Class[]{Integer.TYPE});
	    }
	}
    
    //item text is just the tab title
    protected String getText(Object x, int i)
    {
        // Returns the trimmed title, never null.
        return getTitleAt(x, i);
    }                      //..----------------------------------------------------
}
