/*
 * Holds where and how to click: a point, its window-relative copy, a size, a popup flag and an
 * event state, each with a getter and a setter.
 */
package rational.robot;

/*
*********************************************************************************************
*
*	Class: CPointInfo
*
*	Description:
*
*	Information about where to click and how
*
*********************************************************************************************
*/
public class CPointInfo
{

	/*
	*********************************************************************************************
	*
	*	Constructor: CPointInfo()
	*
	*********************************************************************************************
	*/
public CPointInfo()
{
	// Every value starts at zero, so GetIsPopup returns false.
	this(0,0,0,0,0,0, 0, 0);
}

/**
 * The parameters map to the fields in order; popup is stored as given, not reduced to 0 or 1.
 */
public CPointInfo(int x, int y, int xw, int yw, int w, int h, int popup, int uimapstate)
{
	this.x = x;
	this.y = y;
	this.xWnd = xw;
	this.yWnd = yw;
	this.width = w;
	this.height = h;
	this.nIsPopup = popup;
	this.nEventState = uimapstate;
}

public String GetImage()
{
	// The popup flag and the event state are left out of the image.
	return("CPointInfo["+x+","+y+","+xWnd+","+yWnd+","+width+","+height+"]");
}

public int GetEventState()
{
	return nEventState;
}

public void SetEventState(int uimapstate)
{
	nEventState = uimapstate;
}

public void SetX(int a)
{
	x = a ;
}

public int GetX()
{
	return x;
}

public void SetY(int a)
{
	y = a ;
}

public int GetY()
{
	return y;
}

public void SetXWnd(int a)
{
	xWnd = a ;
}

public int GetXWnd()
{
	return xWnd;
}

public void SetYWnd(int a)
{
	yWnd = a ;
}

public int GetYWnd()
{
	return yWnd;
}

public void SetWidth(int a)
{
	width = a ;
}

public int GetWidth()
{
	return width;
}


public void SetHeight(int a)
{
	height = a ;
}

public int GetHeight()
{
	return height;
}

public void SetIsPopup(boolean popup)
{
	// Stores the flag as 0 or 1 in the public int field.
	nIsPopup = 0;
	if( popup  )
		nIsPopup = 1;
}

public boolean GetIsPopup()
{
	// Any nonzero value counts as a popup, including values written straight into the public
	// field, such as 2.
	if( nIsPopup == 0  ) return false;
	return true;
}

	/*
	*********************************************************************************************
	*
	*	Member variables
	*
	*********************************************************************************************
	*/
public int x;
public int y;
// window relative point.
public int xWnd;
// window relative point.
public int yWnd;
public int width;
public int height;
// nonzero if popup
public int nIsPopup;
// UIMapEvt State
public int nEventState;

}
