package rational.robot;

import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class CompOpLabel
    extends CompOpBase
{
  //------------------------------------------------------------------
  //                               CompOpLabel
  //------------------------------------------------------------------
  public CompOpLabel(CClassInfo cinfo, CClassInfo rinfo)
  {
    super(cinfo, rinfo);
  }

  /**
   * Gets replay time command information
   *
   * @param rinfo - the CRecognitionInfo
   * @param ract - the CReplayAction
   * @param sqs - the CSqaStatus
   * @return an RbtReplayAction valid
         when the command is valid and the
   * component is found
   */
  public RbtReplayAction GetReplayAction(CRecognitionInfo rinfo,
                                  CReplayAction ract,
                                  CSqaStatus sqs)
  {
    if(comp != null) {
      Object component = cInfo.getProxyObject();

      // The recorded action is converted and forwarded unchanged, with its runtime class as the
      // declared parameter type. The component must therefore offer getReplayAction taking that
      // exact type. A null result gives failure status.
      RbtReplayAction lract = ract.convert();

      RbtReplayAction robotAction = null;

        robotAction = (RbtReplayAction) RbtReflection.invokeMethod("getReplayAction", component,
            new Object[] {
							    lract}, new Class[] {lract.getClass()});

      if(robotAction != null) {
        sqs.SetStatus(CSqaStatus.SQA_SUCCESS);
        return robotAction;
      }
    }

    // failed
    sqs.SetStatus(CSqaStatus.SQA_FAILURE);
    return null;
  }

}
