/*
 * Keeps the recognition info, status and root passed at construction; run only pauses for about 50
 * ms and returns, whether it is interrupted or not.
 */
package rational.robot;

public class SetObjectStateThread extends Thread
{
	CRecognitionInfo m_RecInfo;
	CSqaStatus m_status;
	CClassInfo m_root;

    public SetObjectStateThread(CRecognitionInfo recInfo,CSqaStatus status,CClassInfo root)
    {
        m_RecInfo = recInfo;
        m_status = status;
        m_root = root;
    }

    public void run()
    {
        try
        {
            Thread.sleep(50L);
            return;
        }
        catch(InterruptedException e)
        {
            return;
        }
    }
}
