package rational.robot.cafe;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import rational.robot.CClassInfo;
import rational.robot.JavaClassMapper;
import rational.robot.awt.AwtBaseProxy;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtSpinner;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;
import rational.robot.openapi.RbtState;

public class CafeSpinnerProxy extends AwtBaseProxy
	implements IRbtSpinner, IRbtBase
{
	public int getIncrementBy()
	{
		// Spinners without a getIncrement method step by 1.
		if ( RbtReflection.hasMethod("getIncrement", theObject) )
		{
			return RbtReflection.invokeIntMethod("getIncrement", theObject);
		}
		else
		{
			return 1;
		}
	}


	/**
	 * Holds the value seen at mouse-down, which getCurrentItem compares at mouse-up. It is static,
	 * so all spinner proxies share it.
	 */
	static public int nPredownItem = 666;


	protected Object[] locateButtons()
	{
		int n, nCount;
		Object c;
		Object[] ac = null;
		
		for ( n = 0, nCount = RbtReflection.invokeIntMethod("getComponentCount", theObject);  n < nCount; n++ )
		{
			Object a[] = {new Integer(n)};
			Class  p[] = {int.class};
			c = RbtReflection.invokeMethod("getComponent", theObject, a, p);
			// Only the first SpinButtonPanel with at least one leaf child is used. Empty panels
			// are skipped, and the method returns null when no panel qualifies.
			if(ProxyUtilities.isInstanceOf(c, "symantec.itools.awt.util.spinner.SpinButtonPanel"))
			{
				Vector arry = new Vector();
				ProxyUtilities.getAllLeafChildren(c, arry);
				int nSize = arry.size();
				if ( nSize != 0 )
				{
					ac = new Object[ nSize ];
					for ( int i = 0; i < nSize; i++ )
					{
						ac[ i ] = arry.elementAt( i );
					}
					break;
				}
			}
		}
		return ac;
	}


	/**
	 * Return the minimim value allowed for the spinner.
	 *
	 * @return int  the minimum value
	 */
	public int getMin()
	{
		return RbtReflection.invokeIntMethod("getMin", theObject);
	}


	/**
	 * Does the component contain the specified point.
	 *
	 * @param c Component
	 * @param pt Point
	 * @return boolean  true if ok
	 */
	protected boolean contains( Object c, Point pt )
	{
		boolean bRet = false;
		CClassInfo ci;
		
		// Any failure, including a missing proxy or one that is not an IRbtBase, is reported as
		// the point not being contained.
		try
		{
			ci = JavaClassMapper.GetCompInfo( c );
			if ( ci != null )
			{
				IRbtBase base = (IRbtBase)(ci.getProxyObject());
				bRet = base.isPointInObject( pt );
			}
		}
		catch ( Throwable th )
		{
		}
		return bRet;
	}


	/**
	 * Is the spinner numeric or a list of items.
	 *
	 * @return boolean  true if numeric; false otherwise
	 */
	public boolean isNumeric()
	{
		// The presence of getListItems alone marks the spinner as list-based.
		if(RbtReflection.hasMethod("getListItems", theObject))
		{
			return false;
		}
		return true;
	}


	/**
	 * Return the image for the update button value.
	 *
	 * @return String  the string
	 */
	public String getItemImage(int inx)
	{
		if(isNumeric())
		{
			// For a numeric spinner the image is the index as text; for example, 5 gives "5".
			return Integer.toString(inx);
		}
		else
		{
			Object items = RbtReflection.invokeMethod("getListItems", theObject);
			if(items != null)
			{
				Object[] aItems = (Object [])items;
			
				// For a list spinner, inx must be within the item array, and the items must be
				// Strings.
				return (String) aItems[inx];
			}
			else return null;
		}
	}

	private void Debug( String msg )
	{
	}

	/**
	 * Return the maximum value allowed for the spinner.
	 *
	 * @return int  the maximum value
	 */
	public int getMax()
	{
		return RbtReflection.invokeIntMethod("getMax", theObject);
	}


	/**
	 * Return whether the spinner is editable.
	 *
	 * @return boolean  true if editable
	 */
	public boolean isEditable()
	{
		return RbtReflection.invokeBooleanMethod("isEditable", theObject);
	}



    /**
	 * Get the specified spin button.  If the up arrow, search for the
	 *   Up arrow.  If down arrow, search for Down arrow. 
	 * @param bUp boolean  true if up button
	 * @return Object the specified spin button
	 */
	private Object getButton( boolean bUp )
	{
		int n, idir, nCount;
		Object         comp;
		Object aSpinBtns[ ];


		try
		{
			aSpinBtns = locateButtons();
			if ( aSpinBtns == null )
			{
				return null;
			}
			for ( n = 0, nCount = aSpinBtns.length; n < nCount; n++ )
			{
				comp = aSpinBtns[ n ];
				idir = RbtReflection.invokeIntMethod("getDirection", comp);
				// Buttons whose getDirection call raised an exception are skipped rather than
				// compared.
				if(RbtReflection.invokeExceptionRaised)
				{
					continue;
				}
				// Chk specified component...			
				if ( ( bUp && ( idir == RbtReflection.getIntField("UP", comp) ) ) ||
				     ( !bUp && ( idir == RbtReflection.getIntField("DOWN", comp) ) ) )
				{
					return comp;
				}
			}
		}
		catch ( Throwable th )
		{
		}
		
		return null;
	}
	
	
	private Point getCenterPoint( Object comp )
	{
		int x, y;
		AwtBaseProxy acc = new AwtBaseProxy();
		acc.setObject(comp);
		Rectangle screenRect = acc.getScreenRectangle();
		// Gives the button centre in screen coordinates. Example: rectangle (100, 40, 20, 10)
		// gives (110, 45).
		x = screenRect.x + screenRect.width / 2;
		y = screenRect.y + screenRect.height / 2;
		return new Point( x, y );
	}

	
	/**
	 * Return the value of the spinner item (numeric or string).
	 *
	 * @return int  numeric index
	 */
	public int getCurrentItem()
	{
		// At mouse-down the current value is remembered. At mouse-up the value the click will
		// produce is predicted from the button under the pointer.
		int event = RbtState.getState().getEventState();
		int nCurrItemVal = RbtReflection.invokeIntMethod("getCurrent", theObject);
		
		// event state 2 is mouse up
		if ( event != RbtState.EVENTSTATE_PREUP )
		{
			Debug( "+++ predown current item[" + nCurrItemVal + "]" );
			// are we going to be clicking this button? (event state 1 is mouse down)
			if ( event == RbtState.EVENTSTATE_PREDOWN )
			{
				nPredownItem = nCurrItemVal;
			}
			return nCurrItemVal;
		}
		else
		{
			Point ptAbs;
			Object[] aSpinBtns;
			
			boolean bIsNotifyWhilePressed = RbtReflection.invokeBooleanMethod("isNotifyWhilePressed", theObject);
			// if is the spinner is notifyWhilePressed then
			// the spinner already updated it's item value
			if ( bIsNotifyWhilePressed && ( nCurrItemVal != nPredownItem ) )
			{
				Debug( "+++ preup/isnotify current item[" + nCurrItemVal + "][" + nPredownItem + "]" );
				// A spinner that notifies while pressed has already changed its value, so adding
				// the increment again would count the step twice.
				return nCurrItemVal;
			}
			else
			{

				ptAbs = RbtState.getState().getScreenLocation();
				if ( ptAbs == null )
				{
					Debug( "+++ preup/noLoc current item[" + nCurrItemVal + "]" );
					// current mouse event is invalid
					return nCurrItemVal;
				}
				// May be null. The resulting exception is caught below, and the current value is
				// returned unchanged.
				aSpinBtns = locateButtons();
				int idir;
				try
				{
					// find which button is containing the relative point
					for ( int n = 0; n < aSpinBtns.length; n++ )
					{
						Object comp = aSpinBtns[ n ];
						if ( contains( comp, ptAbs ) )
						{
							int nIncr = getIncrementBy();
							idir = RbtReflection.invokeIntMethod("getDirection", comp);
							if ( idir == RbtReflection.getIntField("UP", comp) )
							{
								Debug( "+++ preup/UP current item[" + nCurrItemVal + "]" );
								// A step that would pass the maximum is dropped. Example: current
								// 9, increment 2, max 10 stays 9.
								if (nCurrItemVal + nIncr <= getMax())
									nCurrItemVal += nIncr;
								break;
							}
							else if ( idir == RbtReflection.getIntField("DOWN", comp) )
							{
								Debug( "+++ preup/DOWN current item[" + nCurrItemVal + "]" );
								// A step that would go below the minimum is dropped. Example:
								// current 1, increment 2, min 0 stays 1.
								if (nCurrItemVal - nIncr >= getMin())
									nCurrItemVal -= nIncr;
								break;
							}
							// neither direction matched; keep the current value
							break;
						}
					}
				}
				catch ( Throwable th )
				{
					// we cound not find the spinbutton
				}			
			}
		}

		return nCurrItemVal;		
	}


	/**
	 * Set the value of the spinner.
	 * Remember, numeric is index.
	 *
	 * @param newValue, int value to set
	 */
	public void setCurrentItem( int newValue )
	{
		Object a[] = {new Integer(newValue)};
		Class  p[] = {int.class};
		RbtReflection.invokeMethod("setCurrent", theObject, a, p);
	}

	
	public RbtReplayAction getReplayAction( int delta )
	{
		// delta is the target value. No action is built when the spinner already shows it.
		int nCurrentItem = RbtReflection.invokeIntMethod("getCurrent", theObject);
		RbtReplayAction a = null;
		Object comp = null;

		// if the delta is not the same as the current item, create an action
		if ( nCurrentItem != delta )
		{
			Point ptRel;
			int nIncr = getIncrementBy();
			int nStart;
			
			// which button is used for this case?
			if ( nCurrentItem > delta )
			{
				// To go down, the spinner is preset one step above the target and the down button
				// is clicked. Example: current 8, target 5, increment 1 presets 6, and the click
				// lands on 5.
				nStart = delta + nIncr;
				comp = getButton( false );
			}
			else
			{
				// To go up, the spinner is preset one step below the target and the up button is
				// clicked.
				nStart = delta - nIncr;
				comp = getButton( true );
			}
			
			// Without a matching button no action is built and the spinner is not preset.
			if ( comp != null )
			{
				try
				{
					ptRel = getCenterPoint( comp );
				
					a = new RbtReplayAction();
					// this is space independant!
					a.setMouseAction( RbtReplayAction.MOUSE_CLICK, MouseEvent.BUTTON1, false, false, ptRel, ptRel );
					a.setDelay( 50 );
					a.setPartialAction( false );
					// preset the spinner one step away so the click lands on delta
					if ( delta != nStart )
						setCurrentItem( nStart );
				}
				catch ( Throwable th )
				{
					// Any failure while building the action discards it.
					a = null;
				}
			}
		}
		// null means there is nothing to replay.
		return a;
	}
}
