/*
 * Records and replays a trackbar through its proxy object. UpdateRecInfo uses reflection to copy
 * the proxy's orientation, value and minor and major tick spacing into the recognition record. The
 * other methods read those record fields back to request a replay action, format object data text,
 * or set the proxy's value.
 */
package rational.robot;

import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/*
************************************** A Trackbar

The *Trackbar class represents horizontal or vertical trackbar controls.

************************************** A Trackbar

*/
public class CompOpTrackbar extends CompOpBase 				     { 
	
	public CompOpTrackbar(CClassInfo cInfo, CClassInfo root) {
		super(cInfo, root);
	}
	
	public void UpdateRecInfo(CRecognitionInfo rrec) {
		super.UpdateRecInfo(rrec);
		Object trackbar = cInfo.getProxyObject();
		// flag 8: horizontal
		rrec.SetFlag(8,
			RbtReflection.invokeBooleanMethod("isHorizontal", trackbar));
		rrec.SetValue(RbtReflection.invokeIntMethod("getValue", trackbar));
		// Minor tick spacing is stored as the line increment and major tick spacing as the page
		// increment.
		rrec.SetLineIncrement(RbtReflection.invokeIntMethod("getMinorTickSpacing", trackbar));
		rrec.SetPageIncrement(RbtReflection.invokeIntMethod
			("getMajorTickSpacing", trackbar));
	}
	
	public RbtReplayAction GetReplayAction(CRecognitionInfo rrec, 
				CReplayAction ract,CSqaStatus pStatus)
	{
		
		if (comp != null)
		{
			int nValue = rrec.GetValue();
			// The record's value is passed as a primitive int, to match the Integer.TYPE
			// signature.
			Object object = RbtReflection.invokeMethod(
				"getReplayAction", cInfo.getProxyObject(),
				new Object[] { new Integer(nValue) },
				new Class[] { Integer.TYPE });

			if (object != null)
			{
				pStatus.SetStatus(CSqaStatus.SQA_SUCCESS);
				return (RbtReplayAction)object;
			}
		}
	
		// Reached when comp is null or the proxy returns no action.
		pStatus.SetStatus(CSqaStatus.SQA_FAILURE);
		return null;
		
	}
	
	public boolean GetObjectData(CRecognitionInfo rrec,int nCmd,
			StringBuffer szContents, int nLevel, boolean bScript)
	{
		if (bScript)
			szContents.append(rrec.RobotImage() + "\t" + rrec.GetValue());
		else
		{
			Object trackbar = cInfo.getProxyObject();
			// Without minor tick spacing the line increment is left out. For example, value 5 and
			// page 10 give "5\t10\tHorizontal", while a line increment of 1 gives
			// "5\t1\t10\tHorizontal".
			if (!RbtReflection.invokeBooleanMethod("hasMinorTickSpacing", trackbar))
				szContents.append(rrec.GetValue() + "\t" + rrec.GetPageIncrement() + "\t");
			else
				szContents.append(rrec.GetValue() + "\t" + rrec.GetLineIncrement() 
							+ "\t" + rrec.GetPageIncrement() + "\t");
			if (rrec.GetFlag(8))
				szContents.append("Horizontal");
			else
				szContents.append("Vertical");
		}
		return true;
	}
	
	public  void SetObjectState(CRecognitionInfo rrec) 
	{
		
		Object trackbar = cInfo.getProxyObject();
		// With no proxy, the value is not set.
		if (trackbar != null)
		{
			int nValue = rrec.GetValue();
			RbtReflection.invokeMethod("setValue", trackbar, 
			new Object[] { new Integer(nValue)},
			new Class[] {Integer.TYPE});
		}	
	}
}
