/*
 * Holds shared replay state (the JVM kind, the event state, a screen location and a replay action
 * count) behind one static instance that getState creates on first use and setState can replace.
 */
package rational.robot.openapi;

import java.awt.Point;

public class RbtState
{
	protected int m_nJVM         = 0;
	protected int m_nEventState  = 0;
	protected Point m_ptScreenLocation = null;
	protected int m_nReplayActionCount = 0;

	protected static RbtState state = null;

	public static final int EVENTSTATE_UNKNOWN = 0;
	public static final int EVENTSTATE_PREDOWN = 1;
	public static final int EVENTSTATE_PREUP   = 2;
	public static final int EVENTSTATE_POSTUP  = 3;

	public static final int JVM_Unknown      = 0;
	public static final int JVM_Microsoft    = 1;
	public static final int JVM_Sun11        = 2;
	public static final int JVM_Sun12        = 3;
	public static final int JVM_Netscape     = 4;
	public static final int JVM_Symantec     = 5;
	public static final int JVM_Ibm          = 6;


	public static void setState(RbtState s)
	{
		state = s;
	}


	public static RbtState getState()
	{
		// Creates a default instance on demand, so this never returns null, even after
		// setState(null).
		if (state == null)
		{
			state = new RbtState();
		}
		return state;
	} // static state


	
	public int getReplayActionCount()
	{
		return m_nReplayActionCount;
	}


	
	public void setReplayActionCount(int c)
	{
		m_nReplayActionCount = c;
	}




	public int getJVM()
	{
		return m_nJVM;
	}


	
	public void setJVM(int jvm)
	{
		m_nJVM = jvm;
	}



	public Point getScreenLocation()
	{
		return m_ptScreenLocation;
	}



	public void setScreenLocation(Point pt)
	{
		m_ptScreenLocation = pt;
	}



	public int getEventState()
	{
		return m_nEventState;
	}



	public void setEventState(int state)
	{
		// Values outside EVENTSTATE_UNKNOWN to EVENTSTATE_POSTUP are stored as EVENTSTATE_UNKNOWN,
		// e.g. 7 or -1 become 0; setJVM makes no such check.
		if ((state < EVENTSTATE_UNKNOWN) || (state > EVENTSTATE_POSTUP))
			m_nEventState = EVENTSTATE_UNKNOWN;
		else
			m_nEventState = state;
	}
}
