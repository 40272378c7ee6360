/*
 * Holds one replay step: a mouse action with its button, Shift and Ctrl state and start and end
 * points, plus key strokes, a delay in milliseconds and a partial-or-complete flag. The
 * six-argument setMouseAction validates the action and button and throws the nested checked
 * IllegalArgumentException, while the shorter overloads and the other setters store values
 * unchecked. toString turns whatever is set into a one-line bracketed summary.
 */
package rational.robot.openapi;

import java.awt.Point;

public class RbtReplayAction
{

	/**
	 * Starts as MOUSE_NO_ACTION; the validating overload only accepts values from MOUSE_NO_ACTION
	 * to MOUSE_MOVE.
	 */
	private int nMouseAction           = -1;
	private int nMouseButton            = MOUSEBUTTON_LEFT;

	private boolean bUseShiftKey        = false;
	private boolean bUseCtrlKey         = false;
	
	private Point ptStartMouseAction    = null;
	private Point ptEndMouseAction      = null;
	private String keyStrokes           = null;
	private int nMillisecondDelay       = 0;
	private boolean bPartialAction      = false;

	// Mouse constants

	public static final int MOUSE_NO_ACTION          = -1;
	public static final int MOUSE_CLICK              = 0;
	public static final int MOUSE_DOUBLECLICK        = 1;
	public static final int MOUSE_DRAG               = 2;
	public static final int MOUSE_MOVE               = 3;

	/**
	 * Only these three button values pass the check in setMouseAction and get a name in toString.
	 */
	public static final int MOUSEBUTTON_LEFT         = 1;
	public static final int MOUSEBUTTON_MIDDLE       = 16;
	public static final int MOUSEBUTTON_RIGHT        = 2;


	/**
	 * Action values outside -1 to 3 are rejected first. With MOUSE_NO_ACTION only the action is
	 * stored and the button, modifiers and points keep their earlier values; any other action also
	 * needs one of the three MOUSEBUTTON values. The thrown type is the nested class, not
	 * java.lang.IllegalArgumentException, so callers must catch
	 * RbtReplayAction.IllegalArgumentException.
	 */
	public void setMouseAction(int nNewMouseAction,
			int nMouseButton,
			boolean bShiftKeyDown,
			boolean bCtrlKeyDown,
			Point ptMouseLocation,
			Point ptEndOfAction) throws
			IllegalArgumentException
	{

		if ( ( nNewMouseAction < MOUSE_NO_ACTION ) || ( nNewMouseAction > MOUSE_MOVE ))
		{
			throw new IllegalArgumentException(this,
				"Invalid mouse action ["
				+ nNewMouseAction
				+ "] passed to setMouseAction");
		}

		nMouseAction = nNewMouseAction;
		if (nMouseAction != MOUSE_NO_ACTION)
		{
			if ((nMouseButton != MOUSEBUTTON_LEFT) &&
				(nMouseButton != MOUSEBUTTON_MIDDLE) &&
					(nMouseButton != MOUSEBUTTON_RIGHT))
			{
				throw new IllegalArgumentException(this,
					"Invalid mouse button ["
					+ nMouseButton
					+ "] passed to setMouseButton");
			}
			this.nMouseButton = nMouseButton;
			this.bUseShiftKey = bShiftKeyDown;
			this.bUseCtrlKey = bCtrlKeyDown;
			this.ptStartMouseAction = ptMouseLocation;
			this.ptEndMouseAction = ptEndOfAction;
		} // if != no
	} // set mouseaction


	/**
	 * Stores all four values with no range or button check and leaves the Shift and Ctrl flags
	 * unchanged.
	 */
	public void setMouseAction(int nNewMouseAction,
		int nMouseButton, Point ptMouseLocation,
			Point ptEndOfAction)
	{
		this.nMouseAction = nNewMouseAction;
		this.nMouseButton = nMouseButton;
		this.ptStartMouseAction = ptMouseLocation;
		this.ptEndMouseAction = ptEndOfAction;
	}


	public void setMouseAction(int nNewMouseAction)
	{
		this.nMouseAction = nNewMouseAction;
	}



	public int getMouseAction()
	{
		return nMouseAction;
	}



	public void setPartialAction(boolean bPartial)
	{
		this.bPartialAction = bPartial;
	}


	public Point getStartPoint()
	{
		return ptStartMouseAction;
	}


	public boolean getPartialAction()
	{
		return this.bPartialAction;
	}


	/**
	 * Mouse text appears only when an action is set and a start point exists, key text only for a
	 * non-empty string and delay text only when non-zero. E.g. a left click at (10,20) with keys
	 * ab, no delay and not partial gives Replay[Mouse[Click,Left,(10,20)][Keys "ab"],Complete].
	 * With nothing set the result is Replay[No Action] and no Partial or Complete suffix is added.
	 */
	public String toString()
	{
		String sMouse = "";
		String sKeyStrokes = "";
		String sDelay = "";

		if ((nMouseAction != MOUSE_NO_ACTION) &&
				(ptStartMouseAction != null))
		{
			sMouse += "Mouse[";

			// An action or button stored through the unchecked overloads that matches no case adds
			// nothing, leaving an empty slot between the commas.
			switch (nMouseAction)
			{
				case MOUSE_CLICK:
					sMouse += "Click";
					break;

				case MOUSE_DOUBLECLICK:
					sMouse += "DoubleClick";
					break;

				case MOUSE_DRAG:
					sMouse += "Drag";
					break;

				case MOUSE_MOVE:
					sMouse += "Move";
					break;
			}

			sMouse += ",";

			switch (nMouseButton)
			{
				case MOUSEBUTTON_LEFT:
					sMouse += "Left";
					break;

				case MOUSEBUTTON_RIGHT:
					sMouse += "Right";
					break;

				case MOUSEBUTTON_MIDDLE:
					sMouse += "Middle";
					break;
			}

			sMouse += (","
				+ "("
				+ ptStartMouseAction.x
				+ ","
				+ ptStartMouseAction.y
				+ ")");

			if (ptEndMouseAction != null)
			{
				sMouse += (" to ("
					+ ptEndMouseAction.x
					+ ","
					+ ptEndMouseAction.y
					+ ")");
			}
			sMouse += "]";
		} // != no mouse

		// KeyStrokes
		if ((keyStrokes != null) &&
			!keyStrokes.equals(""))
		{
			sKeyStrokes += ("[Keys "
				+ "\""
				+ keyStrokes
				+ "\""
				+ "]");
		}

		// Delay
		if (nMillisecondDelay != 0)
		{
			sDelay = ("[Delay "
				+ nMillisecondDelay
				+ "ms]");
		}


		// Build returned string

		String sReturned = (sMouse + sKeyStrokes + sDelay);
		if (sReturned.equals(""))
		{
			sReturned = "No Action";
		}
		else if (bPartialAction)
		{
			sReturned += ",Partial";
		}
		else
		{
			sReturned += ",Complete";
		}

		// Return

		return ("Replay[" + sReturned + "]");
	} // tostring




	/*------------------------------------------------------
	 * Returns the state of the Ctrl modifier for the event
	 *
	 * Returns: The state of the Ctrl modifier for the event
	 *------------------------------------------------------*/
	public boolean getUseCtrlKey()
	{
		return bUseCtrlKey;
	}


	/*------------------------------------------------------
	 * Sets key strokes for this action.
	 *
	 * Parameters:
	 * sKeys: the key strokes to perform
	 *------------------------------------------------------*/
	public void setKeys(String sKeys)
	{
		this.keyStrokes = sKeys;
	}



	public String getKeys()
	{
		return keyStrokes;
	}



	public boolean getUseShiftKey()
	{
		return bUseShiftKey;
	}


	public Point getEndPoint()
	{
		return ptEndMouseAction;
	}



	public void setDelay(int nMillis)
	{
		this.nMillisecondDelay = nMillis;
	}

	public int getDelay()
	{
		return nMillisecondDelay;
	}


	public int getMouseButton()
	{
		return nMouseButton;
	}


	/**
	 * Extends Throwable directly, so it is a checked exception unrelated to
	 * java.lang.IllegalArgumentException and must be declared or caught.
	 */
	public static class IllegalArgumentException extends Throwable
	{

		/**
		 * The action whose setter raised this exception.
		 */
		final RbtReplayAction owner;



		/**
		 * Leaves the message null.
		 */
		public IllegalArgumentException(RbtReplayAction a)
		{
			owner = a;
		}



		public IllegalArgumentException(RbtReplayAction a, String s)
		{
			super("ReplayAction: " + s);
			owner = a;
		}
	} // illegalargumentexception

	
	
} // class
