/*
 * Maps scroll bar queries onto the control in theObject through RbtReflection, with unit and block
 * increments read from getSmallChange and getLargeChange. getReplayAction clamps a target value to
 * the bar's range, sets it on the control, and turns it into a left mouse click at a screen point
 * inside the bar's track, using getScreenRectangle for the bar's bounds and isHorizontal to choose
 * the axis.
 */
package rational.robot.wfc;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtScrollBar;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Internal use only.
 *
 */
public class WfcScrollBarProxy extends WfcBaseProxy implements IRbtScrollBar, IRbtBase {

	/**
	 * Internal use only.
	
	*/
    public int getValue() {
        return RbtReflection.invokeIntMethod("getValue", theObject);
        
    }


	/**
	 * Internal use only.
	
	*/
    public void setValue(int value) {
        Object[] theParams = new Object[1]; 
        Class[] theParamTypes = new Class[1];
        theParams[0] = new Integer(value);
        theParamTypes[0] = Integer.TYPE;
        // Any failure of the reflective setValue is swallowed, so getReplayAction can call this
        // without guarding it.
        try {
            RbtReflection.invokeMethod("setValue", theObject, theParams, theParamTypes);
        } catch (Throwable e) {
        }
    }


	/**
	 * Internal use only.
	
	*/
    public int getUnitIncrement() {        
        return RbtReflection.invokeIntMethod("getSmallChange", theObject);        
    }


	/**
	 * Internal use only.
	
	*/
    public int getBlockIncrement()  {        
        return RbtReflection.invokeIntMethod("getLargeChange", theObject);        
    }

	/**
	 * Internal use only.
	
	*/
    public String getProgrammaticName(boolean insideList) {    	
        String programmaticName = "";        
        String label = RbtReflection.invokeStringMethod("getText", theObject);
        if ((label != null) && ((label = label.trim()).length() != 0)) {
            programmaticName = label;
        }
        return programmaticName;
    }


	/**
	 * Internal use only.
	
	*/
    public Object getAssociatedObject() {
        return null;
    }


	/**
	 * Internal use only.
	
	*/
    public boolean isHorizontal()  {    	            
            // Only an exact class-name match with com.ms.wfc.ui.HScrollBar counts as horizontal;
            // every other class is treated as vertical.
            if (RbtReflection.getClassName(theObject).equals("com.ms.wfc.ui.HScrollBar")) {
                return true;
            } else {
                return false;
            }        
    
    }


	/**
	 * Internal use only.
	
	*/
    public RbtReplayAction getReplayAction(int value)  {
        
        int maxValue =  RbtReflection.invokeIntMethod("getMaximum", theObject);
        int minValue =  RbtReflection.invokeIntMethod("getMinimum", theObject);
        int theIncrement = RbtReflection.invokeIntMethod("getLargeChange", theObject);
        Rectangle bounds = getScreenRectangle();
        
        // Clamps the value into [min, max]; example: min 0, max 100 and value 150 become 100.
        if (value < minValue) {
            value = minValue;
        } else if (value > maxValue) {
            value = maxValue;
        }
        
        // The control is moved to the clamped value as a side effect of building the action.
        setValue(value);
        
        int extent = maxValue - minValue;
        if (extent < 0){
            extent = -extent;
        }
        
        // A zero range is replaced by 1 so the percentage below never divides by zero; with min
        // equal to max the value is min and the percent is 0.
        if (extent == 0) {
            extent = 1;
        }
        
        float percent = (float)(value - minValue) / (float)extent;
        
        // the track is inset by 15 pixels at the start and 36 pixels overall
        int x = 0, y = 0;
        boolean horizontal = isHorizontal();
        if (horizontal) { 
            x = bounds.x;
            x += 15;
            y = bounds.y + bounds.height / 2;
            
            extent = bounds.width;
            extent -= 36;
        } else {            
            x = bounds.x + bounds.width / 2;            
            y = bounds.y;
            y += 15;
            
            extent = bounds.height;
            extent -= 36;            
        }
        
        // Example: min 0, max 100, value 50, large change 10, horizontal bounds x 100 and width
        // 236 give percent 0.5, track length 200, mousePos 100 and x = 100 + 15 + 100 + 5 = 220,
        // with y at the vertical middle of the bar.
        int mousePos = Math.round((extent * percent));
        
        if (horizontal) {
            x += mousePos + (theIncrement / 2);
        } else {
            y += mousePos + (theIncrement / 2);
        }
        
        Point mousePoint = new Point();
        if (horizontal) {
            mousePoint.x = x;
            mousePoint.y = y;            
        } else {
            mousePoint.x = x;
            mousePoint.y = y;            
        }
        
        RbtReplayAction replayAction = new RbtReplayAction();
        try {
            replayAction.setMouseAction(RbtReplayAction.MOUSE_CLICK, RbtReplayAction.MOUSEBUTTON_LEFT, false, false, mousePoint, mousePoint);
        } catch (Throwable e) {
        }
        return replayAction;
    }
}
