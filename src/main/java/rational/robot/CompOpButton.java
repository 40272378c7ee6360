/*
 * Button handler that adds the selection state to the base recognition data and formats a button's
 * text and state for data capture. For playback it asks the proxy, through reflection, for a
 * replay action and uses that action's start point. If there is no start point, it falls back to
 * the base centre point.
 */
package rational.robot;

import java.awt.Point;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class CompOpButton extends CompOpBase 
{

	public CompOpButton( CClassInfo cInfo, CClassInfo root ) 
	{
		super( cInfo, root );
	}

	/**
	 * The value is the proxy's getState result when hasState is true, and 0 for a button without
	 * state.
	 */
	public void 
	UpdateRecInfo( CRecognitionInfo pRecInfo ) 
	{
		super.UpdateRecInfo( pRecInfo );

		Object objProxy = cInfo.getProxyObject();
		int nState = 0;

		if( RbtReflection.invokeBooleanMethod( "hasState", objProxy ) )
		{
			nState = RbtReflection.invokeIntMethod( "getState", objProxy );     //selection state of the button
		}

		pRecInfo.SetValue( nState );
	}

	/**
	 * Returns false in flat mode for an unselected radio button, or for a button without state and
	 * without plain text. In that second case the image and tab have already been appended. Flat
	 * output is the robot image, a tab, then text or a state word. For example, a non-flat
	 * checkbox "Bold" with value 1 yields "Bold\tSelected".
	 */
	public boolean 
	GetObjectData( CRecognitionInfo pRecInfo, int nMode, StringBuffer szRet, int nCaptionMatching, boolean bFlat ) 
	{

		Object objProxy = cInfo.getProxyObject();
		boolean bHasState = RbtReflection.invokeBooleanMethod( "hasState", objProxy );

		// values: 0 = not selected, 1 = selected, other = indeterminate
		if( bFlat == true ) 
		{
			if( pRecInfo.GetComponentType() == IRbtBase.JAVA_RADIOBUTTON )
			{
				if( pRecInfo.GetValue() == 0 ) 
				{
					return false;
				}
				szRet.append( pRecInfo.RobotImage() + "\t" );
				if( pRecInfo.szPlainText.length() != 0 )
					szRet.append( pRecInfo.szPlainText );
				else
					szRet.append( pRecInfo.szProgrammaticName );
			} 
			else 
			{
				if( bHasState == false )
				{
					szRet.append( pRecInfo.RobotImage() + "\t" );
					if( pRecInfo.szPlainText.length() != 0 )
						szRet.append( pRecInfo.szPlainText );
					else
						return false;
					return true;
				} 
				else 
				{
					szRet.append( pRecInfo.RobotImage() + "\t" );
					if( pRecInfo.GetValue() == 0 ) 
					{
						szRet.append( "Not Selected" );
					} 
					else if( pRecInfo.GetValue() == 1 ) 
					{
						szRet.append( "Selected" );
					} 
					else 
					{
						szRet.append( "Indeterminate" );
					}
				}
			}
		} 
		else 
		{
			// In non-flat mode the text and the state word are separated by a tab only when the
			// button has state.
			if(  pRecInfo.szPlainText != null && pRecInfo.szPlainText.length() != 0 ) 
			{
				szRet.append( pRecInfo.szPlainText );
				if( bHasState ) 
				{
					szRet.append( "\t" );
				}
			}
			if( bHasState ) 
			{
				if( pRecInfo.GetValue() == 0 ) 
				{
					szRet.append( "Not Selected" );
				} 
				else if( pRecInfo.GetValue() == 1 ) 
				{
					szRet.append( "Selected" );
				} 
				else 
				{
					szRet.append( "Indeterminate" );
				}
			}
		}

		return true;
	}

	/**
	 * The proxy fills a fresh replay action. If it has a start point, that point is used and
	 * success is reported; otherwise the base centre point is used.
	 */
	public void 
	PointToClick( CRecognitionInfo pRecInfo, Point pt, CSqaStatus pStatus ) 
	{
		if( ( comp != null ) ) 
		{
			Object objProxy = cInfo.getProxyObject();
			RbtReplayAction t = new RbtReplayAction();
			Object obj = RbtReflection.invokeMethod( "getReplayAction", objProxy, new Object[] { t }, new Class[] { t.getClass() } );
			if( obj != null ) 
			{
				Point startPoint = ( ( RbtReplayAction )obj ).getStartPoint();
				if( startPoint != null ) 
				{
					pt.x = startPoint.x;
					pt.y = startPoint.y;
					pStatus.SetStatus( CSqaStatus.SQA_SUCCESS );
				} 
				else 
				{
					super.PointToClick( pRecInfo, pt, pStatus );
				}
				return;
			}
			super.PointToClick( pRecInfo, pt, pStatus );
		}
	}

	/**
	 * The recorded action is converted to the interface type and passed to the proxy's
	 * getReplayAction by reflection, and the result is returned unchanged. A null result, or a
	 * null comp, reports SQA_FAILURE.
	 */
	public RbtReplayAction 
	GetReplayAction( CRecognitionInfo pRecInfo, CReplayAction pRA, CSqaStatus pStatus ) 
	{
		if( comp != null ) 
		{
			Object objProxy = cInfo.getProxyObject();
			RbtReplayAction t = pRA.convert(); //old class to interface
			Object obj = RbtReflection.invokeMethod( "getReplayAction", objProxy, new Object[] { t }, new Class[] { t.getClass() } );

			if( obj != null ) 
			{
				pStatus.SetStatus( CSqaStatus.SQA_SUCCESS );
				return ( RbtReplayAction )obj;
			}
		}
		pStatus.SetStatus( CSqaStatus.SQA_FAILURE );
		return null;
	}
}
