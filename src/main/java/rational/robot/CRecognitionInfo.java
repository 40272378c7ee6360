/*
 * Holds the data used to recognize a component: names, type, index, bounds, text, flags, value
 * ranges, selection, and applet and mouse details. RobotImage joins the command name for the type
 * with the best identifier available. SplitSelected breaks a delimited selection string into
 * parts, and GenerateUniqueID forms an id from the hash codes and class names of two components.
 * The rectangle is kept twice, as the rect object and as four int copies. The constructor, SetRect
 * and GetRect refresh the copies, while copyFrom copies both as they stand.
 */
package rational.robot;

import java.awt.Rectangle;

import rational.robot.openapi.RbtReflection;

/*
*********************************************************************************************
*
*	Class: CRecognitionInfo
*
*	Description:
*
*   The Robot Recognition Data (Recording Information)
*   Information about which component attributes are used
*   for recording.
*********************************************************************************************
*/
public class CRecognitionInfo
{

	/*
	*********************************************************************************************
	*
	*	Method: RobotRecInfoImage
	*
	*	Description:
	*
	*	Builds the recognition part of the robot image: the programmatic name if present,
	*	else the plain text, else the component index.
	*
	*********************************************************************************************
	*/
protected String RobotRecInfoImage()
{
	// A non-empty programmatic name is used before text, and text before the index; null and empty
	// strings both count as missing.
	if( szProgrammaticName != null  &&  szProgrammaticName.length() != 0  )
	{
		// An index of 0 or 1 is left out: name OK with index 1 gives Name=OK, and with index 2
		// gives Name=OK;Index=2.
		if( nPNameIndex <= 1 )
			return("Name="+szProgrammaticName);
		else
		{
			return("Name="+szProgrammaticName+";Index="+nPNameIndex);
		}
	}
	else if( szPlainText != null  &&  szPlainText.length() != 0  )
	{
		if( nTextIndex <= 1 )
			return("JavaText="+szPlainText);
		else
		{
			return("JavaText="+szPlainText+";Index="+nTextIndex);
		}
	}
	else
	{
		return("Index="+nComponentIndex);
	}
}

public String RobotImage()
{
	// nComponentType indexes szRobotCommand, so it must be a valid type; type t with only text OK
	// gives the command name for t followed by ;JavaText=OK.
	return(RobotLiterals.szRobotCommand[nComponentType]+";"+RobotRecInfoImage());
}

public int GetComponentType()
{
	return nComponentType;
}

public void SetComponentType(int a)
{
	nComponentType = a ;
}

public int GetComponentIndex()
{
	return nComponentIndex;
}

public void SetComponentIndex(int a)
{
	nComponentIndex = a ;
}

public String GetName()
{
	return szName ;
}

public void SetName(String a)
{
	szName = a;
}

public String GetProgrammaticName()
{
	return szProgrammaticName;
}

public void SetProgrammaticName(String a)
{
	szProgrammaticName = a;
}

public int GetProgrammaticNameIndex()
{
	return nPNameIndex;
}

public void SetProgrammaticNameIndex(int a)
{
	nPNameIndex = a ;
}

public String GetText()
{
	return szPlainText;
}

public void SetText(String a)
{
	szPlainText = a ;
}

public int GetTextIndex()
{
	return nTextIndex;
}

public void SetTextIndex(int a)
{
	nTextIndex = a ;
}

public int GetFlags()
{
	return nFlags;
}

public void SetFlags(int a)
{
        nFlags = a;
}

/**
 * Check if any of the given flag bits is set.
 * @param flag is the bit mask to test.
 */
public boolean GetFlag(int flag)
{
    // Returns true if any bit of the mask is set, not only if all are: flags 0101 binary with mask
    // 0110 gives true.
    return ((nFlags&flag) == 0) ? false : true;
}

public void SetFlag(int flag,boolean value)
{
    if ( value )
        SetFlag(flag);
    else
        UnsetFlag(flag);
}

/**
 * Sets the given flag bits.
 */
public void SetFlag(int flag)
{
    nFlags |= flag;
}

public void UnsetFlag(int flag)
{
    // Clears only the bits in the mask and keeps the rest: flags 7 with mask 2 leaves 5.
    nFlags &= ~flag;
}

public int GetValue()
{
	return nValue;
	}

public void SetValue(int a)
{
	nValue = a ;
}

public int GetLineIncrement()
{
	return nLineIncrement;
	}

public void SetLineIncrement(int a)
{
	nLineIncrement = a ;
}

public int GetPageIncrement()
{
	return nPageIncrement;
}

public void SetPageIncrement(int a)
{
	nPageIncrement = a ;
}

public String GetSelectedItems()
{
	return szSelectedItems;
}

public void SetSelectedItems(String a)
{
	szSelectedItems = a;
}

public int GetSelectedIndex()
{
	return nSelectedIndex;
	}

public void SetSelectedIndex(int a)
{
	nSelectedIndex = a ;
}

public String GetAppletName()
{
	return szAppletName;
}

public void SetAppletName(String a)
{
	szAppletName = a;
}

public int GetAppletIndex()
{
	return nAppletIndex;
}

public void SetAppletIndex(int a)
{
	nAppletIndex = a ;
}

public int GetAppletType()
{
	return nAppletType;
}

public void SetAppletType(int a)
{
	nAppletType = a ;
}

public int GetChildType()
{
	return nChildType;
}

public void SetChildType(int a)
{
	nChildType = a ;
}

public int GetEventState()
{
	return nEventState;
}

public void SetEventState(int a)
{
        nEventState = a ;
}

public int GetMouseLocX()
{
        return nMouseLocX;
}

public void SetMouseLocX(int a)
{
        nMouseLocX = a ;
}

public int GetMouseLocY()
{
        return nMouseLocY;
}

public void SetMouseLocY(int a)
{
        nMouseLocY = a ;
}

public String GetImage()
{
	return("RecInfo["+szName+","+szProgrammaticName+","+nComponentType+","+nComponentIndex+","+szPlainText+","+szSelectedItems+","+szAppletName+"]");
}

	/**
	*********************************************************************************************
	*
	*	Method: SplitSelected
	*
	*	Description:
	*
	*	Splits the selected java string.
	*
	*********************************************************************************************
	* @param sInput is the input string, typically a multi-selected item list from a list.
	* @param sDelimiter is the delimiter used to split the input string.
	* @return an array of java.Strings, one for each substring in sInput delimited by sDelimiter.
	*/
public static String[] SplitSelected(String sInput,String sDelimiter)
{
	int nCount = 0;
	int i;
	int lDelim = sDelimiter.length();
	// This is the last start position where a whole delimiter still fits; an input shorter than
	// the delimiter makes it negative, which skips both scans.
	int nLastPos = sInput.length()-lDelim;
	// The delimiter must be non-empty, since its first char is read, and a null input or delimiter
	// throws.
	char cFirst = sDelimiter.charAt(0);
	nCount = 1;
	// The first pass counts matches to size the array: n delimiters give n+1 parts.
	for(i=0;i<=nLastPos;i++)
	{
		// The cheap first-char test runs before the substring compare.
		if( sInput.charAt(i) == cFirst  &&  sDelimiter.equals(sInput.substring(i,i+lDelim))  )
		{
			nCount++;
		}
	}
	String rValue[] = new String[nCount];
	if( nCount == 1 )
	{
		rValue[0] = sInput;
	}
	else
	{
		int nRetIdx = 0;
		int c;
		// The second pass fills the parts in order; c is the start of the current part and jumps
		// past each delimiter, so "a;;b" split on ";" gives "a", "" and "b".
		for(i=c=0;i<=nLastPos;i++)
		{
			if( sInput.charAt(i) == cFirst  &&  sDelimiter.equals(sInput.substring(i,i+lDelim))  )
			{
				rValue[nRetIdx] = sInput.substring(c,i);
                                nRetIdx++;
				c = i+lDelim;
			}
		}
		// The text after the last delimiter is always the final part, and it is empty if the input
		// ends with a delimiter.
		rValue[nRetIdx] = sInput.substring(c);
	}

	return rValue;
}

public static String GenerateUniqueID(rational.robot.CClassInfo cRoot, rational.robot.CClassInfo cEnd)
{
	String rValue = null;
	try {
	Object oStart = cRoot.getComponent();
	Object oEnd = cEnd.getComponent();
		// Hash codes are printed in hex: start hash 1a2b with class Foo and end hash 3c with class
		// Bar give 1a2b-Foo::3c-Bar, with class names as RbtReflection gives them.
		rValue = Integer.toHexString(oStart.hashCode())+"-"+RbtReflection.getClassName(oStart)+"::"+Integer.toHexString(oEnd.hashCode())+"-"+RbtReflection.getClassName(oEnd);
	} catch (Throwable ex){
	    // no id can be built
	} finally {
	    // Because it returns from finally, the method never throws; a null component or a failed
	    // call leaves the result null.
	    return rValue;
	}
}

public void SetUniqueID(String a)
{
	szUniqueID = a ;
}

public String GetUniqueID()
{
	return szUniqueID;
}

protected boolean GetSuppressTypeSwapping()
{
	return bSuppressTypeSwapping;
}

protected void SetSuppressTypeSwapping(boolean bSuppress)
{
	bSuppressTypeSwapping = bSuppress;
}

	/**
	 *********************************************************************************************
	 *
	 *	Method: SetRect
	 *
	 *	Description:
	 *
	 * Sets the rectangle, or an empty one if null is given, and tracks its values.
	 *********************************************************************************************
	 */
public void SetRect(Rectangle r)
{
    // A null argument becomes an empty rectangle, so rect is never null after this call.
    if ( r != null ) {
	rect = r;
    } else {
	rect = new Rectangle();

    }
    // The copies are snapshots of rect and go stale if rect is changed later without another
    // SetRect or GetRect.
    nRectX = rect.x;
    nRectY = rect.y;
    nRectWidth = rect.width;
    nRectHeight = rect.height;
}

public Rectangle GetRect()
{
    if ( rect == null ) {
	rect = new Rectangle();
    }
    // Each read also refreshes the int copies, picking up changes made to rect directly.
    nRectX = rect.x;
    nRectY = rect.y;
    nRectWidth = rect.width;
    nRectHeight = rect.height;
    return rect;
}

	/*
	*********************************************************************************************
	*
	*	Constructor: CRecognitionInfo()
	*
	*********************************************************************************************
	*/
public CRecognitionInfo()
{
	// Defaults are empty strings, an empty rectangle, child type -1, all other numbers zero, and
	// type swapping not suppressed.
	this("","",0,0,0,new Rectangle(),"",0,0,0,0,0,"",0,"",0,0,-1,0,0,0,false);
}

public CRecognitionInfo(
	String szname,
	String szpname,
	int nPNameIndex,
	int comptype,
	int compindex,
	Rectangle rect,
	String szplaintext,
	int ntextindex,
	int nFlags,
	int nValue,
	int nLnIncr,
	int nPgIncr,
	String szselitems,
	int nselindex,
	String szapplet,
	int appletidx,
	int appletType,
	int childtype,
	int eventState,
	int mouseLocX,
	int mouseLocY,
	boolean bSuppressTypeSwapping
)
{

	// The fields are public, so the tracked rectangle values are
	// initialized here to match the given rectangle.
	szName = szname;
	szProgrammaticName = szpname;
	this.nPNameIndex = nPNameIndex;
	nComponentType = comptype;
	nComponentIndex = compindex;
	// The rectangle is stored as given, so a null rect stays null, with zero copies, until GetRect
	// or SetRect replaces it.
	this.rect = rect;
	szPlainText = szplaintext;
	nTextIndex = ntextindex;
	this.nFlags = nFlags;
	this.nValue = nValue;
	nLineIncrement = nLnIncr;
	nPageIncrement = nPgIncr;
	szSelectedItems = szselitems;
	nSelectedIndex = nselindex;
	szAppletName = szapplet;
	nAppletIndex = appletidx;
	nAppletType = appletType;
	nChildType = childtype;
	nEventState = eventState;
	nMouseLocX = mouseLocX;
	nMouseLocY = mouseLocY;

	if ( rect != null ) {
	    nRectX = rect.x;
	    nRectY = rect.y;
	    nRectWidth = rect.width;
	    nRectHeight = rect.height;
	} else {
	    nRectX = 0;
	    nRectY = 0;
	    nRectWidth = 0;
	    nRectHeight = 0;
	}
	this.bSuppressTypeSwapping = bSuppressTypeSwapping;
	}

/*
 *********************************************************************************************
 *
 *	Method: copyFrom
 *
 *	Description:
 *
 *********************************************************************************************
 */
public void copyFrom(CRecognitionInfo ci)
{
	szName = ci.szName;
	szProgrammaticName = ci.szProgrammaticName;
	nPNameIndex = ci.nPNameIndex;
	nComponentType = ci.nComponentType;
	nComponentIndex = ci.nComponentIndex;
	// The rectangle object is shared with ci, not copied, so changing it through either object
	// changes both.
	rect = ci.rect;
	szPlainText = ci.szPlainText;
	nTextIndex = ci.nTextIndex;
	nFlags = ci.nFlags;
	nValue = ci.nValue;
	nLineIncrement = ci.nLineIncrement;
	nPageIncrement = ci.nPageIncrement;
	szSelectedItems = ci.szSelectedItems;
	nSelectedIndex = ci.nSelectedIndex;
	szAppletName = ci.szAppletName;
	nAppletIndex = ci.nAppletIndex;
    nAppletType = ci.nAppletType;
	nChildType = ci.nChildType;
	nEventState = ci.nEventState;
	nMouseLocX = ci.nMouseLocX;
	nMouseLocY = ci.nMouseLocY;
	// The int copies are taken from ci as stored, not recomputed from rect.
	nRectX = ci.nRectX;
	nRectY = ci.nRectY;
	nRectHeight = ci.nRectHeight;
	nRectWidth = ci.nRectWidth;
	// Unlike the constructor, this also carries over the unique id.
	szUniqueID = ci.szUniqueID;
	bSuppressTypeSwapping = ci.bSuppressTypeSwapping;
}

	/*
	 *********************************************************************************************
	 *
	 *	Member variables
	 *
	 *********************************************************************************************
	 */
    public String		szName;
    public String		szProgrammaticName;
    public int			nPNameIndex;
    public int			nComponentType;
    public int			nComponentIndex;
    public Rectangle		rect;
    public String		szPlainText;
    public int			nTextIndex;
    public int			nFlags;
    public int			nValue;
    public int			nLineIncrement;
    public int			nPageIncrement;
    public String		szSelectedItems;
    public int			nSelectedIndex;
    public String		szAppletName;
    public int			nAppletIndex;
    public int			nAppletType;
    public int			nChildType;

    public int			nEventState;
    public int			nMouseLocX;
    public int			nMouseLocY;
//Tracking the values of the local Rectangle object
    public int			nRectX;
    public int			nRectY;
    public int			nRectHeight;
    public int			nRectWidth;

    public String szUniqueID;
    protected boolean bSuppressTypeSwapping;
}
