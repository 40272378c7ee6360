package rational.robot;

import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Comp op for scrollbar proxies: the value, unit and block increments, and orientation go into the
 * record.
 */
public class CompOpScrollbar extends CompOpBase{
   
    public CompOpScrollbar(CClassInfo CInfo, CClassInfo ParentCInfo)
    {
        super(CInfo, ParentCInfo);
    }
    
    //we use this to compute information about a component
    //from its Swing definition...e.g. BUttonModel stuff
    //we CAN and SHOULD call the base Compset thing to set normal stuff here
    public void UpdateRecInfo(CRecognitionInfo RecInfo)
    {
        super.UpdateRecInfo(RecInfo);
        Object x = cInfo.getProxyObject();
        // Flag 8 holds the isHorizontal result, and GetObjectData reads it back to pick the
        // orientation word.
        RecInfo.SetFlag(8,(RbtReflection.invokeBooleanMethod("isHorizontal", x)));
        RecInfo.SetValue(RbtReflection.invokeIntMethod("getValue", x));
        RecInfo.SetLineIncrement(RbtReflection.invokeIntMethod("getUnitIncrement", x));
        RecInfo.SetPageIncrement(RbtReflection.invokeIntMethod("getBlockIncrement", x));
        //association stuff
        if (!RecInfo.GetSuppressTypeSwapping()) {
            // The record goes to the associated object's comp op only when type swapping is not
            // suppressed and that object's proxy implements IRbtScrollBarLocator.
            Object assocObj = RbtReflection.invokeMethod("getAssociatedObject", x);
            if (assocObj != null) {
                CClassInfo assocCls = JavaClassMapper.GetCompInfo(assocObj);
                CompOpBase assocItem = RobotJavaCommands.GetCompOp(assocCls, root);
                if (RbtReflection.isInterfaceOf(assocCls.getProxyObject(), "rational.robot.openapi.IRbtScrollBarLocator")) assocItem.ConsumeScrollAction(RecInfo);
            }
        }
	}//..
    
    //this does the work for getting replay action
    public RbtReplayAction GetReplayAction(CRecognitionInfo rec,CReplayAction action, CSqaStatus status)
    {
        RbtReplayAction ReplayAction = null;
        if (comp != null) {
            Object proxy_obj = cInfo.getProxyObject();
            // Replay passes only the recorded value, as a primitive int.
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
        //not used in summary
		if (Summary)
            return false;
	        
		//build a line
        OutLine.append(rec.GetValue() + "\t" + rec.GetLineIncrement() + "\t" + rec.GetPageIncrement() + "\t");
        // Summary calls return false before this point and write nothing. Value 40, unit 1, block
        // 10, vertical gives "40\t1\t10\tVertical" with no trailing line feed.
        if (rec.GetFlag(8))
            OutLine.append("Horizontal");
        else
            OutLine.append("Vertical");
            
        return true;
	}//..        
    
	//sets the scrollbar value
	public void SetObjectState(CRecognitionInfo rec)
	{
	    Object c = cInfo.getProxyObject();
	    if (c != null) {
	        //first things first
	        RbtReflection.invokeMethod("setValue", c, new Object[]{new Integer(rec.GetValue())}, new Class[]{Integer.TYPE});
	    }
	}
}
