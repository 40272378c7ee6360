/*
 * Presents a WFC control as a container. Its children are fetched by position with the control's
 * getControl(int) and counted with getControlCount, both called through reflection.
 */
package rational.robot.wfc;

import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.RbtReflection;

public class WfcContainerProxy extends WfcBaseProxy implements IRbtContainer{

    public Object getChild(int index){
        Object[] args = {new Integer(index)};
        Class[] types = {Integer.TYPE};
        return RbtReflection.invokeMethod("getControl", theObject, args, types);		
    }

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtContainer#getChildCount()
	 */
	public int getChildCount(){
		return RbtReflection.invokeIntMethod("getControlCount", theObject);
	}

}
