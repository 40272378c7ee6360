package rational.robot.wfc;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.RbtReflection;

/**
 * Reflective adapter over one WFC control; every query calls a method by name on theObject, which
 * stays null until setObject is called.
 */
public class WfcBaseProxy implements IRbtBase{
	
	Object theObject = null;

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtBase#hasFocus()
	 */
	public boolean hasFocus(){
		return RbtReflection.invokeBooleanMethod("getFocused", theObject);
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtBase#isPointInObject(java.awt.Point)
	 */
	public boolean isPointInObject(Point point){
		Rectangle screenRect = this.getScreenRectangle();
	
		// Edges count as inside: for x 10 and width 100, x values 10 through 110 match. A null
		// screen rectangle makes this throw.
		return (point.x >= screenRect.x) &&
			(point.x <= (screenRect.x + screenRect.width)) &&
			(point.y >= screenRect.y) &&
			(point.y <= (screenRect.y + screenRect.height));
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtBase#isEnabled()
	 */
	public boolean isEnabled(){

		// ActiveX hosts are always treated as enabled
		if( RbtReflection.isInstanceOf(theObject, "com.ms.wfc.ui.AxHost") ){
			return true;
		}

		return RbtReflection.invokeBooleanMethod("getEnabled", theObject);
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtBase#isShowing()
	 */
	public boolean isShowing(){
		return RbtReflection.invokeBooleanMethod("getVisible", theObject);
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtBase#getParent()
	 */
	public Object getParent(){
		return RbtReflection.invokeMethod("getParent", theObject);
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtBase#getToolTip()
	 */
	public String getToolTip(){
		return null;
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtBase#getRobotCommand()
	 */
	public int getRobotCommand(){
		return IRbtBase.USE_DEFAULT;
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtBase#getLabel()
	 */
	public String getLabel(){
		return "";
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtBase#getScreenRectangle()
	 */
	public Rectangle getScreenRectangle(){
	
		// get our location
		Object location = RbtReflection.invokeMethod("getLocation", theObject);
		// Without a location or a parent, the location is used unconverted.
		Object screenLoc = location;
		
		// then call pointToScreen in parent's class
		Object parent = RbtReflection.invokeMethod("getParent", theObject);
		if( location != null && parent != null ) {
			Object[] args = {location};
			Class[] types = {RbtReflection.loadClass("com.ms.wfc.ui.Point")};
			// getLocation is relative to the parent, so the parent's pointToScreen turns it into
			// screen coordinates.
			screenLoc = RbtReflection.invokeMethod("pointToScreen", parent, args, types);
		}
			
		// get screen dimensions from control
		if( screenLoc != null){
			
			Object bnds = RbtReflection.invokeMethod("getBounds", theObject);
			if( bnds != null) {
				com.ms.wfc.ui.Point point = (com.ms.wfc.ui.Point)screenLoc;
				com.ms.wfc.ui.Rectangle screenRect = (com.ms.wfc.ui.Rectangle)bnds;
				
				// create our own rectangle to return
				Rectangle rect = new Rectangle(
					point.x,
					point.y,
					screenRect.width,
					screenRect.height);
						
				return rect;
			}
		}
			
		// failed to get coordinates
		return null;
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtBase#getProgrammaticName()
	 */
	public String getProgrammaticName(boolean fGetAllowableSingleChars){
		String name = RbtReflection.invokeStringMethod("getName", theObject);
	
		if(name != null) {
			// Clean up the name by trimming white space
			String _nickName = name.trim();
		
			// The trimmed name is kept when single characters are allowed and it is non-empty, or
			// when it is longer than one character and starts with '.' or '_'. So " _ok " gives
			// "_ok", while "ok" gives "" unless the flag is set.
			if ((fGetAllowableSingleChars && _nickName.length() > 0)
			|| ((_nickName.length() > 1) && (_nickName.charAt(0) == '.' || _nickName.charAt(0) == '_'))){
			    return _nickName;
			}
		}							
		return "";
	}


	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtBase#isValidProperty(java.lang.String, java.lang.String, boolean)
	 */
	public boolean isValidProperty(String propName, String propValue, boolean checkAll){
		// Only the handle property is rejected; a null name throws.
		if (propName.equals("handle")){
			return false;
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtBase#setObject(java.lang.Object)
	 */
	public void setObject(Object obj){
		theObject = obj;
	}

}
