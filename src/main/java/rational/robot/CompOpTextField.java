/*
 * Supplies recognition and text data for a text-input proxy through reflection. UpdateRecInfo adds
 * whether the field is editable. GetObjectData returns the full or the selected text, either as
 * display text with line endings normalised to CRLF or, after the recognition image, with control
 * characters replaced by spaces.
 */
package rational.robot;

import rational.robot.openapi.RbtReflection;

public class CompOpTextField extends CompOpBase
{
  public CompOpTextField( CClassInfo classInfo, CClassInfo classInfoTop) { super(classInfo,classInfoTop); }

  public void UpdateRecInfo(CRecognitionInfo RecInfo)
  {
    super.UpdateRecInfo( RecInfo);
    // flag 4: changeable
    RecInfo.SetFlag( 4, RbtReflection.invokeBooleanMethod("isEditable", cInfo.getProxyObject()));
  }
  // end of UpdateRecInfo

  /**
   * Look for "\n" characters in the incoming text and add a carriage
   * return in front.  If one is already there, leave it alone.
   */
  protected String FixDisplay(String s)
  {
    StringBuffer sb = new StringBuffer(s);
    // state holds the previous character, so a newline already preceded by a carriage return is
    // left alone. Example: "a\nb" becomes "a\r\nb", while "a\r\nb" is unchanged.
    int state       = 0;
    int len         = sb.length();

    for (int i=0; i < len; ++i)
    {
      switch (sb.charAt(i))
      {
      case '\n':
         if (state != '\r')
         {
            sb.insert(i, '\r'); // insert a carriage return 0x0D character infront!
            // The insert shifts the newline to i+1, so i and len both grow by one to step onto it
            // and keep the bound on the longer buffer.
            ++i;
            ++len;
         }
         // fall through
      default:
         state = sb.charAt(i);
      }
    }

    return sb.toString();
  }
  // end of FixDisplay

   public boolean GetObjectData( CRecognitionInfo recInfo,
                                 int which,
                                 StringBuffer txt,
                                 int detailMode,
                                 boolean generateImage)
   {
      String tmpStr = null;

      // A which of 1 selects the whole text and any other value the selected text; the
      // placeholders replace null text only when no image is generated.
      if (which == 1)
      {
          tmpStr = getText();
          if ( IsNull(tmpStr) && !generateImage)
            tmpStr = "<null text>";
      }
      else
      {
        tmpStr = getSelectedText();
        if ( IsNull(tmpStr) && !generateImage)
          tmpStr = "<null selection>";
      }

    if (detailMode == 0 && !generateImage)
      txt.append(FixDisplay(tmpStr));
    else
    {
      //
      // control characters are replaced by blanks here
      //
      int start = 0;
      txt.append( recInfo.RobotImage() + "\t");
      if ( ! IsNull(tmpStr))
      {
        int currentPosition = 0;
        int totalLength = tmpStr.length();
        char currentChar;
        char appendCharacter = ' ';

        for ( ;currentPosition < totalLength; currentPosition = currentPosition + 1)
        {
          currentChar = tmpStr.charAt(currentPosition);
          // Each character below a space, such as a tab or newline, becomes one space, and the
          // text before it is copied in one piece. Example: "a\tb" becomes "a b".
          if ( currentChar < ' ' )
          {
            if ( RbtDebug.DEBUG ) RbtDebug.println("\tsp-char in text at "+currentPosition);
            txt.append(tmpStr.substring(start, currentPosition));
            txt.append(appendCharacter);
            start = currentPosition + 1;
          }
        }
        // catch any remaining chars 
        if ( totalLength > 0 && start < totalLength)
          txt.append(tmpStr.substring(start));
      }
    }
	if ( RbtDebug.DEBUG ) RbtDebug.println("TextField::GetObjectData End");
    return true;
  } 
  protected String getText() 
		{
		return RbtReflection.invokeStringMethod("getText", cInfo.getProxyObject());
		}
  protected String getSelectedText() 
		{
		return RbtReflection.invokeStringMethod("getSelectedText", cInfo.getProxyObject());
		}
}
