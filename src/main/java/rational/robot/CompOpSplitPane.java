package rational.robot;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Comp op for split panes: records every splitter and writes its showing children below its own
 * line.
 */
public class CompOpSplitPane extends CompOpBase{
   
    public CompOpSplitPane(CClassInfo CInfo, CClassInfo ParentCInfo)
    {
        super(CInfo, ParentCInfo);
    }
    
    //we use this to compute information about a component
    //from its Swing definition...e.g. BUttonModel stuff
    //we CAN and SHOULD call the base Compset thing to set normal stuff here
    public void UpdateRecInfo(CRecognitionInfo RecInfo)
    {
        super.UpdateRecInfo(RecInfo);
        
        //build a list of where the splitters are
        Object proxy_obj = cInfo.getProxyObject();
        
        int val;
        int count = RbtReflection.invokeIntMethod("getSplitterCount", proxy_obj);
        int i = 0;
        
        Class[] cls = new Class[]{Integer.TYPE};
        Integer[] parms = new Integer[]{new Integer(0)};
        
        StringBuffer sVals = new StringBuffer(); //due to the concatenation on huge strings
        
        boolean bHoriz;
        // Each splitter becomes its value plus a marker, "-" when horizontal and "|" otherwise,
        // joined by ";". Splitters at 120 horizontal and 300 vertical give "120-;300|". The record
        // value holds the splitter count.
        for (i = 0; i < count; i++) {
            parms[0] = new Integer(i);
            val = RbtReflection.invokeIntMethod("getSplitterValue", proxy_obj, parms, cls);
				    
            //get openapi format
            bHoriz = RbtReflection.invokeBooleanMethod("isHorizontal", proxy_obj, parms, cls);
            
            if (i != 0)
                sVals.append(";");
            sVals.append(val);
        
            if (bHoriz)
                sVals.append("-");
            else
                sVals.append("|");
        }
        
        //now set the current value to the add action
        RecInfo.SetSelectedItems(sVals.toString());
        
        //the number of splitters
        RecInfo.SetValue(count);
        
        //now clean the increments
        RecInfo.SetLineIncrement(0);
        // Both increments are zeroed, so line increment carries nothing from this update.
        RecInfo.SetPageIncrement(0);
	}//..------------------------------------
    
    //this does the work for getting replay action
    //->we need to insure that the splitter number and value are correct
    public RbtReplayAction GetReplayAction(CRecognitionInfo rec,CReplayAction action, CSqaStatus status)
    {
	    RbtReplayAction ReplayAction = null;
	    //..
	    if (comp != null) {
	        //call the object to return what it thinks....
	        Object proxy_obj = cInfo.getProxyObject();
	        // Replay and SetObjectState pass the same pair, record value then line increment, both
	        // as primitive ints.
	        ReplayAction = (RbtReplayAction)RbtReflection.invokeMethod("getReplayAction", proxy_obj, new Object[]{new Integer(rec.GetValue()), new Integer(rec.GetLineIncrement())}, new Class[]{Integer.TYPE, Integer.TYPE});

		    if (ReplayAction != null) {
		        status.SetStatus(CSqaStatus.SQA_SUCCESS);       //we found something
		        
		        return ReplayAction;
		    }
	    }
	    status.SetStatus(CSqaStatus.SQA_FAILURE);                 //we didnt find anything
	    return null;
	}                      //..------------------------------------
    
    //Note that for a multipane we want to recurse out and get everybody's data
    //this will query an object for full size info
    //
    //PLAN: similar to tab, we will simply go through and build kids, and let them get the data.
    public boolean GetObjectData(CRecognitionInfo rec, int GetDataAction, StringBuffer OutLine, int Depth, boolean Summary)
    {
        boolean result = true;
        
        OutLine.append(rec.RobotImage() + "\t"); //name and position
    
        //output our splitter values without the orientation marker
        String[] splitterVals = CRecognitionInfo.SplitSelected(rec.GetSelectedItems(), ";");
        for (int i=0; i < splitterVals.length; i++) {
            String sTemp = splitterVals[i];
            
            // The last character of each entry is the orientation marker and is dropped, so
            // "120-;300|" writes "120\t300" followed by a line feed.
            OutLine.append(sTemp.substring(0, sTemp.length()-1));
            if (i != splitterVals.length - 1) OutLine.append("\t");
        }
        OutLine.append("\r\n");
    
        Object proxy_obj = cInfo.getProxyObject();
        
        //go through and only do good stuff
        boolean bShowing = false;
        int childCount = ProxySupport.getChildCount(proxy_obj);
        for (int i=0; i < childCount; i++) {
            //get child
            Object child = ProxySupport.getChild(proxy_obj, i);
			//skip the component itself
			if (child == cInfo.getComponent())
			continue;

            bShowing = false;
			
            //load our class info good stuff
            CClassInfo childCls = JavaClassMapper.GetCompInfo(child);
            
            // Children go one level deeper. result ends as the value returned for the last showing
            // child, or true when no child is showing.
            bShowing = RbtReflection.invokeBooleanMethod("isShowing", childCls.getProxyObject());
            //>>>
            if (bShowing) result = GetObjectDataForChild(childCls, GetDataAction, OutLine, Depth+1, i != childCount - 1);
        }
        
        return result;
    }                      //..
    
    //get the data for a child
    protected boolean GetObjectDataForChild(CClassInfo CInfo, int GetDataAction, StringBuffer OutLine, int Depth, boolean nextChild)
    {
        boolean result = true;
        
        //first, lets build a class to match the component
        CompOpBase CSet = RobotJavaCommands.GetCompOp(CInfo, root);
        
        CRecognitionInfo childrecinfo = new CRecognitionInfo();      //temporary rec info
        
        //set a CRecInfo for the child thing
        CSet.ComputeRecInfoIndices(childrecinfo);
        
        CSet.UpdateRecInfo(childrecinfo); //fill out the record completely
        // Children of type JAVA_IGNORE write nothing and get no line feed.
        if (childrecinfo.GetComponentType() != IRbtBase.JAVA_IGNORE)
        {
            //have the subobject write out the value
            //returns true if it could identify something to write
            result = CSet.GetObjectData(childrecinfo, GetDataAction, OutLine, Depth, true);
            // Children always write in summary form. nextChild is false only for the last index,
            // so no line feed follows the last child.
            if (nextChild) OutLine.append("\r\n"); //write a line feed if more children follow
        }
        return result;
        }                  //..------------------------------------
    
    //this is what happens to c/v stuff
    public void SetObjectState(CRecognitionInfo rec)
    {
        Object c = cInfo.getProxyObject();
	    if (c != null) {
	        RbtReflection.invokeMethod("setSplitterValue", c, new Object[]{new Integer(rec.GetValue()), new Integer(rec.GetLineIncrement())}, new Class[]{Integer.TYPE, Integer.TYPE});
	    }
	}
}
