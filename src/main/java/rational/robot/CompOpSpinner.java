package rational.robot;

import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Comp op for spinner proxies: the selection is kept as item text when the spinner supplies it,
 * otherwise as the numeric index.
 */
public class CompOpSpinner extends CompOpBase {
	
    //this will determine the index of the item that needs to be accessed
    protected int getItem(CRecognitionInfo RecInfo, Object x)
    throws IndexOutOfBoundsException
    {
        // Resolves the recorded selection to a spinner value. With flag 32 set, the text is
        // matched against getItemImage for each value from min to max. Otherwise the text is
        // parsed as a number, and text that cannot be parsed gives 0.
        String sel = "";
        int nSelected = 0;
        if (RecInfo.GetFlag(32)) {
            sel = RecInfo.GetSelectedItems();
            boolean bFound = false;
            
            int min = RbtReflection.invokeIntMethod("getMin", x);
            int max = RbtReflection.invokeIntMethod("getMax", x);
            int by = RbtReflection.invokeIntMethod("getIncrementBy", x);
            
            if (RbtDebug.DEBUG) RbtDebug.println("\tSpinner: min[" + min + "] max[" + max + "] By[" + by +"]");
            
            int i = 0;
            if (by <= 0) by = 1;        //dont allow a non-advancing step
            // With min 1, max 9 and by 2, the values tested are 1, 3, 5, 7 and 9. A match returns
            // that value, not its position in the scan.
            for (i = min; i <= max; i+=by) {
                String OptionText = RbtReflection.invokeStringMethod("getItemImage", x, new Object[]{new Integer(i)}, new Class[]{Integer.TYPE});
                if (RbtDebug.DEBUG) RbtDebug.println("\tSpinner: value[" + OptionText + "]");
            
                //check if it matches our stored option
                if (sel.equals(OptionText)) {
                    //found it
                    bFound = true;
                    nSelected = i;
                    break;          //out of here
                }
            }
            
            //if didnt find one, error it
            if (i > max) {
                //couldnt find it
                RbtDebug.println("*** Spinner value not located???");
                // i only passes max when nothing matched, so unmatched text throws instead of
                // falling back to a default.
                throw new IndexOutOfBoundsException ("Spinner item not Found");
            }
        } else {
            //bracket on our stuff
            try {
                nSelected = Integer.parseInt(RecInfo.GetSelectedItems());
            } catch (Throwable xx) {
                nSelected = 0;
            }
        }
        return nSelected;
    }          //..
    
    public CompOpSpinner(CClassInfo CInfo, CClassInfo ParentCInfo)
    {
        super(CInfo, ParentCInfo);
    }
    
    //we use this to compute information about a component
    //from its Swing definition...e.g. BUttonModel stuff
    //we CAN and SHOULD call the base Compset thing to set normal stuff here
    public void UpdateRecInfo(CRecognitionInfo RecInfo)
    {
        boolean Valid = true;                  //bCanSelect
        
        super.UpdateRecInfo(RecInfo);
        
        Object x = cInfo.getProxyObject();
        //make sure we get the right text...
        
        //get the text
        int nSel = RbtReflection.invokeIntMethod("getCurrentItem", x);
        
        // When IsNull reports the image text missing, the index is stored as text and flag 32 is
        // cleared, so getItem later parses it back as a number.
        String subtext = RbtReflection.invokeStringMethod("getItemImage", x, new Object[]{new Integer(nSel)}, new Class[]{Integer.TYPE});
        if (!IsNull(subtext)) {
            RecInfo.SetSelectedItems(subtext);
        } else {
            RecInfo.SetSelectedItems(Integer.toString(nSel));
            Valid = false;
        }
        
        if (RbtDebug.DEBUG) RbtDebug.println("\tselected[" + RecInfo.GetSelectedItems() + "]");
        
        //note if valid...
        RecInfo.SetFlag(32, Valid);
        // Flag 16 is always cleared, and flag 4 takes the isEditable result.
        RecInfo.UnsetFlag(16);
        RecInfo.SetFlag(4,(RbtReflection.invokeBooleanMethod("isEditable", x)));
	}//..
    
    //this does the work for getting replay action
    public RbtReplayAction GetReplayAction(CRecognitionInfo rec,CReplayAction action, CSqaStatus status)
    {
        RbtReplayAction ReplayAction = null;
        
        if (cInfo != null) {
            //call the object to return what it thinks....
            if (!IsNull(rec.GetSelectedItems())) {
                Object proxy_obj = cInfo.getProxyObject();
                // When IsNull reports no selected text, no replay action is requested and failure
                // is set. An IndexOutOfBoundsException from getItem is not caught here.
                int nItem = getItem(rec, proxy_obj);
                ReplayAction = (RbtReplayAction)RbtReflection.invokeMethod("getReplayAction", proxy_obj, new Object[]{new Integer(nItem)}, new Class[]{Integer.TYPE});
            }
            if (ReplayAction != null) {
                status.SetStatus(CSqaStatus.SQA_SUCCESS);       //we found something
                return ReplayAction;
            }
        }
        status.SetStatus(CSqaStatus.SQA_FAILURE);                 //we didnt find anything
        return null;
    }
    
    //this will query an object for full size info
    public boolean GetObjectData(CRecognitionInfo rec, int GetDataAction, StringBuffer OutLine, int Depth, boolean Summary)
    {
        if (cInfo != null) {
            Object proxy_obj = cInfo.getProxyObject();
            
            //final text form
            if (Summary) {
                // Summary writes the image, a tab, then the selected text, with no line feed.
                OutLine.append(rec.RobotImage());
                OutLine.append("\t");
                OutLine.append(rec.GetSelectedItems());
                return true;
            } else {
                //overall text form
                int nSel = RbtReflection.invokeIntMethod("getCurrentItem", proxy_obj);
                int min = RbtReflection.invokeIntMethod("getMin", proxy_obj);
                int max = RbtReflection.invokeIntMethod("getMax", proxy_obj);
                int by  = RbtReflection.invokeIntMethod("getIncrementBy", proxy_obj);
                if (by <= 0) by = 1;              //dont allow a non-advancing step
                
                boolean bNumeric = RbtReflection.invokeBooleanMethod("isNumeric", proxy_obj);

                // Numeric spinners write "nSel\tmin\tmax\tby", for example "3\t0\t10\t1".
                if (!bNumeric) {
                    //generate
                    int i = 0;
                    Class[] cls = new Class[]{Integer.TYPE};
                    for (i = min; i <= max; i+=by) {
                        // A separator is added only when another value follows. With min 0, max 4
                        // and by 2 at Depth 0 the output is "a\r\nb\r\nc"; deeper levels use tabs.
                        OutLine.append((RbtReflection.invokeStringMethod("getItemImage", proxy_obj, new Object[]{new Integer(i)}, cls) + (i + by <= max ? (Depth == 0 ? "\r\n" : "\t"): "")));
                        
                    }
                } else {
                    OutLine.append(nSel + "\t" + min + "\t" + max + "\t" + by);
                }
                return true;
            }
        } else {
            //error in identifying the selection
            return false;
        }
    }
    
    //this is what happens to c/v stuff
    //so we must be able to set the state in the spinner
    //remember that commands are immediate, so this is not a CWB call
    //so we will call to Spinner to SetItem(i)
    public void SetObjectState(CRecognitionInfo rec)
    {
	    if (cInfo != null) {
	        Object x = cInfo.getProxyObject();
	        //first things first
            int nItem = getItem(rec, x);
            if (RbtDebug.DEBUG) RbtDebug.println("\tSet SPINNER State to [" + rec.GetSelectedItems() + "][" + nItem + "]");
            // When getItem throws, setCurrentItem is never reached.
            RbtReflection.invokeMethod("setCurrentItem", x, new Object[]{new Integer(nItem)}, new Class[]{Integer.TYPE});
	    }
	}
}
