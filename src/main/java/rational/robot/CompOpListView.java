/*
 * Records and replays user actions on a list view component, reached through a proxy object and
 * driven only by reflective calls. UpdateRecInfo writes the current selection into a
 * CRecognitionInfo as a ';'-separated string of item texts or indices, plus flags for
 * multi-selection, name-versus-index mode and a header. ConsumeScrollAction instead marks the
 * record as a scroll and reuses that same path. GetReplayAction and SetObjectState read the record
 * back, turning the selection string into indices through getIndices, or passing the scroll value
 * to the horizontal or vertical scrollbar's proxy. GetObjectData writes the grid of cell images as
 * tab- and CRLF-separated text.
 */
package rational.robot;

import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Class used to do operations on a list view object
 */
public class CompOpListView extends CompOpBase
{
    /**
     ** Constructor for this class

     ** @param compClassInfo : CClassInfo of the Component

     ** @param supClassInfo : CClassInfo of the parent of the Component

    */
    public CompOpListView(CClassInfo compClassInfo, CClassInfo supClassInfo)
    {
        // No list-specific state is kept here; every method reads its component afresh through the
        // inherited cInfo proxy.
        super(compClassInfo, supClassInfo);
   }

    /**
     * Fills iInfo from the live list. When flag 8192 is clear, each selected item adds its
     * getItemImage text, or its index when IsNull holds for that text, joined by ';'. For example,
     * selected indices {3,6} with no text give "3;6" and byName false, while texts "Red" and
     * "Blue" give "Red;Blue" and byName true. Flag 32 receives byName and flag 4 is cleared on
     * both paths.
     */
    public void UpdateRecInfo(CRecognitionInfo iInfo)
    {
        final String       cszAction = "getSelectedIndices";

        int    anSelectedItems[]     = null; 
        final Object oComp = cInfo.getProxyObject();
        boolean bByName = false;

        if (!iInfo.GetFlag(8192))
        {
            super.UpdateRecInfo(iInfo);

            StringBuffer lsbSelected = new StringBuffer();

            // A null result from the reflective call is treated as an empty selection, so the loop
            // below runs zero times.
            Object oRet = RbtReflection.invokeMethod(cszAction, oComp);
            if (oRet != null)
            {
                anSelectedItems = (int[]) oRet;
            }
            else
            {
                anSelectedItems= new int[0];
            }

            // Indicate if multiple
            iInfo.SetFlag(16,
             RbtReflection.invokeBooleanMethod("getAllowsMultipleSelections", oComp));

            // bFirst makes the separator go only between items, never before the first.
            boolean bFirst = true;
            int nItems = anSelectedItems.length;
            for (int n = 0; n < nItems; n++)
            {
                if (!bFirst)
                {
                    // Add separator to selection (result is 3;6...)
                    lsbSelected.append(";");
                }
                String lsItem = getText(oComp, anSelectedItems[n]);
                if (RbtDebug.DEBUG)
                {
                    RbtDebug.println("\tselected ["+lsItem+"]");
                }
                if (!IsNull(lsItem))
                {
                    lsbSelected.append(lsItem);
                    bByName = true;
                }
                else
                {
                    lsbSelected.append(Integer.toString(anSelectedItems[n]));
                }
                bFirst = false;
            }
            // No text was appended, so SetSelectedItems stores an empty string, which
            // SetObjectState later treats as nothing to apply.
            if (nItems == 0 )
            {
                // No selection: use names if the first item has text, otherwise use indices
                bByName = !IsNull( getText(oComp, 0) );
            }
            iInfo.SetSelectedItems(lsbSelected.toString());
            // The stored value is the number of selected items, not an index.
            iInfo.SetValue(nItems);

            // check if we have a list header
            boolean lbHasHeader = RbtReflection.invokeBooleanMethod("hasHeader", oComp);
            iInfo.SetFlag(8388608, lbHasHeader);

        }
        else   // Scroll bar action
        {
        if (RbtDebug.DEBUG)
        {
        RbtDebug.println("\tList scroll value[" + iInfo.GetValue() +"]");
        }
            // No selection data is gathered on this path; the value logged above is what
            // GetReplayAction and SetObjectState later hand to the scrollbar.
            super.UpdateRecInfo(iInfo);
        }

        if (RbtDebug.DEBUG)
        {
            RbtDebug.println("\tlistview select[" + iInfo.GetSelectedItems()    +
                 "] byName[" + bByName + "] nValue["+iInfo.GetValue() +"]");
        }
        // This runs after both branches, so a scroll record always gets byName false.
        iInfo.SetFlag(32, bByName);
        iInfo.UnsetFlag(4);   
    }

    /**
     * Asks the component, or one of its scrollbars, for a replay action through a reflective
     * getReplayAction call. SqaStatus is set to success only when a non-null action comes back,
     * and to failure for a missing proxy or a null result.
     */
    public RbtReplayAction GetReplayAction(CRecognitionInfo iInfo, CReplayAction Action, CSqaStatus SqaStatus)
    {
        final String cszAction = "getReplayAction";
        final Object oComp     = cInfo.getProxyObject();
        if (oComp == null)
        {
            SqaStatus.SetStatus(CSqaStatus.SQA_FAILURE);
            return null;
        }

        Object oRplyAction = null;
        String lsSelected  = null;
        // If we get here, then we have
        // - A list with a valid object reference
        // - So perform the action using the array of selected values
        // Get the selected action here - selected/nselected, expand/contract
        if (iInfo.GetFlag(8192))
        {
            Object oCompRef = null;

            // Flag 8 picks the horizontal scrollbar; when it is clear the vertical one is used.
            if (iInfo.GetFlag(8))
            {
                oCompRef = RbtReflection.invokeMethod("getHorizontalScrollbar", oComp);
            }
            else
            {
                oCompRef = RbtReflection.invokeMethod("getVerticalScrollbar", oComp);
            }

            // A list without the chosen scrollbar leaves oRplyAction null, which becomes
            // SQA_FAILURE below.
            if (oCompRef != null)
            {
                // Re-map the object
                CClassInfo compInfo = JavaClassMapper.GetCompInfo(oCompRef);
                // The recorded value is boxed and paired with Integer.TYPE so reflection finds
                // getReplayAction(int) on the scrollbar's own proxy from the re-mapping above.
                Object aParms[]   = new Object[] { new Integer(iInfo.GetValue()) };
                Class  aParmTyps[]= new Class[]  {Integer.TYPE};

                oRplyAction = RbtReflection.invokeMethod(cszAction, compInfo.getProxyObject(), aParms, aParmTyps);
            }
        }
        else   // Selection action
        {
            lsSelected  = iInfo.GetSelectedItems();

            // Splits the string back into the tokens UpdateRecInfo joined, e.g. "Red;Blue" into
            // two names or "3;6" into two indices.
            String[] lasSelData = CRecognitionInfo.SplitSelected(lsSelected,";"); 
            int[]  anSelection = null;

            boolean bSelect = iInfo.GetFlag(64);
            boolean bExpand = iInfo.GetFlag(128);
            boolean bByName = iInfo.GetFlag(32);
            if (RbtDebug.DEBUG)
            {
                RbtDebug.println("\tselected["+lsSelected+"] Select["+bSelect+"] Expand["+bExpand+"] byName[" + bByName+"]");
            }

            // Flag 32 decides whether tokens are looked up by item text or parsed as integers.
            anSelection = getIndices(oComp, lasSelData, bByName);            

            Object aParms[]   = new Object[] { anSelection        , new Boolean(bSelect)    , new Boolean(bExpand)    };
            // The runtime class int[] and the two primitive boolean types select the
            // getReplayAction(int[], boolean, boolean) overload.
            Class  aParmTyps[]= new Class[]  { anSelection.getClass(),         Boolean.TYPE,         Boolean.TYPE };

            oRplyAction = RbtReflection.invokeMethod(cszAction, oComp, aParms, aParmTyps);
        }

        if (oRplyAction != null)
        {
            SqaStatus.SetStatus(CSqaStatus.SQA_SUCCESS);
            return (RbtReplayAction)oRplyAction;
        }
        else
        {
            SqaStatus.SetStatus(CSqaStatus.SQA_FAILURE);
            return null;
        }
    }

    /**
     * Flag 8192 has to be set before UpdateRecInfo is called, because that flag is what sends it
     * down the scroll branch instead of reading the selection.
     */
    public void ConsumeScrollAction(CRecognitionInfo iInfo)
    {
        // Mark this as a scroll bar action
        iInfo.SetFlag(8192);

        // Find out which scroll bar and what value it needs
        ComputeRecInfoIndices(iInfo); 
        UpdateRecInfo(iInfo);
    }

    /**
     * Writes the cell grid into sbObjectData and returns false only when there is no proxy. Cells
     * in a row are joined by tabs and rows by CRLF. In rich mode the recInfo image comes first and
     * rows are indented. In plain mode a tab-separated row of column names comes first when
     * hasHeader is true.
     */
    public boolean GetObjectData(CRecognitionInfo recInfo, int nObjDataType, StringBuffer sbObjectData, int nLevel, boolean rich)
    {
        final Object oComp = cInfo.getProxyObject();
        if (oComp == null)
        {
            return false;
        }

        int nRows = 0;
        int nCols = 0;
        int nTabLevel = 0;
        if (rich)
        {
            sbObjectData.append(recInfo.RobotImage());
            sbObjectData.append("\r\n");
            nTabLevel++;
            // Along with the extra tab after each CRLF below, this gives the first row the same
            // double indent as the rows after it.
            sbObjectData.append( RobotLiterals.tabs(nTabLevel) );
        }

        nRows = RbtReflection.invokeIntMethod("getRowCount",oComp);
        nCols = RbtReflection.invokeIntMethod("getColumnCount",oComp);

        if (!rich)
        {
            // We need a header
        	// Does the list have a header?
        	boolean lbHasHeader = RbtReflection.invokeBooleanMethod("hasHeader", oComp);

            if (lbHasHeader)
            {
            	for (int i=0;i<nCols;i++)
            	{
            	sbObjectData.append(RbtReflection.invokeStringMethod("getColumnName",oComp,new Object[] {new Integer(i)},new Class[] {Integer.TYPE}));
            	// With nCols zero no header line is written and the cells start directly.
            	if (i == (nCols-1))
                {
                    sbObjectData.append("\r\n");
                }
	            else
	            {
	                sbObjectData.append("\t");
	            }
            	}
            }
        }

        for(int i=0; i<nRows; i++)
        {
            // Indent for each row
            if (rich)
            {
                sbObjectData.append( RobotLiterals.tabs(nTabLevel) );
            }

            for (int j=0; j<nCols; j++)
            {
                // Each cell comes from a reflective getCellImage(int, int) call and is turned into
                // text with toString.
                sbObjectData.append(RbtReflection.invokeMethod("getCellImage", 
                oComp, 
                new Object[] {new Integer(i),new Integer(j)},
                new Class[] {Integer.TYPE,Integer.TYPE}).toString());
                
                if (j != (nCols-1))
                {
                    sbObjectData.append("\t");
                }
            }

            // No CRLF follows the last row, so the text has no trailing line break; with zero rows
            // nothing is added after the optional header.
            if (i != (nRows-1))
            {
                sbObjectData.append("\r\n");
                if (rich)
                {
                    sbObjectData.append("\t");
                }
            }
        }
        return true;
    }
    
    /**
     * Maps split tokens to item indices. In name mode each token is compared with the getItemImage
     * text of every item up to getItemCount, and the first exact match wins; a token with no match
     * falls back to 0. For example, with items "Red","Blue","Red", the token "Red" gives 0 and
     * "Green" also gives 0. In index mode each token is parsed, so a non-numeric token throws
     * NumberFormatException. A null token array returns null.
     */
    private int[] getIndices(Object oComp, String[] lasSelData, boolean bByName)
    {
        int[] anSelection = null;

        if (lasSelData == null) return null;
        anSelection = new int[lasSelData.length];
        int nItemCount = RbtReflection.invokeIntMethod("getItemCount", oComp);

        // Build the indices from the input strings
        for (int i = 0; i < lasSelData.length; i++)
        {
            if(bByName)
            {
                // We are to search by name
                // Set default in case there isn't an exact match
                anSelection[i] = 0;
                String old = lasSelData[i];
                
                for (int count=0; count<nItemCount; count++)
                {
                    String current = getText(oComp, count );
                    // Found an exact match
                    if (old.equals(current))
                    {
                        anSelection[i] = count;
                        break;
                    }
                }
            }
            else
            {
                // Not by name, so parse the index values from the input
                anSelection[i]= Integer.parseInt(lasSelData[i]);
            }
        }
        return anSelection;
    }
    
    /**
     * Returns the live selection, or null when the reflective call yields null; concat treats that
     * null as an empty selection.
     */
    private int[] getSelectedIndices(Object oComp)
    {
        final String cszAction = "getSelectedIndices"; 
        Object oRet = RbtReflection.invokeMethod(cszAction, oComp);
        if (oRet != null)
        {
            return (int[]) oRet;
        }
        return null;
    }

    /**
     * Applies a record directly to the component. A scroll record sets the chosen scrollbar's
     * value. A selection record either adds the recorded items to the selection or clears just
     * those items. A missing proxy, a missing scrollbar or an empty selection string changes
     * nothing.
     */
    public void SetObjectState(CRecognitionInfo iInfo)
    {
        Object oComp = cInfo.getProxyObject();

        if (oComp == null)
        {
            return;
        }

        if (iInfo.GetFlag(8192))
        {
            Object oCompRef = null;

            // Extract the scroll data
            if (iInfo.GetFlag(8))
            {
                oCompRef = RbtReflection.invokeMethod("getHorizontalScrollbar", oComp);
            }
            else
            {
                oCompRef = RbtReflection.invokeMethod("getVerticalScrollbar", oComp);
            }


            if (oCompRef != null)
            {
                // Re-map the object
                CClassInfo clsInfo = JavaClassMapper.GetCompInfo(oCompRef);
                // setValue goes to the scrollbar's own proxy, found through the class mapper, not
                // to the list proxy.
                oCompRef = clsInfo.getProxyObject();

                Object aArgs[]= { new Integer(iInfo.GetValue()) };
                Class[] aParms = { Integer.TYPE };

                RbtReflection.invokeMethod("setValue", oCompRef, aArgs,aParms);
                return;
            }
        }
        else if (!"".equals(iInfo.GetSelectedItems()))
        {
            // Get the recognition data
            String lsSelected       = iInfo.GetSelectedItems();
            // Split the selection into its items
            String[]  lasSelData    = CRecognitionInfo.SplitSelected(lsSelected,";");

            boolean bMultiSelect = iInfo.GetFlag(16);
            boolean bSelect      = iInfo.GetFlag(64);
            boolean bExpand      = iInfo.GetFlag(128);
            boolean bByName      = iInfo.GetFlag(32);

            int[] anSelection    = null;

            if (RbtDebug.DEBUG)
            {
                RbtDebug.println("\tselected["+lsSelected+"] Multi["+bMultiSelect+"] Select["+bSelect+"] Expand["+bExpand+"] byName[" + bByName+"]");
            }

            // Multiple selection list: clear the current selection before selecting
            if (bMultiSelect && bSelect && !bExpand)
            {
                // This has to come before the getSelectedIndices read below: in this case the
                // previous selection read there is whatever remains after this call, while all
                // other select cases add the recorded indices to the current selection.
                RbtReflection.invokeMethod("clearSelectedIndices",  oComp);
            }

            // Build the selection array that tells us to Select/Expand
            if (bSelect)
            {
                int[] anPrevSel  = getSelectedIndices(oComp);
                int[] anIndicies = getIndices(oComp, lasSelData, bByName);
                // Previous indices come first, then the recorded ones, with duplicates kept. For
                // example, current {1} plus recorded "3;6" sends {1,3,6}.
                anSelection = concat(anPrevSel,anIndicies);

                Object aParms[]   = new Object[] { anSelection         };
                Class  aParmTyps[]= new Class[]  { anSelection.getClass()};

                RbtReflection.invokeMethod("setSelectedIndices",  oComp, aParms, aParmTyps);
            }
            else  // deselect items
            {
                anSelection = getIndices(oComp, lasSelData, bByName);

                Object aParms[]   = new Object[] { anSelection         };
                Class  aParmTyps[]= new Class[]  { anSelection.getClass()};
                // The same method name is called here with an int[] argument, which reflection
                // resolves as a separate overload from the no-argument call above.
                RbtReflection.invokeMethod("clearSelectedIndices",  oComp, aParms, aParmTyps);
                for (int n=0; n<anSelection.length; n++)
                {
                    RbtDebug.println("\tclear index["+anSelection[n]+"]");
                }
            }
         }
    }

    /**
     * Returns one input unchanged when the other is null, and an empty array when both are null.
     * Otherwise it builds a new array holding anPrevSel followed by anIndicies, e.g. {2} and {5,7}
     * give {2,5,7}.
     */
    private int[] concat(int[] anPrevSel, int[] anIndicies)
    {
        int[] anSelection = null;
        if (anPrevSel == null)
        {
            if (anIndicies == null)
            {
                return new int[0];
            }
            return anIndicies;
        }
        if (anIndicies == null)
        {
            return anPrevSel;
        }
        anSelection = new int[anPrevSel.length+anIndicies.length];
        for (int n=0; n<anPrevSel.length; n++)
        {
        	anSelection[n]=anPrevSel[n];
        }
        int n1 = anPrevSel.length;
        for (int n=0; n<anIndicies.length; n++)
        {
        	anSelection[n1+n]=anIndicies[n];
        }
        return anSelection;
    }

    /**
     * Item text comes from the component's getItemImage(int). Recording and name lookup both
     * compare this text, so a subclass that overrides it changes both together.
     */
    protected String getText(Object oComp, int nIndex)
    {
        return RbtReflection.invokeStringMethod(
                                            "getItemImage", 
                                            oComp, 
                                            new Object[] { new Integer(nIndex) }, 
                                            new Class[]  { Integer.TYPE}  );
    }
}
