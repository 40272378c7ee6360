package rational.robot;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Comp op for panel proxies: records flag 2097152 and writes data for each showing child, one
 * child per line.
 */
public class CompOpPanel extends CompOpBase{
   
    public CompOpPanel(CClassInfo CInfo, CClassInfo ParentCInfo)
    {
        super(CInfo, ParentCInfo);
    }
    
    //we use this to compute information about a component
    //from its Swing definition...e.g. BUttonModel stuff
    //we CAN and SHOULD call the base Compset thing to set normal stuff here
    public void UpdateRecInfo(CRecognitionInfo RecInfo)
    {
        // The base update runs first, so the flag set below is written after anything the base
        // sets.
        super.UpdateRecInfo(RecInfo);
		{
		    //framed window flag
		    RecInfo.SetFlag(2097152, RbtReflection.invokeBooleanMethod("isFramedWindow", cInfo.getProxyObject()));
		}
	}//..
    
    //this does the work for getting replay action
    public RbtReplayAction GetReplayAction(CRecognitionInfo rec,CReplayAction action, CSqaStatus status)
    {
	    
        RbtReplayAction ReplayAction = null;
        if (comp != null) {
            //call the object to return what it thinks....
            Object proxy_obj = cInfo.getProxyObject();
            // The runtime class of the converted action is used as the parameter type for the
            // reflective getReplayAction call.
            RbtReplayAction Temp = action.convert();
            ReplayAction = (RbtReplayAction)RbtReflection.invokeMethod("getReplayAction", proxy_obj, new Object[]{Temp}, new Class[]{Temp.getClass()});
            if (ReplayAction != null) {
                status.SetStatus(CSqaStatus.SQA_SUCCESS);       //we found something

                return ReplayAction;
            }
        }
        // Reached both when comp is null and when the proxy returns no action.
        status.SetStatus(CSqaStatus.SQA_FAILURE);                 //we didnt find anything
        return null;
    }
    
    //this will query an object for full size info
    public boolean GetObjectData(CRecognitionInfo rec, int GetDataAction, StringBuffer OutLine, int Depth, boolean Summary)
    {
        boolean result = false;
        if (RbtDebug.DEBUG) RbtDebug.println("\tPanel ObjectData; indent[" + Depth + "][" + RobotLiterals.tabs(Depth).length()+ "]");

        // A child count of zero ends the call here with false and nothing written.
        Object proxy_obj = cInfo.getProxyObject();

        //nothing to do without children
        if (RbtReflection.invokeIntMethod("getChildCount", proxy_obj) == 0)
        return false;
            
        //we have children, lets write their data out...
             
        int nKidsShowing = 0;
        int nKidsMatch   = 0;
        int nKidCount = 0;
            
        // The loop has no upper bound and stops at the first null child, so children after a null
        // index are never visited.
        for (nKidCount = 0; true; nKidCount++) {
            Object child = ProxySupport.getChild(proxy_obj, nKidCount);
            if (child != null) {
				//skip the component itself
				if (child == cInfo.getComponent())
				continue;

                boolean bWriteChildInfo = false;
                boolean bShowing = false;
                // Children that do not map to a class info, or whose proxy is not showing, are
                // skipped and write nothing.
                CClassInfo childInfo = JavaClassMapper.GetCompInfo(child);
                Object childProxy = null;
                if (childInfo != null) {
                    childProxy = childInfo.getProxyObject();
                } else {
                    if (RbtDebug.DEBUG) RbtDebug.println("*** Child does not map ["+child+"]");
                }
                bShowing = childProxy != null && ProxySupport.isShowing(childProxy);

                if (bShowing) {
                    //build the object
                    try {
                        //first, lets build a class to match the component
                        CompOpBase CSet = RobotJavaCommands.GetCompOp(childInfo, root);

                        // Each child gets a fresh record; its indices are computed before
                        // UpdateRecInfo fills in the rest.
                        CRecognitionInfo childrecinfo = new CRecognitionInfo();      //temporary rec info
                        
                        //set a CRecInfo for the child thing
                        CSet.ComputeRecInfoIndices(childrecinfo);
		                
		                CSet.UpdateRecInfo(childrecinfo);        //fill out the record completely
                        
                        //skip invisible items
                        if (childrecinfo.GetComponentType() != IRbtBase.JAVA_IGNORE) 
                        { 
                            //have the subobject write out the value
                            //returns true if it could identify its item
                            try
                            {
                                // The child writes at the same Depth as the panel, not one deeper.
                                // A Throwable from it counts as written, so its line feed is still
                                // appended.
                                bWriteChildInfo = CSet.GetObjectData(childrecinfo, GetDataAction, OutLine, Depth, Summary);
                            }
                            catch (Throwable x)
                            {
                                //continue building out the file...
                                bWriteChildInfo = true;
                            }
                            
                            //note that we found at least one
                            if (nKidsMatch == 0 && bWriteChildInfo == false) {
                                //we havent matched anything yet, and this one didnt either
                                bWriteChildInfo = false;
                            } else
                                //we will write it
                                nKidsMatch++;
                            
                            //note that we found at least one showing....
                            nKidsShowing++;
                            
                            // Every written child is followed by CRLF, including the last one.
                            if (bWriteChildInfo) {
                                                                    
                                //insert the Line Feed to indicate they are multiliners            
                                OutLine.append("\r\n");
                            }
                        }
                    } catch (Throwable x) {
                        //something went wrong, skip this child
                        if (RbtDebug.DEBUG) RbtDebug.println("*** Error in DataVP on a panel [" + x + "]");
                    }
                }
            } else {
                //no more
                break;
            }
        }                  //..for: kids
		//done, out of here
	    return result;
	}                      //..
}
