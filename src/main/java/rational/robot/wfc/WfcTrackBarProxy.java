/*
 * Presents a track bar in theObject as a slider through RbtReflection: its value is read and
 * written with getValue and setValue, major and minor tick spacing come from getLargeChange and
 * getSmallChange, and minor spacing is always reported as present. getReplayAction produces no
 * action.
 */
package rational.robot.wfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtSlider;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Internal use only.
 *
 */
public class WfcTrackBarProxy extends WfcBaseProxy implements IRbtSlider, IRbtBase {


    /**
	 * Internal use only.
	
	*/
    public int getValue()
    {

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
        RbtReflection.invokeMethod("setValue", theObject, theParams, theParamTypes);
        
    }


    /**
	 * Internal use only.
	
	*/
    public int getMajorTickSpacing()
    {
        return RbtReflection.invokeIntMethod("getLargeChange", theObject);        
    }


    /**
	 * Internal use only.
	
	*/
    public int getMinorTickSpacing()
    {
        return RbtReflection.invokeIntMethod("getSmallChange", theObject);        
    }


    /**
	 * Internal use only.
	
	*/
    public boolean hasMinorTickSpacing()
    {
        // Reported as true regardless of the control's settings.
        return true;
    }


    /**
	 * Internal use only.
	
	*/
    public boolean isHorizontal()    {
        // an orientation of 0 means horizontal
        boolean horizontal = true;
        // Any orientation other than 0 is treated as vertical.
        int orientation = RbtReflection.invokeIntMethod("getOrientation", theObject);        
        if (orientation != 0)
            horizontal = false;
        return horizontal;
    }


    /**
	 * Internal use only.
	
	*/
    public RbtReplayAction getReplayAction(int value) {
        return null;
    }
}
