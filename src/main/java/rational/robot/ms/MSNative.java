/*
 * Connects the robot's Java-side hooks to native Sqaxmsj entry points and finds which top-level
 * application window matches a recognition key. getRoot first tries the WFC control behind a given
 * window handle. It then scans the showing windows from getVisibleApplets, last to first, calling
 * Contains on each. For name keys with neither the caption nor the class-name flag, it finally
 * falls back to OldContains. Contains and OldContains share the nIndex counter, which getRoot
 * resets to zero before each pass, so the Nth matching window wins. The Register*, ObjectData* and
 * trace methods forward their arguments to native code, and only the two Start calls survive a
 * missing native binding.
 */
package rational.robot.ms;

import com.ms.awt.MSWindowMonitor;
import com.ms.wfc.ui.Control;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import rational.robot.CClassInfo;
import rational.robot.CPointInfo;
import rational.robot.CRecognitionInfo;
import rational.robot.CRobotState;
import rational.robot.JavaAppRootSupport;
import rational.robot.JavaClassMapper;
import rational.robot.JavaNative;
import rational.robot.ProxySupport;
import rational.robot.RbtDebug;
import rational.robot.openapi.RbtReflection;

public class MSNative extends JavaNative 
{   
   /** Sends a diagnostic message to the native trace */
   public void sendDebugMessage( String sMessage )
   {
      SqaxmsjTrace( sMessage );
   }

	/** Returns True */
   public boolean IsMSJVM()
   {
      return true;
   }

   /** Default constructor */
   public MSNative()
   {
      sendDebugMessage( "MSNative constructor\r\n" );
      // Passes this instance to JavaNative.set; the set happens after the trace call, so the
      // native trace binding is already used before registration.
      JavaNative.set( this );
   }

   public void finalize()
   {
      sendDebugMessage( "MSNative::finalize\r\n" );
      try 
      {
         // Any Throwable from the superclass finalizer is swallowed, so finalization of this
         // object never propagates an error.
         super.finalize();
      } 
      catch (Throwable t)
      {}
   }
   
   /**
    * Count of name matches seen so far in the current search pass. Contains and OldContains
    * increment it and succeed once it reaches the key's applet index; getRoot zeroes it before
    * each pass.
    */
   int nIndex = 0;

   public void sendProxyDebugMessage( String sMessage ) 
   {
      SqaxmsjProxyTrace( sMessage );
   }

   public void ConsoleMessage( String sMessage )
   {
      SqaxmsjConsoleMessage( sMessage );
   }


   /**
    * Returns true when the window in pInfo matches key. For a point key, the point must fall
    * inside the proxy object and its screen rectangle must equal the xWnd, yWnd, width and height
    * stored in the key; a point outside falls through to false. For a name key, the name is read
    * from the applet root of the component, and a match only counts once enough matches have been
    * seen. For example, with applet index 2, the first matching window makes nIndex 1 and returns
    * false, and the second makes it 2 and returns true. Any exception, including a key of another
    * type failing its cast, gives false.
    */
   protected boolean Contains( CClassInfo pInfo, Object key )
   {
      try 
      {
         if ( key instanceof CPointInfo ) 
         {
            if ( RbtDebug.DEBUG ) 
            	RbtDebug.println( "\twin[" + pInfo.getComponent() + "]" );
            CPointInfo pRbtPointInfo = (CPointInfo)key;
            
            Point pt = new Point( pRbtPointInfo.GetX(), pRbtPointInfo.GetY() );
            if ( ProxySupport.isPointInObject( pInfo.getProxyObject(), pt ) )
            {
               Rectangle r = ProxySupport.getScreenRectangle( pInfo.getProxyObject() );
               // A point hit alone is not enough: the window's exact rectangle must also match,
               // and this mismatch does not advance nIndex.
               boolean bMatch = false;
               if ( r != null ) 
               {
                  if ( (r.x == pRbtPointInfo.xWnd) && (r.y == pRbtPointInfo.yWnd) 
                     && (r.width == pRbtPointInfo.width) && (r.height == pRbtPointInfo.height) )
                  {
                     bMatch = true;
                  }
               }

               if ( RbtDebug.DEBUG ) 
               {
                  trace( "\tRect x[" + r.x + "] y[" + r.y + "] width[" + r.width + "] height[" + r.height + "]" );
               }
               return bMatch;
            }
         } 
         // Else, if it's by name
         else 
         {
            CRecognitionInfo pRbtRecInfo = (CRecognitionInfo)key;
            String sName = "";
            Object pParent = JavaAppRootSupport.GetAppletRoot( pInfo.getComponent() );
               // if it's caption they want (flag 131072)
            if ( pRbtRecInfo.GetFlag( 131072 ) ) 
            {
               sName = JavaAppRootSupport.GetAppletCaption( JavaClassMapper.GetCompInfo( pParent ) );
            }
            // if it's class name (flag 262144)
            else if ( pRbtRecInfo.GetFlag( 262144 ) ) 
            {
               sName = RbtReflection.ComputeSimpleClassName( pParent );
            }
            else 
            {	// programmatic name
               // The use-any-name setting is forced on only while the programmatic name is read,
               // and the finally block restores the saved value even if the lookup throws.
               CRobotState pState = CRobotState.getState();
               boolean bSaved = pState.getUseAnyName();
               pState.setUseAnyName( 1 );
               try 
               {
                  sName = JavaAppRootSupport.GetAppletProgrammaticName( JavaClassMapper.GetCompInfo( pParent ) );
               }
               finally 
               {
                  pState.setUseAnyName( bSaved ? 1 : 0 );
               }
            }
            boolean bNamesMatch = false;
            if ( pRbtRecInfo.GetFlag( 131072 ) ) 
            {
               bNamesMatch = CRobotState.getState().DoCaptionsMatch( sName, pRbtRecInfo.GetAppletName() );
            }
            else 
            {
               // Prefix match, so a stored name "Calc" also matches a window named "Calculator";
               // only caption keys use the state's caption comparison instead.
               bNamesMatch = sName.startsWith( pRbtRecInfo.GetAppletName() );
            }
            if ( bNamesMatch )
            {
               nIndex++;
               return nIndex >= pRbtRecInfo.GetAppletIndex();
            }
         }
      }
      catch ( Exception e ) 
      {
         trace( "Contains threw an exception" );
      }
      return false;
   }

   
   /**
    * This is like contains (up above) but it doesn't check for matches on recognition type.
    * In other words, if they want title bar, it doesn't check title bar, it checks programmatic name.
    */
   protected boolean OldContains( CClassInfo pInfo, CRecognitionInfo pKey )
   {
      // Uses the old-style applet name for compatibility with older recognition strings.
      try 
      {
         // Compares the old-style name with a prefix match and counts matches in the shared
         // nIndex, just as Contains does. Any Throwable, such as a null name, yields false.
         String sName = JavaAppRootSupport.GetOldAppletName( pInfo.getComponent() );
         if ( sName.startsWith( pKey.GetAppletName() ) )
         {
            nIndex++;
            return nIndex >= pKey.GetAppletIndex();
         }
      }
      // Do nothing, we'll eat the exception
      catch ( Throwable t ) 
      {
      }
      return false;
   }

   /**
    * Collects class info for every top-level window known to the window monitor, showing or not.
    * Windows with no target are skipped, and a failure on one window is traced without stopping
    * the scan.
    */
   public Vector getApplets()
   {
      Vector root = new Vector();
      Vector allTopLevelWindows;
      try 
      {
         allTopLevelWindows = MSWindowMonitor.allWindows();

         Enumeration e = allTopLevelWindows.elements(); 
         while ( e.hasMoreElements() )
         {
            try 
            {
               Object target = MSWindowMonitor.getTarget( e.nextElement() );
               if ( target != null )
               {
                 root.addElement( JavaClassMapper.GetCompInfo( target ) );
               }
            }
            catch ( Throwable t ) 
            {
               // Just throw it away.  We might be dumping a mini-window or something
               trace ( "Exception in getApplets: " + t );
            }
         }
         return root;
      }
      catch ( Throwable t ) 
      {
         trace( "Exception in getApplets(2): " + t );
      }
      return root;
   }

   /**
    * Returns class info for showing top-level windows from two sources: the window monitor's list,
    * then visible WFC windows enumerated through MSWinCallback. The two lists are appended in that
    * order with no duplicate check.
    */
   public Vector getVisibleApplets()
   {
      Vector instrumentApplets = new Vector();
      Vector allTopLevelWindows;
      try
      {
         // In MS JVM we can find out what all the top-level frames are, 
         // so we have to get them all and search through them.
         allTopLevelWindows = MSWindowMonitor.allWindows();

         Enumeration e = allTopLevelWindows.elements(); 
         while ( e.hasMoreElements() )
         {
            try 
            {
               Object target = MSWindowMonitor.getTarget( e.nextElement() );
               if ( target != null )
               {
                  CClassInfo pCompCls = JavaClassMapper.GetCompInfo( target );
                  if ( pCompCls != null )
                  {   
                     Object p = pCompCls.getProxyObject();
                     if ( ProxySupport.isShowing( p ) )
                        instrumentApplets.addElement( pCompCls );
                  }
               }
            }
            catch ( Throwable t2 ) 
            {
               trace ( "Exception in getApplets: " + t2 );
            }
         }

         try 
         {		
            // Following block is WFC-specific
            if ( RbtReflection.loadClass( "com.ms.wfc.win32.Windows" ) != null ) 
            {
               if ( RbtDebug.DEBUG ) RbtDebug.println( "Trying WFC:" );
               MSWinCallback wincallback = new MSWinCallback();
               MSWinCallback.EnumWindows( wincallback, 0 );
               if ( RbtDebug.DEBUG ) RbtDebug.println( "" + wincallback.windowCount + " Top Level Windows" );
               for ( int windowNo=0; windowNo < wincallback.windowCount; windowNo++ ) 
               {
                  // Handles that belong to no WFC control give null here and are skipped.
                  Control c = Control.fromHandle( wincallback.windows[windowNo] );
                  if ( c != null )
                  {
                     CClassInfo pCompCls = JavaClassMapper.GetCompInfo( c );
                     if ( pCompCls != null )
                     {   
                        Object p = pCompCls.getProxyObject();
                        if ( ProxySupport.isShowing( p ) )
                           instrumentApplets.addElement( pCompCls );
                     }
                  }
               } 
            }
         }
         catch ( Throwable t2 ) 
         {
            // do nothing at this time
         }
         return instrumentApplets;
      }
      catch( Throwable t ) 
      {
         trace( "Exception in getApplets(2): " + t );
      }
      return instrumentApplets;
   }

   /** Tries the WFC window handle first, then all visible top-level windows */
   public CClassInfo getRoot( Object keys, int topLevelHwnd )
   {
      try 
      {
         // Debug tracing is wrapped in its own try block, so an unexpected key type cannot stop
         // the search below.
         if ( RbtDebug.DEBUG ) 
         {
            if ( keys instanceof CRecognitionInfo ) 
            {
               CRecognitionInfo key = (CRecognitionInfo)keys;
               trace( "\tBy type[" + key.GetAppletType() + "] name[" + key.GetAppletName()
                  + "] index[" + key.GetAppletIndex() + "] isCaption[" + key.GetFlag( 131072 )
                  + "] isClass[" + key.GetFlag( 262144 ) + "]" );
            }
            else 
            {
               CPointInfo key = (CPointInfo)keys;
               trace( "\tBy x[" + key.x + "] y[" + key.y + "] xWnd[" + key.xWnd + "] yWnd[" + key.yWnd
                  + "] width[" + key.width + "] height[" + key.height + "]" );
            }
         }
      }
      catch ( Throwable t ) {}

      // Following block is WFC-specific
      try 
      {
         // A handle of zero skips the WFC path entirely.
         if ( ( topLevelHwnd != 0 ) && ( RbtReflection.loadClass( "com.ms.wfc.win32.Windows" ) != null ) )
         {
            nIndex = 0;
            Control c = Control.fromHandle( topLevelHwnd );
            if ( c != null )
            {
               // Uses the handle's top-level control, so a handle of a child control still
               // resolves to its top window before matching.
               CClassInfo pCompCls = JavaClassMapper.GetCompInfo( c.getTopLevelControl() );
               if ( pCompCls != null )
               {   
                  Object p = pCompCls.getProxyObject();
                  if ( ProxySupport.isShowing( p ) )
                  {
                     if ( Contains( pCompCls, keys ) )
                     {
                        if ( RbtDebug.DEBUG ) 
                        	RbtDebug.println( "Found WFC object through HWND." );
                        return pCompCls;
                     }
                  }
               }
            }
         }
      }
      catch ( Throwable t ) 
      {
         trace( "Excption in WFC-specific getRoot(2): " + t );
      }
      try 
      {
         if ( RbtDebug.DEBUG ) 
         	RbtDebug.println( "Top Level Windows:" );
         
         // Try All Top Level Windows that are showing
         nIndex = 0;
            
         int i;
         Vector instrumentApplets = getVisibleApplets();
         // Scans from the end of the list, so windows from the WFC enumeration are checked before
         // those from the monitor.
         i = instrumentApplets.size() - 1;
         while( i >= 0 ) 
         {
            try 
            {
               // The decrement is inside the argument, so i moves on even when Contains throws and
               // the catch below runs, which keeps the loop from stalling.
               CClassInfo pCompCls = (CClassInfo)instrumentApplets.elementAt( i-- );
               if ( RbtDebug.DEBUG ) 
               	RbtDebug.println( "\twindow[" + pCompCls + "]" );
               if ( Contains( pCompCls, keys ) )
               {
                  return pCompCls;
               }
            }
            catch ( Throwable pt2 ) 
            {
               trace( "Exception in getRoot: " + pt2 );
            }
         }
         // The following code is to support "old" (moving point) copy mechanisms.
         if ( keys instanceof CRecognitionInfo ) 
         {
            CRecognitionInfo pRbtRecInfo = (CRecognitionInfo)keys;
            // The fallback applies only to plain name keys; caption and class-name keys that found
            // nothing return null.
            if ( ( !pRbtRecInfo.GetFlag( 131072 ) ) &&
               ( !pRbtRecInfo.GetFlag( 262144 ) ) )
            {
               // if it's by name, we compare whole names in the recognition list.
               // Essentially we're doing by programmatic name
               nIndex = 0;
               for( i=instrumentApplets.size() - 1; i >= 0; i-- ) 
               {
                  CClassInfo pCompCls = (CClassInfo)instrumentApplets.elementAt( i );
                  if ( OldContains( pCompCls, pRbtRecInfo ) )
                  {
                     return pCompCls;
                  }
               }
            }
         }
         return null;
      }
      catch ( Throwable t ) 
      {
         trace( "Excption in getRoot(2): " + t );
      }
      return null;
   }
   
	/**
	 * Asks the native side to begin an object-data transfer of nCount items. A missing native
	 * binding or any other Throwable is logged and gives false, so false covers both a native
	 * refusal and an absent library.
	 */
	public boolean ObjectDataStart(int nCount)
	{
		boolean bOK = false;
		try 
		{
			RbtDebug.println( "[MSNative] ObjectDataStart" );
			bOK = SqaxmsjObjectDataStart( nCount );
			RbtDebug.println( "\tObjectDataStart = " + bOK );
		}
		catch( UnsatisfiedLinkError ue )
		{
			RbtDebug.println( "\tObjectDataStart Caught exception: " + ue );
		}
		catch ( Throwable t )
		{
			RbtDebug.println( "\tException [" + RbtReflection.getClassName( t ) + "] in ObjectDataStart [" + t + "]" );
		}
		return bOK;
	}

	/**
	 * Unlike the Start calls, this and the other forwarding methods have no catch, so a link error
	 * from the native method reaches the caller.
	 */
	public void ObjectDataString(String psString, int nSize)
	{
		SqaxmsjObjectDataString( psString, nSize );
	}

	public void ObjectDataEnd()
	{
		RbtDebug.println( "[MSNative] ObjectDataEnd" );
		SqaxmsjObjectDataEnd();
	}

	public void RegisterArrayProperty(String psKey, String psValue, int nSize)
	{
		RbtDebug.println( "[MSNative] RegisterArrayProperty " + psKey  + " = len[" + nSize + "]" );
		SqaxmsjRegisterArrayProperty( psKey, psValue, nSize );
	}

	public void RegisterBooleanProperty(String psKey, boolean bValue)
	{
		if ( RbtDebug.DEBUG ) RbtDebug.println( "[MSNative] RegisterBooleanProperty " + psKey  + " = [" + bValue + "]" );
		SqaxmsjRegisterBooleanProperty( psKey, bValue );
	}

	public void RegisterColorProperty(String psKey, int r, int g, int b)
	{
		if ( RbtDebug.DEBUG ) RbtDebug.println( "[MSNative] RegisterBooleanProperty " + psKey  + " = [" + r + "," + g + "," + b + "]" );
		SqaxmsjRegisterColorProperty( psKey, r, g, b );
	}

	public void RegisterDoubleProperty(String psKey, double dValue)
	{
		if ( RbtDebug.DEBUG ) RbtDebug.println( "[MSNative] RegisterDoubleProperty " + psKey  + " = [" + dValue + "]" );
		SqaxmsjRegisterDoubleProperty( psKey, dValue );
	}

	public void RegisterFloatProperty(String psKey, float fValue)
	{
		if ( RbtDebug.DEBUG ) RbtDebug.println( "[MSNative] RegisterFloatProperty " + psKey  + " = [" + fValue + "]" );
		SqaxmsjRegisterFloatProperty( psKey, fValue );
	}

	public void RegisterIntegerProperty(String psKey, int nValue)
	{
		if ( RbtDebug.DEBUG ) RbtDebug.println( "[MSNative] RegisterIntegerProperty " + psKey  + " = [" + nValue + "]" );
		SqaxmsjRegisterIntegerProperty( psKey, nValue );
	}

	public void RegisterStringProperty(String psKey, String psValue, int nSize)
	{
		if ( RbtDebug.DEBUG ) RbtDebug.println( "[MSNative] RegisterStringProperty " + psKey  + " = len[" + psValue.length() + "]" );
		SqaxmsjRegisterStringProperty( psKey, psValue, nSize );
	}

	/**
	 * Same guard pattern as ObjectDataStart: returns false if the native call fails or cannot be
	 * linked, and otherwise returns the native result.
	 */
	public boolean RegisterPropertiesStart()
	{
		boolean bOK = false;
		try 
		{
			bOK = SqaxmsjRegisterPropertiesStart();
		}
		catch( UnsatisfiedLinkError ue )
		{
			RbtDebug.println( "\tRegisterPropertiesStart Caught exception: " + ue );
		}
		catch ( Throwable t )
		{
			RbtDebug.println( "\tException [" + RbtReflection.getClassName( t ) + "] in RegisterPropertiesStart [" + t.getMessage() + "]" );
		}
		return bOK;
	}

	public void RegisterPropertiesEnd()
	{
		SqaxmsjRegisterPropertiesEnd();
	}
	
	/**
	 * Prefixes the message and prints it only when RbtDebug.DEBUG is set; otherwise the built
	 * string is discarded.
	 */
	private static void trace( String sMsg ) 
	{
		String line = "[MSJavaSpy] " + sMsg;
		if ( RbtDebug.DEBUG ) RbtDebug.println( line );
	}

   /**
    * Static native entry points bound by the JVM's native library loader; each public forwarding
    * method above maps onto one of them.
    */
   private native static void SqaxmsjTrace( String line );
   private native static void SqaxmsjRegisterIntegerProperty( String sName, int nValue );
   private native static void SqaxmsjRegisterColorProperty( String sName, int r, int g, int b );
   private native static void SqaxmsjRegisterBooleanProperty( String sName, boolean bValue );
   private native static void SqaxmsjRegisterFloatProperty( String sName, float nValue );
   private native static void SqaxmsjRegisterDoubleProperty( String sName, double nValue );
   private native static void SqaxmsjRegisterStringProperty( String sName, String sValue, int nBytes );
   private native static void SqaxmsjRegisterArrayProperty( String sName, String sValue, int nBytes );
   private native static boolean SqaxmsjObjectDataStart( int nDepth );
   private native static void SqaxmsjObjectDataEnd(  );
   private native static void SqaxmsjObjectDataString( String sValue, int nSize );
   private native static boolean SqaxmsjRegisterPropertiesStart(  );
   private native static void SqaxmsjRegisterPropertiesEnd(  );
   private native static void SqaxmsjConsoleMessage( String sText );
   private native static void SqaxmsjProxyTrace( String sText );
}
