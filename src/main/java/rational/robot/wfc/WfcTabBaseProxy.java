/*
 * Answers tabbed-pane queries for the tab control in theObject through RbtReflection. Tab
 * positions come from getTabRect, whose top-left corner is converted to screen coordinates with
 * pointToScreen and copied from a com.ms.wfc.ui.Point into a java.awt.Point; getPointToClick
 * returns that point and getReplayAction turns the same point into a left click. Titles are read
 * from the objects returned by getTabs, and selection goes through getSelectedIndex and
 * setSelectedIndex.
 */
package rational.robot.wfc;

import com.ms.wfc.ui.Rectangle;

import java.awt.Point;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtTabbedPane;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Internal use only.
 *
 */
public class WfcTabBaseProxy extends WfcContainerProxy implements IRbtTabbedPane, IRbtContainer, IRbtBase {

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
    public java.awt.Point getPointToClick(int i) {


        Object[] theParams = new Object[1]; 
        Class[] theParamTypes = new Class[1];
        theParams[0] = new Integer(i);
        theParamTypes[0] = Integer.TYPE;
        Rectangle theRect = null;
        com.ms.wfc.ui.Point inPoint = null;
        com.ms.wfc.ui.Point outPoint = null;
        Point outPointLoc = new Point();
                
        inPoint = new com.ms.wfc.ui.Point();
        // getTabRect must return a rectangle for index i, since its x and y are read straight
        // away.
        theRect = (Rectangle) RbtReflection.invokeMethod("getTabRect",theObject, theParams, theParamTypes);
        inPoint.x = theRect.x;
        inPoint.y = theRect.y;
        // The parameter arrays are reused for pointToScreen, and the Point class is loaded by name
        // so the reflective lookup matches the com.ms.wfc.ui.Point parameter.
        theParams[0] = inPoint;
        theParamTypes[0] = RbtReflection.loadClass("com.ms.wfc.ui.Point");
        outPoint = (com.ms.wfc.ui.Point) RbtReflection.invokeMethod("pointToScreen",theObject, theParams, theParamTypes);
        outPointLoc.x = outPoint.x;
        outPointLoc.y = outPoint.y;
        
        return outPointLoc;
    }



	/**
	 * Internal use only.
	
	*/
    public int getTabCount() {
        return RbtReflection.invokeIntMethod("getTabCount", theObject);
    }


	/**
	 * Internal use only.
	
	*/
    public String getTitleAt(int i) {
        String titleAt = "";
        // read the title from the tab objects returned by getTabs
        Object tabs = RbtReflection.invokeMethod("getTabs", theObject);        
        if (tabs != null) {
            Object[] aTabs = (Object[]) tabs;
            // An index at or beyond the tab count leaves the empty string, and a null getTabs
            // result does the same.
            if (i < aTabs.length) {
                titleAt = RbtReflection.invokeStringMethod("getText", aTabs[i]);
            }
        }
        return titleAt;

    }
    

    /**
	 * Internal use only.
	
	*/
    public int getSelectedIndex() {
        
        return RbtReflection.invokeIntMethod("getSelectedIndex", theObject);
        
    }
    
    
    /**
	 * Internal use only.
	
	*/
    public void setSelectedIndex(int i)
    {        
        // The index is boxed but declared as Integer.TYPE so the lookup matches an int parameter.
        RbtReflection.invokeMethod("setSelectedIndex", theObject, new Object[]{new Integer(i)}, new Class[]{Integer.TYPE});
    }
    
    
    /**
	 * Internal use only.
	
	*/
    public RbtReplayAction getReplayAction(int i) {
        Object[] theParams = new Object[1]; 
        Class[] theParamTypes = new Class[1];
        theParams[0] = new Integer(i);
        theParamTypes[0] = Integer.TYPE;
        Rectangle theRect = null;
        com.ms.wfc.ui.Point inPoint = null;
        com.ms.wfc.ui.Point outPoint = null;
        Point outPointLoc = new Point();
        RbtReplayAction replayAction = new RbtReplayAction();
        
        inPoint = new com.ms.wfc.ui.Point();
        theRect = (Rectangle) RbtReflection.invokeMethod("getTabRect",theObject, theParams, theParamTypes);
        
        // Clicks the tab's top-left corner in screen coordinates, the same point getPointToClick
        // computes.
        inPoint.x = theRect.x;
        inPoint.y = theRect.y;
        theParams[0] = inPoint;
        theParamTypes[0] = RbtReflection.loadClass("com.ms.wfc.ui.Point");
        outPoint = (com.ms.wfc.ui.Point) RbtReflection.invokeMethod("pointToScreen",theObject, theParams, theParamTypes);
        
        outPointLoc.x = outPoint.x;
        outPointLoc.y = outPoint.y;
        try {
            // A failure to set the mouse action is swallowed and the action is still returned.
            replayAction.setMouseAction(RbtReplayAction.MOUSE_CLICK, RbtReplayAction.MOUSEBUTTON_LEFT, false, false, outPointLoc, outPointLoc);
        } catch (Throwable e) {}
        return replayAction;
    }
}
