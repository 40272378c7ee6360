package rational.robot;

import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Comp op for a single splitter: records its divider value and orientation.
 */
public class CompOpSplitter extends CompOpBase{
   
    public CompOpSplitter(CClassInfo CInfo, CClassInfo ParentCInfo)
    {
        super(CInfo, ParentCInfo);
    }
    
    //we use this to compute information about a component
    //from its Swing definition...e.g. BUttonModel stuff
    //we CAN and SHOULD call the base Compset thing to set normal stuff here
    public void UpdateRecInfo(CRecognitionInfo RecInfo)
    {
        if (RbtDebug.DEBUG) {
            RbtDebug.println("\tSplitter UpdateRec");
            RbtDebug.println(RecInfo.rect.toString());
        }
        super.UpdateRecInfo(RecInfo);
        
        Object c = cInfo.getProxyObject();
	    // Flag 8 holds isHorizontal. Both increments are zeroed below, so only the value carries
	    // state.
	    RecInfo.SetValue(RbtReflection.invokeIntMethod("getDividerValue", c));
	    RecInfo.SetFlag(8,(RbtReflection.invokeBooleanMethod("isHorizontal", c) ) );
	    
        //explicitly clear the increments
        RecInfo.SetLineIncrement(0);
        RecInfo.SetPageIncrement(0);
	}             //..------------------------------------
    
    //this does the work for getting replay action
    //->we need to insure that the splitter number and value are correct
    public RbtReplayAction GetReplayAction(CRecognitionInfo rec,CReplayAction action, CSqaStatus status)
    {
        RbtReplayAction ReplayAction = null;
        if (comp != null) {
            //call the object to return what it thinks....
            Object proxy_obj = cInfo.getProxyObject();
            // Replay passes only the recorded divider value, as a primitive int.
            ReplayAction = (RbtReplayAction)RbtReflection.invokeMethod("getReplayAction", proxy_obj, new Object[]{new Integer(rec.GetValue())}, new Class[]{Integer.TYPE});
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
        boolean result = true; //we dont need to do any children
           
        // Writes the image, a tab, the value and a closing CRLF, e.g. "...\t250\r\n". There are no
        // children, and the result is always true.
        OutLine.append(rec.RobotImage() + "\t"); //name
        OutLine.append(rec.GetValue());
        OutLine.append("\r\n");
        return result;
	}                      //..
    
    //this is what happens to c/v stuff
    //splitter goes to a value....
    public void SetObjectState(CRecognitionInfo rec)
    {
        Object c = cInfo.getProxyObject();
	    // The recorded value goes to setDividerValue. Nothing happens when the proxy is null.
	    if (c != null) {
	        //first things first
	        RbtReflection.invokeMethod("setDividerValue", c, new Object[]{new Integer(rec.GetValue())}, new Class[]{Integer.TYPE});
	    }
	}
}
