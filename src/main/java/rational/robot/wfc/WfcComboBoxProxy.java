/*
 * Lets the robot read and drive a WFC combo box through reflection. Item count, selection and item
 * text come from the control's own methods, and the style tests compare getStyle with named
 * ComboBoxStyle constants. Replaying a selection opens the list with a click, then moves with
 * arrow keys or closes it with a second click. getRobotCommand and getReplayAction both depend on
 * whether the list is dropped down.
 */
package rational.robot.wfc;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtComboBox;
import rational.robot.openapi.IRbtComboListBox;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;
import rational.robot.openapi.RbtState;

public class WfcComboBoxProxy extends WfcBaseProxy implements IRbtComboBox, IRbtComboListBox, IRbtBase {

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtComboBox#getAssociatedComboListBox()
	 */
	public Object getAssociatedComboListBox(){
	  //just a WFC combobox for now
		return null;
	}

		/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtComboBox#getAssociatedComboBox()
	 */
	public Object getAssociatedComboBox(){
	  //combobox is a combolistbox so just return itself
		return theObject;
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtComboBox#isEditable()
	 */
	public boolean isEditable(){
		// Editable unless the style is DROPDOWNLIST; if the style check fails, isDropDownList
		// gives false and the box counts as editable.
		return !isDropDownList();
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtComboListBox#getItemCount()
	 */
	public int getItemCount(){
		return RbtReflection.invokeIntMethod("getItemCount", theObject);
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtComboListBox#getSelectedIndex()
	 */
	public int getSelectedIndex(){
		return RbtReflection.invokeIntMethod("getSelectedIndex", theObject);
	}

	/* (non-Javadoc)
	 * @see rational.robot.openapi.IRbtComboListBox#setSelectedIndex(int)
	 */
	public void setSelectedIndex(int index){
		Object[] args = {new Integer(index)};
		Class[] types = {Integer.TYPE};
		RbtReflection.invokeMethod("setSelectedIndex", theObject, args, types);
	}

	/**
	 * Linear search that returns the first index whose item text equals itemName, or -1 if none
	 * does; itemName must not be null, since equals is called on it.
	 */
	public int getItem(String itemName){
		String itemString;
		int itemCount = this.getItemCount();
		for (int i = 0; i < itemCount; i ++){
			itemString = this.getItemImage(i);
			if (itemName.equals(itemString)){	
				return i;
			}
		}
		return -1;
	}

	/**
	 * Items that are not Strings are shown through toString; a null item or null string yields "".
	 */
	public String getItemImage(int index){

		String image = "";
		Object[] args = {new Integer(index)};
		Class[] types = {Integer.TYPE};
		Object obj = RbtReflection.invokeMethod("getItem", theObject, args, types);
		if(obj != null) {
			if( obj.getClass().getName().equals("java.lang.String") )
				image = (String)obj;
			else
				image = obj.toString();
		}
		if(image == null) 
			return "";
		return image;
	}

	/**
	 * Creates a ComboBoxStyle instance by reflection just to read the named int constant from it,
	 * then compares that constant with getStyle; any exception counts as false. isDropDown and
	 * isDropDownList follow the same pattern with DROPDOWN and DROPDOWNLIST.
	 */
	private boolean isSimple(){
		try{
			int style = RbtReflection.invokeIntMethod("getStyle", theObject);
			Object comboBoxStyle = RbtReflection.invokeConstructor("com.ms.wfc.ui.ComboBoxStyle");
			if( comboBoxStyle != null ) {
				if( style == RbtReflection.getIntField("SIMPLE", comboBoxStyle) )
					return true;
			}
		}catch(Throwable ee){
		}
		return false;
	}

	private boolean isDropDown(){
		try{
			int style = RbtReflection.invokeIntMethod("getStyle", theObject);
			Object comboBoxStyle = RbtReflection.invokeConstructor("com.ms.wfc.ui.ComboBoxStyle");
			if( comboBoxStyle != null ) {
				if( style == RbtReflection.getIntField("DROPDOWN", comboBoxStyle) )
					return true;
			}
		}catch(Throwable ee){
		}
		return false;
	}

	private boolean isDropDownList(){
		try{
			int style = RbtReflection.invokeIntMethod("getStyle", theObject);
			Object comboBoxStyle = RbtReflection.invokeConstructor("com.ms.wfc.ui.ComboBoxStyle");
			if( comboBoxStyle != null ) {
				if( style == RbtReflection.getIntField("DROPDOWNLIST", comboBoxStyle) )
					return true;
			}
		}catch(Throwable ee){
		}
		return false;
	}


	/**
	 * False only when the robot state has a screen location and that point lies outside this
	 * control's rectangle. A missing state, a missing point or any exception counts as inside.
	 */
	private boolean isPointInComboRect() {
		boolean bResult;
		try{
			RbtState rbtState = RbtState.getState();
			if(rbtState!=null){
				Point point = rbtState.getScreenLocation();
				if ((point != null) && !isPointInObject(point)){ 
					bResult = false;
				}else{
					bResult = true;
				}
			}else{
				bResult = true;
			}
		}catch (Throwable e){
			bResult = true;
		}
		return bResult;
	}

	// if point is not in rect return dropdown click , 
	// else return -1
	public int getRobotCommand(){
		// Only a point outside the control while the list is dropped down yields
		// JAVA_COMBOLISTBOX; every other case uses the default command.
		boolean areComboRectClicks = isPointInComboRect();
		if (!areComboRectClicks){
			if( RbtReflection.invokeBooleanMethod("getDroppedDown", theObject) ){
				return IRbtBase.JAVA_COMBOLISTBOX;
			}
		}
		return IRbtBase.USE_DEFAULT;
	}

	public RbtReplayAction getReplayAction(int index){
		RbtReplayAction rRA = new RbtReplayAction();
		boolean fDroppedDown = RbtReflection.invokeBooleanMethod("getDroppedDown", theObject);

		// With the list closed, no replay action is built and null is returned.
		if( !fDroppedDown ) //there isn't a visual combobox
			return null;

		// Signed distance from the current selection. With selection 2, target 5 gives 3 and
		// "{DOWN 3}", and target 1 gives -1 and "{UP}".
		int Steps = index - this.getSelectedIndex();
		// Open the combobox
		try{
			// Opens with a click at (0,0) followed by an idle step, and flags the action as
			// partial.
			Point p = new Point(0,0);
			rRA.setMouseAction(RbtReplayAction.MOUSE_CLICK,RbtReplayAction.MOUSEBUTTON_LEFT,false,false,p,p);
			rRA.setMouseAction(RbtReplayAction.MOUSE_NO_ACTION,RbtReplayAction.MOUSEBUTTON_LEFT,false,false,p,p); //IDEL
			rRA.setPartialAction(true);
		}catch(Throwable e){
	  }

		//close the combo box
		if(Steps == 0) {
			// When no move is needed, the list is closed by clicking 10 pixels left of the right
			// edge and 10 below the top. A rectangle (100,50,120,24) gives (210,60), and the
			// partial flag is then cleared.
			Rectangle r = this.getScreenRectangle();
			Point p = new Point();
			p.x = r.x + r.width - 10;
			p.y = r.y + 10;
			try{
				rRA.setMouseAction(RbtReplayAction.MOUSE_CLICK,RbtReplayAction.MOUSEBUTTON_LEFT,false,false,p,p);
				rRA.setPartialAction(false);
			}catch(Throwable e){
		  }

		 }else{
			//everything else on combo boxes is done with the key board
			if(Steps>0) {
				//down
				if(Steps == 1) {
					rRA.setKeys("{DOWN}");
					// no wait time
				} else {
					rRA.setKeys("{DOWN "+Integer.toString(Steps)+"}");
					// no wait time for multiples
				}
			} else {
				//up
				if(Steps == -1) {
					rRA.setKeys("{UP}");
					// no wait time
		   	  } else {
					rRA.setKeys("{UP "+Integer.toString(-Steps)+"}");
					// no wait time for multiples
			  }
			}
		}
		return rRA;
  }

	/**
	 * The overload without an index never builds an action and returns null.
	 */
	public RbtReplayAction getReplayAction(){
		return null;
	}

}
