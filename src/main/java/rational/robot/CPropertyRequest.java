/*
 * Carries one property request. It records the target component as recognition info, the property
 * by id and name, and its flags, data type, style and maximum length. It also has slots for the
 * result as a string, an int, a double, or red, green and blue parts. The class only stores
 * values; each getter returns what its setter or the constructor last put in.
 */
package rational.robot;

/*
*********************************************************************************************
*
*	Class: CPropertyRequest
*
*	Description:
*
*	class to hold onto the property request info
*
*********************************************************************************************
*/
public class CPropertyRequest
{

	/*
	*********************************************************************************************
	*
	*	Constructor: CPropertyRequest()
	*
	*********************************************************************************************
	*/
public CPropertyRequest()
{
	// Defaults to no recognition info, id 0 and an empty property name.
	this(null,0,"",0,0,0,0);
}

public CPropertyRequest(rational.robot.CRecognitionInfo recinfo, int propid, String propname, int propflags, int datatype, int style, int maxlength)
{
	this.recinfo = recinfo;
	this.propid = propid;
	this.propname = propname;
	this.propflags = propflags;
	this.datatype = datatype;
	this.style = style;
	this.maxlen = maxlength;
	// The value slots always start empty, with a null string and zero numbers, whatever the
	// request describes.
	this.stringValue = null;
	this.intValue = 0;
	this.doubleValue = 0.0;
	this.redValue = 0;
	this.greenValue = 0;
	this.blueValue = 0;
}

public CRecognitionInfo getRecInfo()
{
	return recinfo;
}

/**
 * The setter's name differs from the getter getRecInfo, but both use the same field.
 */
public void setRecognitionInfo(rational.robot.CRecognitionInfo recinfo)
{
	this.recinfo = recinfo;
}

public int getPropertyID()
{
	return propid;
}

public void setPropertyID(int propid)
{
	this.propid = propid;
}

public String getPropertyName()
{
	return propname;
}

public void setPropertyName(String propname)
{
	this.propname = propname;
}

public int getPropertyFlags()
{
	return propflags;
}

public void setPropertyFlags(int propflags)
{
	this.propflags = propflags;
}

public int getDataType()
{
	return datatype;
}

public void setDataType(int datatype)
{
	this.datatype = datatype;
}

public int getStyle()
{
	return style;
}

public void setStyle(int style)
{
	this.style = style;
}

public int getMaximumLength()
{
	return maxlen;
}

public void setMaximumLength(int maxlength)
{
	this.maxlen = maxlength;
}

public String getStringValue()
{
	return this.stringValue;
}

public void setStringValue(String stringValue)
{
	this.stringValue = stringValue;
}

public int getIntValue()
{
	return this.intValue;
}

public void setIntValue(int intValue)
{
	this.intValue = intValue;
}

public double getDoubleValue()
{
	return this.doubleValue;
}

public void setDoubleValue(double doubleValue)
{
	this.doubleValue = doubleValue;
}

public int getRedValue()
{
	return this.redValue;
}

public void setRedValue(int redValue)
{
	this.redValue = redValue;
}

public int getGreenValue()
{
	return this.greenValue;
}

public void setGreenValue(int greenValue)
{
	this.greenValue = greenValue;
}

public int getBlueValue()
{
	return this.blueValue;
}

public void setBlueValue(int blueValue)
{
	this.blueValue = blueValue;
}

	/*
	*********************************************************************************************
	*
	*	Member variables
	*
	*********************************************************************************************
	*/
public CRecognitionInfo recinfo;
/**
 * Fields other than recinfo are package-private, so code outside the package goes through the
 * accessors.
 */
int propid;
String propname;
int propflags;
int datatype;
int style;
int maxlen;
String stringValue;
int intValue;
double doubleValue;
/**
 * Holds a colour result split into its red, green and blue parts.
 */
int redValue;
int greenValue;
int blueValue;

}
