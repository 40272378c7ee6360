/*
 * Holds the shared playback settings and decides whether a recorded window caption matches the
 * caption a script runs with. One shared instance lives in the static state field: getState
 * creates it on first use, and setState replaces it while keeping the JVM value. Event state,
 * screen location and JVM go through the accessors to an RbtState proxy, which is the proxy of the
 * current shared instance. The caption and option fields are read directly. DoCaptionsMatch tries
 * its matching strategies in a fixed order and returns true at the first one that succeeds.
 */
package rational.robot;

import java.awt.Point;
import java.util.StringTokenizer;

import rational.robot.openapi.RbtState;

public class
CRobotState
{
	/**
	 * The field initializer has already fetched a proxy, so the constructor resets that object's
	 * own proxy rather than going through getProxyState, which would reach the shared instance.
	 */
	public CRobotState()
	{
		m_ProxyState.setEventState( RbtState.EVENTSTATE_UNKNOWN );
		m_ProxyState.setScreenLocation( null );
		m_ProxyState.setJVM( RbtState.JVM_Unknown );
	}

	/**
	 * Returns the locally stored value, which setJVM and setState keep equal to the value given to
	 * the proxy.
	 */
	public int
	getJVM()
	{
		return m_nJVM;
	}

	protected int
	getCaptionMatchOptions()
	{
		return m_nCaptionMatchOptions;
	}

	protected int
	getCaptionTerminator()
	{
		return m_nCaptionTerminator;
	}

	// bit 0x01 of the caption match options: allow reversed captions
	protected boolean
	getCaptionMatchReverse()
	{
		if( ( getCaptionMatchOptions() & 1 ) == 0 )
			return false;
		return true;
	}

	// bit 0x02 of the caption match options: ignore file extensions
	protected boolean
	getCaptionMatchIgnoreExtensions()
	{
		if( ( getCaptionMatchOptions() & 2 ) == 0 )
			return( false );
		return true;
	}


	/**
	 * True only when the text both starts with '(' and ends with ')'. For example "(2)" is true
	 * and StripParens turns it into "2", while a lone "(" is false.
	 */
	private boolean
	HasParens( String szItem )
	{
		int nLen = szItem.length();

		if( szItem == null || nLen == 0 )
			return( false );
		if( szItem.charAt( 0 ) == '(' && szItem.charAt( nLen - 1 ) == ')' )
			return true;
		return( false );
	}

	private String
	StripParens( String szItem )
	{
		return szItem.substring( 1, szItem.length() - 1 );
	}

	// bit 0x04 of the caption match options: ignore enclosing parentheses
	protected boolean
	getCaptionMatchIgnoreParens()
	{
		if( ( getCaptionMatchOptions() & 4 ) == 0 )
			return false;
		return true;
	}

	/**
	 * Turns every literal '*' and '?' in the recorded caption into '\0', so those characters never
	 * act as wildcards. An escaped "\*" in the run-with caption also becomes '\0', so the two
	 * still compare equal.
	 */
	private String
	ClearWildcards( String szItem )
	{
		int k;

		if( szItem.indexOf( '*' ) >= 0 || szItem.indexOf( '?' ) >= 0 )
		{
			int nLen = szItem.length();
			char [] chars = szItem.toCharArray();
			for( k = 0; k < nLen; k++ )
			{
				if( chars[k] == '*' || chars[k] == '?' )
					chars[k] = '\0';
			}
			return( new String( chars ) );
		}
		return szItem;
	}

	/**
	 * Drops each backslash and keeps the character after it, turning an escaped '*' or '?' into
	 * '\0' to mirror ClearWildcards. For example "a\*b" becomes 'a', '\0', 'b'. A backslash in the
	 * last position is kept as is.
	 */
	private String
	FilterEscChars( String szItem )
	{
		StringBuffer sb;
		char ch;
		int k, nLen;

		if( szItem.indexOf( '\\' ) < 0 )
			return szItem;

		sb = new StringBuffer();
		nLen = szItem.length();

		for( k = 0; k < nLen; k++ )
		{
			ch = szItem.charAt( k );
			if( ch == '\\' && k != nLen - 1 )
			{
				ch = szItem.charAt( ++k );
				if( ch == '*' || ch == '?' )
					ch = '\0';
			}
			sb.append( ch );
		}
		return sb.toString();
	}

	/**
	 * Cuts from the last '.' onward, so "Report.final.txt" becomes "Report.final"; text with no
	 * dot is returned unchanged.
	 */
	private String
	StripExtension( String s )
	{
		int nCut = s.lastIndexOf( "." );
		if( nCut < 0 )
			return s;
		return s.substring( 0, nCut );
	}

	/**
	 * Compares only the text before the first occurrence of the terminator character, and both
	 * captions must contain it. For example, with ':' as terminator "Edit: a.txt" matches "Edit:
	 * b.txt". Any exception is logged and counts as no match.
	 */
	private boolean
	MatchCaptionsUsingTerminator( String szRecorded, String szRunWith, int nTerm )
	{

		int n1, n2;

		try
		{
			n1 = szRecorded.indexOf( nTerm );
			n2 = szRunWith.indexOf( nTerm );

			if( n1 >= 0 && n2 >= 0 )
			{
				String sub1 = szRecorded.substring( 0, n1 );
				String sub2 = szRunWith.substring( 0, n2 );

				if( sub1.equals( sub2 ) )
				{
					return( true );
				}
			}
		}
		catch( Throwable t )
		{
			RbtDebug.println( "*** MatchCaptionsUsingTerminator["+t+"]" );
		}

		return false;
	}

	/**
	 * Used only when the run-with caption is wrapped in braces. The braces are dropped and both
	 * strings are compared in lower case, with '?' standing for any one character and '*' for any
	 * run of characters.
	 */
	private boolean
	MatchCaptionsUsingRegularExpression( String szRecorded, String szRunWith )
	{

		char    wz1, wz2;
		int     n1, n2, k1, k2, nLen1, nLen2;
		String szTemp;

		try
		{
			// Trace: recorded "Untitled - Notepad" and run-with "{*notepad}". The '*' is skipped,
			// the segment "notepad" is found at 11, and k1 becomes 18, the length. Both strings
			// are exhausted together, so the result is true.
			if( szRunWith.startsWith( "{" ) && szRunWith.endsWith( "}" ) )
			{

				szRunWith = szRunWith.substring( 1, szRunWith.length() - 1 );
				szRunWith = szRunWith.toLowerCase();
				szRecorded = szRecorded.toLowerCase();
				k1 = 0;
				k2 = 0;
				nLen1 = szRecorded.length();
				nLen2 = szRunWith.length();

				while( k1 < nLen1 && k2 < nLen2 )
				{
					wz1 = szRecorded.charAt( k1 );
					wz2 = szRunWith.charAt( k2 );
					if( wz1 == wz2 || wz2 == '?' )
					{
						k1++;
						k2++;
						continue;
					}
					if( wz2 != '*' )        // must match next char(s)
						return false;
					// The loop steps past the '*' and any wildcards directly after it without
					// consuming recorded characters. A pattern that ends there matches whatever
					// remains of the caption.
					wz2 = '*';
					while( wz2 == '*' || wz2 == '?' )
					{
						if( ++k2 == nLen2 )
						{
							// trailing wildcard: it matches the rest
							k1 = nLen1;
							break;
						}
						else
							wz2 = szRunWith.charAt( k2 );
					}
					// Collects the literal segment that runs up to the next wildcard or the end of
					// the pattern.
					n1 = k2;
					while( n1 < nLen2 )
					{
						wz2 = szRunWith.charAt( n1 );
						if( wz2 == '*' || wz2 == '?' )
							break;
						n1++;
					}
					szTemp = szRunWith.substring( k2, n1 );
					// The final segment is found with lastIndexOf so that it sits as far right as
					// possible and the pattern end can meet the caption end. Earlier segments take
					// the first hit at or after k1.
					n2 = ( n1 == nLen2 ) ? szRecorded.lastIndexOf( szTemp ) : szRecorded.indexOf( szTemp, k1 );
					if( n2 < k1 )
						return false;   // did not match
					k2 = n1;
					k1 = n2 + szTemp.length();
				}
				if( k1 >= nLen1 && k2 >= nLen2 )
					return true; // both strings exhausted together
				return false;
			}
		}
		catch( Throwable t )
		{
			RbtDebug.println( "*** MatchCaptionsUsingRegularExpression["+t+"]" );
		}

		return false;
	}

	/**
	 * Splits both captions at the last occurrence of the delimiter into the text before it (the
	 * Right names) and after it (the Left names). It returns true at the first of up to three
	 * checks enabled by the caption match option bits, and fails if either caption lacks the
	 * delimiter. For example, with the reverse bit "a.txt - Editor" matches "Editor - a.txt".
	 */
	private boolean
	MatchCaptions( String szRecorded, String szRunWith, String szDelim )
	{
		try
		{
			int nDelimPos1, nDelimPos2;

			//
			// see if the recorded and played-with strings contain a delimeter
			//

			nDelimPos1 = ( szRecorded ).lastIndexOf( szDelim );
			nDelimPos2 = ( szRunWith ).lastIndexOf( szDelim );
			if( nDelimPos1 < 0 || nDelimPos2 < 0 )
			{
				return( false );
			}

			//
			// break out the left and right portions, using the Sqa delimiter
			//

			String szRightText_Recorded = szRecorded.substring( 0, nDelimPos1 );
			String szLeftText_Recorded = szRecorded.substring( nDelimPos1 + szDelim.length() );

			String szRightText_RunWith = szRunWith.substring( 0, nDelimPos2 );
			String szLeftText_RunWith = szRunWith.substring( nDelimPos2 + szDelim.length() );

			//
			// try reverse caption matching first if requested
			//

			if( getCaptionMatchReverse() )
			{
				if( szRightText_Recorded.equals( szLeftText_RunWith ) && szLeftText_Recorded.equals( szRightText_RunWith ) )
				{
					return true;
				}
			}

			//
			// try caption matching [ignoring extensions] next
			//

			if( getCaptionMatchIgnoreExtensions() )
			{
				String
				szRecRight,
				szRecLeft,
				szRunRight,
				szRunLeft;

				szRecRight  = StripExtension( szRightText_Recorded );
				szRecLeft   = StripExtension( szLeftText_Recorded );
				szRunRight  = StripExtension( szRightText_RunWith );
				szRunLeft   = StripExtension( szLeftText_RunWith );

				// Example with the extension bit: "a.txt - Editor" matches "a.doc - Editor". The
				// swapped comparison is tried only if the reverse bit is also set.
				if( ( szRecRight.equals( szRunRight ) && szRecLeft.equals( szRunLeft ) )
						||
						( getCaptionMatchReverse() && ( szRecRight.equals( szRunLeft ) && szRecLeft.equals( szRunRight ) ) ) )
				{
					return true;
				}
			}

			//
			// try caption matching [ignoring parens] next
			//

			if( getCaptionMatchIgnoreParens() )
			{
				String szLeft;

				// Parentheses are removed only from the part after the delimiter, first on the
				// recorded side and then on the run-with side. So "Editor - (a)" matches "Editor -
				// a", and the other way round.
				if( HasParens( szLeftText_Recorded ) )
				{
					szLeft = StripParens( szLeftText_Recorded );
					if( ( szRightText_Recorded.equals( szRightText_RunWith ) && szLeft.equals( szLeftText_RunWith ) )
							||
							( getCaptionMatchReverse() && ( szRightText_Recorded.equals( szLeftText_RunWith ) && szLeft.equals( szRightText_RunWith ) ) ) )
					{
						return true;
					}
				}
				if( HasParens( szLeftText_RunWith ) )
				{
					szLeftText_RunWith = StripParens( szLeftText_RunWith );
					if( ( szRightText_Recorded.equals( szRightText_RunWith ) && szLeftText_Recorded.equals( szLeftText_RunWith ) )
							||
							( getCaptionMatchReverse() && ( szRightText_Recorded.equals( szLeftText_RunWith ) && szLeftText_Recorded.equals( szRightText_RunWith ) ) ) )
					{
						return true;
					}
				}
			}
		}
		catch( Throwable t )
		{
			RbtDebug.println( "*** MatchCaptions["+t+"]" );
		}

		return( false );
	}

	/**
	 * A recorded caption that starts with the run-with text matches at once, for example "Notepad
	 * - a.txt" with "Notepad". This prefix test uses the raw strings, before escape and wildcard
	 * handling. An empty or null recorded caption never matches.
	 */
	public boolean
	DoCaptionsMatch( String szRecorded, String szRunWith )
	{
		if( szRecorded == null || szRecorded.length() == 0 )
			return( false ); //shouldn't happen
		if( szRecorded.startsWith( szRunWith ) )
			return true;

		//
		// Check for '\*' and '\?' and replace with null character
		//

		szRunWith = FilterEscChars( szRunWith );
		szRecorded = ClearWildcards( szRecorded );

		//
		// first check for a regular expression that needs to be matched
		// using ? and * wildcard matching
		//

		if( MatchCaptionsUsingRegularExpression( szRecorded, szRunWith ) )
			return true;

		if( MatchCaptions( szRecorded, szRunWith, " - " ) )
			return true;

		// The terminator check runs only when partial matching is on and a non-zero terminator
		// character is set.
		if( getPartialCaptionMatch() && m_nCaptionTerminator != 0 )
		{
			if( MatchCaptionsUsingTerminator( szRecorded, szRunWith, getCaptionTerminator() ) )
			{
				return true;
			}
		}
		return( false );
	}

	protected boolean
	getPartialCaptionMatch()
	{
		if( getPartialCaptionMatching() == 0 )
			return( false );
		return( true );
	}

	protected int
	getPartialCaptionMatching()
	{
		return m_nPartialCaptionMatching;
	}

	public boolean
	getPropertyCompatibilityMode()
	{
		if( m_nPropertyCompatibilityMode == 0 )
			return false;
		return true;
	}

	public void
	setPropertyCompatibilityMode( int nPropertyCompatibilityMode )
	{
		m_nPropertyCompatibilityMode = nPropertyCompatibilityMode;
	}

	protected int
	getPlaybackOptions()
	{
		return( m_nPlaybackOptions );
	}

	public int
	getUseObjectRelativeCoords()
	{
		return( m_nUseObjectRelativeCoords );
	}

	public void
	setUseAnyName( int nValue )
	{
		m_nUseAnyName = nValue;
	}

	public boolean
	getUseAnyName()
	{
		if( m_nUseAnyName == 0 )
			return false;
		return true;
	}

	protected CRecognitionInfo
	getActionData()
	{
		return m_ActionData;
	}

	protected void
	setActionData( CRecognitionInfo info )
	{
		m_ActionData = info;
	}

	public Point
	getScreenLocation()
	{
		return getProxyState().getScreenLocation();
	}

	public void
	setScreenLocation( Point loc )
	{
		getProxyState().setScreenLocation( loc );
	}

	public int
	getEventState()
	{
		return getProxyState().getEventState();
	}

	// valid event states are 0..3; anything else falls back to 0
	public void
	setEventState( int eventState )
	{
		if( ! ( eventState >= 0 &&
				eventState <= 3 ) )
		{
			RbtDebug.println( "*** Invalid event state specied ["+ eventState +"]" );
			getProxyState().setEventState( RbtState.EVENTSTATE_UNKNOWN );
		}
		else
		{
			getProxyState().setEventState( eventState );
		}
	}

	public void
	setJVM( int JVMVersion )
	{
		m_nJVM = JVMVersion;
		getProxyState().setJVM( JVMVersion );
	}


	public char [] getSpecialChars()
	{
		if( m_SpecialCharArray == null )
		{
			if( m_SpecialChars == null || m_SpecialChars.equals( "" ) )
			{
				m_SpecialCharArray = new char[0];
			}
			else
			{
				StringTokenizer st = new StringTokenizer( m_SpecialChars, "," );
				m_SpecialCharArray = new char[st.countTokens()];

				for( int i = 0; st.hasMoreTokens(); i++ )
				{
					m_SpecialCharArray[ i ] = st.nextToken().toCharArray()[0];
				}
			}
		}

		return m_SpecialCharArray;

	}

	/**
	 * The JVM value of the instance being replaced overrides the one in rState, and it is pushed
	 * to the new proxy so the two agree.
	 */
	public static void
	setState( CRobotState rState )
	{
		if( state != null )
			rState.m_nJVM = state.m_nJVM;

		state = rState;
		state.getProxyState().setJVM( state.m_nJVM );
	}

	public static CRobotState
	getState()
	{
		if( state == null )
			state = new CRobotState();

		return state;
	}

	/**
	 * Reads the proxy of the shared instance, not of this object. If that proxy is null, a fresh
	 * one is fetched and given this object's JVM value.
	 */
	private RbtState
	getProxyState()
	{
		if( state.m_ProxyState == null )
		{
			state.m_ProxyState = RbtState.getState();
			state.m_ProxyState.setJVM( getJVM() );
		}
		return state.m_ProxyState;
	}

	/**
	 * These options are plain ints set from outside, and a non-zero value turns a flag on.
	 * m_nCaptionMatchOptions is a bit set: 1 means reverse, 2 ignore extensions, 4 ignore
	 * parentheses.
	 */
	public int              m_nCaptionMatchOptions      = 0;
	public int              m_nCaptionTerminator        = 0;
	public int              m_nPartialCaptionMatching   = 0;
	public int              m_nPlaybackOptions          = 0;
	public int              m_nUseObjectRelativeCoords  = 0;
	public int              m_nUseAnyName               = 0;
	public String           m_SpecialChars              = null;
	private char []         m_SpecialCharArray          = null;
	public int              m_nPropertyCompatibilityMode = 0;
	public int              m_nJVM = 0;
	protected CRecognitionInfo m_ActionData = null;
	protected RbtState m_ProxyState = RbtState.getState();
	protected static CRobotState state = null;

}
