/*
 * Adds checked-item support to the WFC list proxy. It reads checked positions through the
 * control's getCheckedIndices and sets or clears them by calling setItemCheck(int, boolean) once
 * per given index through reflection.
 */
package rational.robot.wfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtListBox;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class WfcCheckedListBoxProxy extends WfcListProxy implements IRbtListBox, IRbtBase {

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtListBox#hasCheckedState()
	 */
	public boolean hasCheckedState(){
		return true;
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtListBox#clearCheckedIndices(int[])
	 */
	public void clearCheckedIndices(int[] indices){
		// One args array is reused for every call; only the index slot changes, and the boolean
		// slot stays false so each listed item is unchecked.
		Object[] args = {new Integer(0), new Boolean(false)};
		Class[] types = {Integer.TYPE, Boolean.TYPE};
						
			// Any failure silently ends the loop, so indices after the failing one keep their
			// state.
			try{
			// uncheck each given item
			for(int i=0; i < indices.length; i++){
					args[0] = new Integer(indices[i]);
				RbtReflection.invokeMethod("setItemCheck", theObject, args, types);
			}
			} catch (Throwable e) {
			}
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtListBox#getCheckedIndices()
	 */
	public int[] getCheckedIndices(){
		return (int[])RbtReflection.invokeMethod("getCheckedIndices", theObject);
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtListBox#setCheckedIndices(int[])
	 */
	public void setCheckedIndices(int[] indices){
		// Mirrors clearCheckedIndices with true in the boolean slot, so each listed item becomes
		// checked.
		Object[] args = {new Integer(0), new Boolean(true)};
		Class[] types = {Integer.TYPE, Boolean.TYPE};
						try{
				// check each given item
				for(int i=0; i < indices.length; i++){
						args[0] = new Integer(indices[i]);
					RbtReflection.invokeMethod("setItemCheck", theObject, args, types);
				}
				} catch (Throwable e) {
				}
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtListBox#getReplayAction(int[], int[], boolean, boolean)
	 */
	public RbtReplayAction getReplayAction(int[] giveIndices, int[] rejectIndices, boolean clearAllFirst, boolean allowPartial){

		// No replay action is built for checked list boxes; callers always receive null.
		return null;
	}

}
