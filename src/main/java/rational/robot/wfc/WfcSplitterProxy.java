/*
 * Computes divider positions for a com.ms.wfc.ui.Splitter held in theObject, working on the
 * Splitter and Control types directly. Dock codes 1 to 4 (top, bottom, left, right) drive every
 * calculation: findTarget locates the sibling control whose edge touches the splitter,
 * calcSplitLine and getSplitSize measure against that sibling, and isHorizontal reports true for
 * left and right docking. getDividerValue reads the current mouse position, converts it to the
 * parent's client coordinates and returns the resulting split size; setDividerValue writes through
 * setSplitPosition.
 */
package rational.robot.wfc;

import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.ui.Splitter;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtSplitter;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Internal use only.
 *
 */
public class WfcSplitterProxy extends WfcBaseProxy implements IRbtBase, IRbtSplitter {
    
    /**
     * Returns the first child of the splitter's parent, other than the splitter itself, whose
     * facing edge lies exactly on the splitter's opposite edge; for example a top-docked splitter
     * with top 120 matches a sibling whose bottom is 120. A missing parent, no matching edge or a
     * dock value outside 1 to 4 gives null.
     */
    private Control findTarget(Splitter splitter) {
        
        // the splitter control is meant to be a divider,
        // it should have an adjacent sibling control.
        
        Control control = null;
        
        Control parent = splitter.getParent();
        
        // no parent, split is not relevant
        if (parent == null) {
            return null;             
        }
        
        int count = parent.getControlCount();
        int position = splitter.getDock();
        
        for (int i = 0; i < count; i++) {            
            control = parent.getControl(i);
            if (control != splitter) {
                switch (position) {
                case 1: // docked top
                    if (control.getBottom() == splitter.getTop()) {
                        return control;                         
                    }
                    break;                    
                case 2: // docked bottom
                    if (control.getTop() == splitter.getBottom()) {
                        return control;                         
                    }
                    break;  
                case 3: // docked left
                    if (control.getRight() == splitter.getLeft()) {
                        return control;                         
                    }
                    break;
                case 4: // docked right
                    if (control.getLeft() == splitter.getRight()) {
                        return control;                                     
                    }
                    break;
                default:                                      
                }
            }
        }
        return null;
    }
    
    private Rectangle calcSplitLine(int relSplitPoint, int minSize, Splitter splitter) {        
        
        Rectangle splitterCtlBounds = splitter.getBounds();
        // newSplitBounds refers to the same Rectangle object as splitterCtlBounds, so the size
        // checks and position writes below act on one object.
        Rectangle newSplitBounds = splitterCtlBounds;
        
        // The sibling is found from theObject; with no sibling the method returns null before any
        // bounds are changed.
        Control target = findTarget((Splitter)theObject);
        if (target == null) {
            return null;
        }
        Rectangle targetBounds = target.getBounds();        
        
        switch (splitter.getDock()) {
        case 1: // docked top
            if (splitterCtlBounds.height < minSize) {
                newSplitBounds.height = minSize;
            }
            newSplitBounds.y = targetBounds.y + relSplitPoint;
            break;
        case 2: // docked bottom
            if (splitterCtlBounds.height < minSize) {
                newSplitBounds.height = minSize;
            }
            // For bottom and right docking the line is measured back from the target's far edge;
            // example: target y 0, height 300, relSplitPoint 50 and splitter height 4 give y 246.
            newSplitBounds.y = targetBounds.y + targetBounds.height - relSplitPoint - newSplitBounds.height;                
            break;       
        case 3: // docked left
            if (splitterCtlBounds.width < minSize) {
                newSplitBounds.width = minSize;                                
            }
            newSplitBounds.x = targetBounds.x + relSplitPoint;                
            break;
        case 4: // docked right
            if (splitterCtlBounds.width < minSize) {
                newSplitBounds.width = minSize;                                
            }
            newSplitBounds.x = targetBounds.x + targetBounds.width - relSplitPoint - newSplitBounds.width;
            break;
        }
        return newSplitBounds;
    }
    
    
    /**
	 * Internal use only.
	
		*/
    public int getDividerValue() {
        
        int dividerValue = 0;                
        
        Control parentControl = ((Splitter) theObject).getParent();
        
        // need to convert screen point to parent client point
        Point screenPoint = Control.getMousePosition();
        // The mouse position is in screen coordinates and is converted relative to the splitter's
        // parent before being measured.
        Point clientPoint = parentControl.pointToClient(screenPoint);
                
        int relSplitPoint;

        if (isHorizontal()) {                
            relSplitPoint = clientPoint.x;
        } else {
            relSplitPoint = clientPoint.y;
        }
        Rectangle splitBounds = calcSplitLine(relSplitPoint, 0, (Splitter) theObject);
        
        if (splitBounds != null) {
            Rectangle rect = splitBounds;
            if (isHorizontal()) {                        
                dividerValue = rect.x;
            } else {
                dividerValue = rect.y;
            }
        }
        
        // The returned value is the split size that getSplitSize computes from the mouse's client
        // point.
        return getSplitSize(clientPoint.x, clientPoint.y);
        
    }
    
    
    /**
	 * Internal use only.
	
	*/
    public void setDividerValue(int value)
    {
        Object[] theParams = new Object[1]; 
        Class[] theParamTypes = new Class[1];
        theParams[0] = new Integer(value);
        theParamTypes[0] = Integer.TYPE;
        RbtReflection.invokeMethod("setSplitPosition",theObject, theParams, theParamTypes);        
    }
    
    
    private int getSplitSize(int newX, int newY) {
        
        int splitSize = 0;                
        
        Splitter splitter = (Splitter) theObject;
        Control target = findTarget(splitter);        
        Point topLeft = splitter.getLocation();               
        
        int ctlSize;
        if (isHorizontal()) {
            // ctlSize is how far the point lies past the splitter's own location along the split
            // axis, x for left or right docking and y otherwise.
            ctlSize = newX - topLeft.x;
        } else {
            ctlSize = newY - topLeft.y;
        }   
        
        switch (splitter.getDock()) {
        case 1: // docked top
            // For dock values 1 to 4 a target must exist, since its height or width is read.
            splitSize = target.getHeight() + ctlSize;
            break;
        case 2: // docked bottom
            splitSize = target.getHeight() - ctlSize;
            break;
        case 3: // docked left
            splitSize = target.getWidth() + ctlSize;                        
            break;
        case 4: // docked right
            splitSize = target.getWidth() - ctlSize;
            break;
        }
        // The result is never below the splitter's minimum size; example: left-docked, target
        // width 200, splitter x 200 and point x 250 give 250, while any dock outside 1 to 4 leaves
        // 0 so the minimum size is returned.
        return Math.max(splitSize, splitter.getMinSize()); 
      }
    
    
    /**
	 * Internal use only.
	
	*/
    public boolean isHorizontal() {

        boolean value = false;
        int dock = RbtReflection.invokeIntMethod("getDock", theObject);
        
        // docked left or right
        if ((dock == 3) || (dock == 4)) {
            value = true;
        } 
        return value;
    }
    
    /**
	 * Internal use only.
	
	*/
    public RbtReplayAction getReplayAction(int x ) {
        return null;
    }
}
