/*
 * Base handler for one recorded or replayed component, holding the component, its class info and
 * the root container used for indexing. UpdateRecInfo and ComputeRecInfoIndices fill a
 * CRecognitionInfo with name, type, screen rectangle, applet identity, state flags and search
 * indices. PointToClick and GetReplayAction serve playback. The remaining methods are defaults
 * that do nothing, report failure, or throw InternalError for a non-null component.
 * bComboBoxOverride makes index computation treat the component as a combo box.
 */
package rational.robot;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class CompOpBase 
{

	// The component that this object operates on
	protected Object comp;              //either proxied or actual object
	protected CClassInfo cInfo;         //class info for proxied object: use this for data
	protected CClassInfo root;          //root container used for indexing
	private boolean bComboBoxOverride;

	public CompOpBase( CClassInfo cInfo, CClassInfo rootInfo ) 
	{
		comp = cInfo.getComponent();
		this.cInfo = cInfo;
		root = rootInfo;
		bComboBoxOverride = false;
	}

	public boolean 
	isComboBoxOverride() 
	{
		return bComboBoxOverride;
	}

	public void 
	setComboBoxOverride( boolean b ) 
	{
		bComboBoxOverride = b;
	}

	/**
	 * Walks the visible applets from last to first and names each one the way the recorded flags
	 * say the recorded name was made. It counts those whose name equals the recorded name, up to
	 * and including c. With three applets named "Main", the second to last gives 2. If c is not
	 * among them, the count of all matches is returned, or 0 when none match.
	 */
	private static int
	ComputeAppletIndex( Object c, CRecognitionInfo info )
	{
		int         nIndex = 0;
		String      szAppletName = info.GetAppletName();
		boolean     bCaption = info.GetFlag( 131072 );      // applet identified by caption
		boolean     bSimpleName = info.GetFlag( 262144 );   // applet identified by simple class name

		Vector applets = JavaNative.get().getVisibleApplets();

		int nCount = applets.size();
		for( int i = nCount - 1; i >= 0; i-- )
		{
			CClassInfo curApplet = ( CClassInfo )applets.elementAt( i );

			String szCurAppletName = null;
			Object oCurApplet = JavaAppRootSupport.GetAppletRoot( curApplet.getComponent() );
			if( bCaption )
				szCurAppletName = JavaAppRootSupport.GetAppletCaption( JavaClassMapper.GetCompInfo( oCurApplet ) );
			else
			if( bSimpleName )
				szCurAppletName = RbtReflection.ComputeSimpleClassName( oCurApplet );
			else
				szCurAppletName = JavaAppRootSupport.GetAppletProgrammaticName( JavaClassMapper.GetCompInfo( oCurApplet ) );

			if( szCurAppletName != null && szCurAppletName.equals( szAppletName ) )
			{
				nIndex++;
				if( c == curApplet.getComponent() )
				{
					break;
				}
			}
		}

		return nIndex;
	}

	/**
	 * Uses integer division: a rectangle at (10, 20) of size 101 by 50 gives (60, 45). The status
	 * changes only on failure, and nothing happens when comp is null.
	 */
	public void 
	PointToClick( CRecognitionInfo pRecInfo, Point pt, CSqaStatus pStatus ) 
	{
		//pseudo point to click -- the center of the component's screen rectangle
		if( ( comp != null ) )
		{
			Rectangle scrRect = ProxySupport.getScreenRectangle( cInfo.getProxyObject() );
			if( scrRect == null )
			{
				pStatus.SetStatus( CSqaStatus.SQA_FAILURE );
				return;
			}
			pt.x = scrRect.x + (  scrRect.width / 2 );
			pt.y = scrRect.y + (  scrRect.height / 2 );
		}
	}

	/**
	 * Fills the recognition info in this order: name via reflection, type, screen rectangle,
	 * applet identity, enabled and showing flags, label text and unique ID.
	 */
	public void 
	UpdateRecInfo( CRecognitionInfo pRecInfo ) 
	{
		if( RbtDebug.DEBUG )
		{
			RbtDebug.println( "\tgeneric UpdateRecInfo" );
		}
		pRecInfo.SetName( RbtReflection.invokeStringMethod( "getName", comp ) );
		pRecInfo.SetComponentType( cInfo.getRobotCommand() );

		//
		// get the physical screen position
		//
		Object objProxy = cInfo.getProxyObject();
		Rectangle rScr = ProxySupport.getScreenRectangle( objProxy );
		// A missing rectangle is replaced by an empty one at the origin, so SetRect always gets a
		// rectangle.
		if( rScr == null )
		{
			rScr = new Rectangle( 0, 0, 0, 0 );
			RbtDebug.println( "*** Screen rectangle is null: using 0,0,0,0" );
		}
		else
		{
			if( RbtDebug.DEBUG )
			{
				RbtDebug.println( "\trect set to (" + rScr.x + ", " + rScr.y + ", " +
						rScr.width + ", " +  rScr.height + ")" );
			}
		}
		pRecInfo.SetRect( rScr );

		//
		// This section of code is responsible for computing the name of the applet.
		//


		    try
			{
			    String szAppletName = pRecInfo.GetAppletName();

			    //
			    // If root is NULL then we will not do this since we have no
			    // container to examine.
			    //

			    if( root != null && root.getComponent() != null )
			    {
				// An applet name that is already present is kept, together with its flags and
				// index, so the identity is worked out only once.
				if( IsNull( szAppletName ) )
				{
				    // Both naming flags are cleared first, so at most one is set below, and none
				    // when the programmatic name is used.
				    pRecInfo.UnsetFlag( 131072 );
				    pRecInfo.UnsetFlag( 262144 );

				    Object rootComp = root.getComponent();
				    Object oRoot = JavaAppRootSupport.GetAppletRoot( rootComp );

				    CClassInfo rootInfo = JavaClassMapper.GetCompInfo( oRoot );

				    // Proxy object does not need the root
				    // we are detecting only the applet's caption and programmatic names

				    szAppletName = JavaAppRootSupport.GetAppletProgrammaticName( rootInfo );
				    String szCaption = JavaAppRootSupport.GetAppletCaption( rootInfo );

				    //
				    // If the programmatic name is missing or equals the caption, use the
				    // caption; without a caption, fall back to the simple class name.
				    //

				    if( ( IsNull( szAppletName ) ) || ( szCaption != null && szAppletName.equals( szCaption ) ) )
				    {
					szAppletName = szCaption;
					if( IsNull( szAppletName ) )
					{
					    szAppletName = RbtReflection.ComputeSimpleClassName( oRoot );
					    pRecInfo.SetFlag( 262144 );
					}
					else
					{
					    pRecInfo.SetFlag( 131072 );
					}
				    }

				    pRecInfo.SetAppletName( szAppletName );
				    // The index has to be computed after the flags are set, because
				    // ComputeAppletIndex names the other applets using those same flags.
				    pRecInfo.SetAppletIndex( ComputeAppletIndex( rootComp, pRecInfo ) );
				    pRecInfo.SetAppletType( IRbtBase.JAVA_WINDOW );
				}
			    }

			    if( RbtDebug.DEBUG )
			    {
				RbtDebug.println( "\tappletname["+szAppletName+"]["+pRecInfo.GetAppletIndex()+"]"+
					"[" +pRecInfo.GetFlag( 262144 )+"]" +
					"[" +pRecInfo.GetFlag( 131072 )+"]" );
			    }
			}
		    catch( Throwable t )
			{
			    // A failure while naming the applet is logged only in debug mode, and the flags,
			    // text and ID below are still filled.
			    if( RbtDebug.DEBUG )
			    {
					RbtDebug.println( "\t*** AppletName exception "+ t );
			    }
			}

		// disabled flag
		pRecInfo.UnsetFlag( 32768 );
		if( ProxySupport.isEnabled( objProxy) == false )
		{
			pRecInfo.SetFlag( 32768 );
		}

		// showing flag
		pRecInfo.UnsetFlag( 4194304 );
		if( ProxySupport.isShowing( objProxy ) == true )
		{
			pRecInfo.SetFlag( 4194304 );
		}

		pRecInfo.SetText( ProxySupport.getLabel( objProxy ) );
		// An ID is generated only when none is stored yet, so an existing ID survives repeated
		// updates.
		if( IsNull( pRecInfo.GetUniqueID() ) ) 
		{
				pRecInfo.SetUniqueID( CRecognitionInfo.GenerateUniqueID( cInfo, root ) );
		}
	}


	/**
	 * Sets type, programmatic name and text, zeroes the three indices, then lets CComputeIndices
	 * search from root to fill them. With the combo box override, the class info's robot command
	 * is switched to JAVA_COMBOBOX and restored after the search.
	 */
	public void 
	ComputeRecInfoIndices( CRecognitionInfo pRecInfo ) 
	{
			
		int oldType = cInfo.getRobotCommand();
		int type = oldType;
		
		if( bComboBoxOverride ) 
		{
			type = IRbtBase.JAVA_COMBOBOX;
			cInfo.setRobotCommand( type );
		}
		if( RbtDebug.DEBUG ) 
		{
			RbtDebug.println( "\tComputeRecInfoIndices ["+ RobotLiterals.GetCompTypeImage( type ) +"]" );
		}

		Object objProxy = cInfo.getProxyObject();

		//
		// create category from TypeInfo
		//

		pRecInfo.SetComponentType( type );
		pRecInfo.SetProgrammaticName( ProxySupport.getProgrammaticName( objProxy, CRobotState.getState().getUseAnyName() ) );
		// without a programmatic name, type 0 falls back to the simple class name
		if( type == IRbtBase.JAVA_OBJECT &&
				IsNull( pRecInfo.GetProgrammaticName() ) )
		{
			pRecInfo.SetProgrammaticName( RbtReflection.ComputeSimpleClassName( comp ) );
			pRecInfo.SetFlag( 524288 );
		}
		else
		{
			pRecInfo.UnsetFlag( 524288 );
		}

		if( RbtDebug.DEBUG )
		{
			RbtDebug.println( "\t\tPName["+ pRecInfo.GetProgrammaticName() +"]" );
		}
		pRecInfo.SetText( ProxySupport.getLabel( objProxy ) );

		if( RbtDebug.DEBUG )
		{
			RbtDebug.println( "\t\tText["+ pRecInfo.GetText() +"]" );
		}

		pRecInfo.SetProgrammaticNameIndex( 0 );
		pRecInfo.SetTextIndex( 0 );
	    pRecInfo.SetComponentIndex( 0 );

		new CComputeIndices( comp, pRecInfo ).ComponentSearch( root );

		if( bComboBoxOverride ) 
		{
			cInfo.setRobotCommand( oldType );
		}
	}

	/**
	 * Treats null and empty text the same way.
	 */
	protected boolean 
	IsNull( String szTest ) 
	{
		if( szTest == null || szTest.length() == 0 ) 
		{
			return true;
		}
		return false;

	}

	/**
	 * The base version throws InternalError for any non-null component and does nothing otherwise.
	 */
	public void 
	TextForIndex( CRecognitionInfo pRecInfo ) 
	{
		if( comp != null ) 
		{
			RbtDebug.println( "TextForIndex for invalid component kind ["+ RobotLiterals.GetCompTypeImage( pRecInfo.GetComponentType() ) +"]" );
			throw new InternalError( "Invalid TextForIndex" );
		}
	}

	/**
	 * The default item text is empty; AppendItemText calls this when flag 32 asks for text instead
	 * of indices.
	 */
	protected String 
	getText( Object o, int nIndex ) 
	{
		return "";
	}

	/**
	 * Like TextForIndex, this throws InternalError for any non-null component.
	 */
	public void 
	SetObjectState( CRecognitionInfo pRecInfo ) 
	{
		if( comp != null ) 
		{
			RbtDebug.println( "SetObjectState for invalid component kind ["+ RobotLiterals.GetCompTypeImage( pRecInfo.GetComponentType() ) +"]" );
			throw new InternalError( "Invalid SetObjectState" );
		}
	}

	/**
	 * Appends nCount entries, taking item numbers from lItems, or 0 to nCount-1 when lItems is
	 * empty. Entries are separated but not terminated: mode 0 uses CRLF for the implicit range and
	 * ';' for an explicit list, and any other mode uses a tab. For example "0\r\n1\r\n2", or "4;7"
	 * for lItems {4, 7}. A non-empty lItems must hold at least nCount entries.
	 */
	protected void 
	AppendItemText( CRecognitionInfo pRecInfo, StringBuffer sb, Object o, int eMode, int nCount, int[] lItems ) 
	{
		int nIndex = -1;
		int nItem;

		for( int i = 0; i < nCount; i++ ) 
		{
			nItem = ( lItems.length != 0 ) ? lItems[i] : i;
			if( pRecInfo.GetFlag( 32 ) ) 
			{ // append the item text instead of its index
				sb.append( getText( o, nItem ) );
			} 
			else 
			{
				sb.append( Integer.toString( nItem ) );
			}
			if( i != nCount - 1 ) 
			{
				if( eMode == 0 ) 
				{
					if( lItems.length == 0 ) 
					{
						sb.append( "\r\n" );
					} 
					else 
					{
						sb.append( ";" );
					}
				} 
				else 
				{
					sb.append( "\t" );
				}
			}
		}
	}

	public void 
	ConsumeScrollAction( CRecognitionInfo pRecInfo ) 
	{
	}

	/**
	 * The default reports no data by returning false and leaves szRet untouched.
	 */
	public boolean 
	GetObjectData( CRecognitionInfo pRecInfo, int nMode, StringBuffer szRet, int nLevel, boolean bFlat ) 
	{
		return false;
	}

	/**
	 * The default replay reports SQA_FAILURE and returns no action.
	 */
	public RbtReplayAction
	GetReplayAction( CRecognitionInfo pRecInfo, CReplayAction pRA, CSqaStatus pStatus ) 
	{
		pStatus.SetStatus( CSqaStatus.SQA_FAILURE );
		return null;
	}

	//
	// Get the selected object of the specified object
	//
	public CClassInfo 
	SelectedObject( CRecognitionInfo pRecInfo ) 
	{
		return cInfo;
	}
}
