/*
 * Records and replays actions on a list box whose proxy object is reached only by reflection.
 * UpdateRecInfo reads the checked or selected indices from the proxy and stores them in the
 * recognition info, as item text or as index numbers, together with flags. GetReplayAction and
 * SetObjectState read that info back: getIndices(Object, CRecognitionInfo) turns the stored text
 * into indices again. When flag 8192 is set, the info describes a scroll action instead. Those
 * calls then go to the list's horizontal or vertical scrollbar proxy, and no selection is read or
 * written.
 */
package rational.robot;

import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

/**
 * Class used to do operations on a list box object
 */
public class CompOpList extends CompOpBase
{
    // The point where the mouse went down, relative to the list; -1 when no point is set
    protected int PointX = -1;
    protected int PointY = -1;

    /**
     ** Constructor for this class

     ** @param compClassInfo : CClassInfo of the Component

     ** @param supClassInfo : CClassInfo of the parent of the Component

    */
    public CompOpList(CClassInfo compClassInfo, CClassInfo supClassInfo)
    {
        super(compClassInfo, supClassInfo);
    }

    /**
     * Sets the point where the mouse goes down, given in screen
     * coordinates; it is stored relative to the list.
     */
    public void setPoint(int x, int y)
    {
        PointX = x;
        PointY = y;
        // Only positive coordinates are translated, so the unset -1 and zero are stored as given.
        // Example: screen (150,220) with the list at (100,200) is stored as (50,20).
        if (PointX > 0 && PointY > 0)
        {
            Rectangle rect = ProxySupport.getScreenRectangle(cInfo.getProxyObject());
            // A missing rectangle, or one at the screen origin, leaves the point unchanged.
            if (rect != null && (rect.x > 0 || rect.y > 0))
            {
                PointX -= rect.x;
                PointY -= rect.y;
            }
        }
    }

    /**
     * Records the selected items (the checked items of a list with a checked
     * state, flag 128) by text, or by index when an item has no text.
     */
    public void UpdateRecInfo(CRecognitionInfo iInfo)
    {
        final Object oComp = cInfo.getProxyObject();
        boolean bByName = false;

        // The base class fills the general info first. For a scroll action the method returns
        // after that, so no selection or list flags are recorded.
        super.UpdateRecInfo(iInfo);
        if (iInfo.GetFlag(8192))
        {
            if (RbtDebug.DEBUG)
            {
                RbtDebug.println("\tList scroll value[" + iInfo.GetValue() + "]");
            }
            return;
        }

        // A null from the proxy becomes an empty array in getIndices, so the loop below copes with
        // no selection.
        boolean bChecked = RbtReflection.invokeBooleanMethod("hasCheckedState", oComp);
        int[] anItems = getIndices(oComp, bChecked ? "getCheckedIndices" : "getSelectedIndices");

        iInfo.SetFlag(16, RbtReflection.invokeBooleanMethod("getAllowsMultipleSelections", oComp));
        iInfo.SetFlag(128, bChecked);

        StringBuffer lsbSelected = new StringBuffer();
        // Example: indices {2,5}, where item 2 shows "Red" and item 5 has no text. The result is
        // "Red;5" with bByName true, because at least one item had text.
        for (int n = 0; n < anItems.length; n++)
        {
            if (n > 0)
            {
                lsbSelected.append(";");
            }
            String lsItem = getText(oComp, anItems[n]);
            if (!IsNull(lsItem))
            {
                lsbSelected.append(lsItem);
                bByName = true;
            }
            else
            {
                lsbSelected.append(Integer.toString(anItems[n]));
            }
        }
        if (anItems.length == 0)
        {
            // No selection: use names if the first item has text, otherwise use indices
            bByName = !IsNull(getText(oComp, 0));
        }
        iInfo.SetSelectedItems(lsbSelected.toString());
        // The value field holds the number of items, and the selected index is the first recorded
        // index, or -1 when there is none.
        iInfo.SetSelectedIndex(anItems.length > 0 ? anItems[0] : -1);
        iInfo.SetValue(anItems.length);
        iInfo.SetFlag(32, bByName);

        if (RbtDebug.DEBUG)
        {
            RbtDebug.println("\tlist select[" + iInfo.GetSelectedItems() + "] byName[" + bByName + "]");
        }
    }

    public void ConsumeScrollAction(CRecognitionInfo iInfo)
    {
        // Mark this as a scroll bar action
        iInfo.SetFlag(8192);
        // Flag 8192 must be set before UpdateRecInfo runs, so that it takes the early return for
        // scroll actions.
        ComputeRecInfoIndices(iInfo);
        UpdateRecInfo(iInfo);
    }

    public RbtReplayAction GetReplayAction(CRecognitionInfo iInfo, CReplayAction Action, CSqaStatus SqaStatus)
    {
        final Object oComp = cInfo.getProxyObject();
        Object oRplyAction = null;

        if (oComp != null)
        {
            if (iInfo.GetFlag(8192))
            {
                // The scrollbar proxy builds the action from the recorded scroll value.
                Object oScrollbar = getScrollbar(oComp, iInfo);
                if (oScrollbar != null)
                {
                    oRplyAction = RbtReflection.invokeMethod("getReplayAction", oScrollbar,
                        new Object[] { new Integer(iInfo.GetValue()) }, new Class[] { Integer.TYPE });
                }
            }
            else
            {
                // This can throw a RuntimeException when a recorded item text no longer matches
                // any item.
                int[] anSelection = getIndices(oComp, iInfo);
                // The order matches the proxy's getReplayAction(indices, uncheck, extend, check):
                // nothing to uncheck, extend from flag 16 (multiple selection) and check from flag
                // 128.
                Object aParms[] = new Object[] { anSelection, new int[0],
                    new Boolean(iInfo.GetFlag(16)), new Boolean(iInfo.GetFlag(128)) };
                Class aParmTyps[] = new Class[] { anSelection.getClass(), anSelection.getClass(),
                    Boolean.TYPE, Boolean.TYPE };
                oRplyAction = RbtReflection.invokeMethod("getReplayAction", oComp, aParms, aParmTyps);
            }
        }

        // The status is success only when the proxy returned an action; the cast expects the proxy
        // to return an RbtReplayAction.
        if (oRplyAction != null)
        {
            SqaStatus.SetStatus(CSqaStatus.SQA_SUCCESS);
            return (RbtReplayAction) oRplyAction;
        }
        SqaStatus.SetStatus(CSqaStatus.SQA_FAILURE);
        return null;
    }

    /**
     * The start point of the replay action for the recorded items; the
     * centre of the list when the proxy gives no replay action
     */
    public void PointToClick(CRecognitionInfo iInfo, Point pt, CSqaStatus SqaStatus)
    {
        super.PointToClick(iInfo, pt, SqaStatus);
        // A throwaway status is passed, so a failed lookup leaves the caller's status as the base
        // class set it.
        RbtReplayAction oAction = GetReplayAction(iInfo, null, new CSqaStatus());
        if (oAction != null && oAction.getStartPoint() != null)
        {
            pt.setLocation(oAction.getStartPoint());
        }
    }

    /**
     * Appends all items (type 1) or the selected items (type 1099); in a
     * window's data, the list's image and its selection.
     */
    public boolean GetObjectData(CRecognitionInfo recInfo, int nObjDataType, StringBuffer sbObjectData, int nLevel, boolean rich)
    {
        final Object oComp = cInfo.getProxyObject();
        if (oComp == null)
        {
            return false;
        }

        // Rich data is the image, a tab, then the recorded selection string; the proxy is not
        // read.
        if (rich)
        {
            sbObjectData.append(recInfo.RobotImage());
            sbObjectData.append("\t");
            sbObjectData.append(recInfo.GetSelectedItems());
            return true;
        }

        if (nObjDataType == 1099)
        {
            // The checked-or-selected choice is the same one UpdateRecInfo makes.
            int[] anSelected = getIndices(oComp, RbtReflection.invokeBooleanMethod("hasCheckedState", oComp) ? "getCheckedIndices" : "getSelectedIndices");
            AppendItemText(recInfo, sbObjectData, oComp, nLevel, anSelected.length, anSelected);
        }
        else
        {
            int nCount = RbtReflection.invokeIntMethod("getItemCount", oComp);
            // For all items, the count is passed with an empty index array.
            AppendItemText(recInfo, sbObjectData, oComp, nLevel, nCount, new int[0]);
        }
        return true;
    }

    public void TextForIndex(CRecognitionInfo iInfo)
    {
        final Object oComp = cInfo.getProxyObject();
        // Here the value holds an item index. An index outside 0 to count-1 leaves the info
        // unchanged.
        int nIndex = iInfo.GetValue();

        if (nIndex >= 0 && nIndex < RbtReflection.invokeIntMethod("getItemCount", oComp))
        {
            String lsItem = getText(oComp, nIndex);
            // Item text is used when present, else the index as text; flag 32 records which.
            iInfo.SetSelectedItems(IsNull(lsItem) ? Integer.toString(nIndex) : lsItem);
            iInfo.SetFlag(32, !IsNull(lsItem));
        }
    }

    public void SetObjectState(CRecognitionInfo iInfo)
    {
        Object oComp = cInfo.getProxyObject();

        if (oComp == null)
        {
            return;
        }

        if (iInfo.GetFlag(8192))
        {
            // For a scroll action the scrollbar's value is set directly instead of replaying a
            // mouse action.
            Object oScrollbar = getScrollbar(oComp, iInfo);
            if (oScrollbar != null)
            {
                RbtReflection.invokeMethod("setValue", oScrollbar,
                    new Object[] { new Integer(iInfo.GetValue()) }, new Class[] { Integer.TYPE });
            }
        }
        else if (!IsNull(iInfo.GetSelectedItems()))
        {
            // Flag 64 chooses between selecting and deselecting the recorded items.
            boolean bSelect = iInfo.GetFlag(64);
            int[] anSelection = getIndices(oComp, iInfo);
            Object aParms[] = new Object[] { anSelection };
            Class aParmTyps[] = new Class[] { anSelection.getClass() };

            if (RbtDebug.DEBUG)
            {
                RbtDebug.println("\tselected[" + iInfo.GetSelectedItems() + "] Select[" + bSelect + "] Check[" + iInfo.GetFlag(128) + "]");
            }

            // Checked indices are used only when the item was recorded as checked and the proxy
            // still reports a checked state; otherwise the selection is changed.
            if (iInfo.GetFlag(128) && RbtReflection.invokeBooleanMethod("hasCheckedState", oComp))
            {
                RbtReflection.invokeMethod(bSelect ? "setCheckedIndices" : "clearCheckedIndices", oComp, aParms, aParmTyps);
            }
            else if (bSelect)
            {
                // A single selection list replaces its selection, a multiple one adds to it
                if (!RbtReflection.invokeBooleanMethod("getAllowsMultipleSelections", oComp))
                {
                    RbtReflection.invokeMethod("clearSelectedIndices", oComp);
                }
                RbtReflection.invokeMethod("setSelectedIndices", oComp, aParms, aParmTyps);
            }
            else
            {
                // Deselecting removes only the recorded indices and keeps the rest of the
                // selection.
                RbtReflection.invokeMethod("clearSelectedIndices", oComp, aParms, aParmTyps);
            }
        }
    }

    protected String getText(Object oComp, int nIndex)
    {
        return RbtReflection.invokeStringMethod("getItemImage", oComp,
            new Object[] { new Integer(nIndex) }, new Class[] { Integer.TYPE });
    }

    private Object getScrollbar(Object oComp, CRecognitionInfo iInfo)
    {
        // Flag 8 picks the horizontal scrollbar. The scrollbar component is mapped to its own
        // proxy, and null means the list has no such scrollbar.
        Object oScrollbar = RbtReflection.invokeMethod(iInfo.GetFlag(8) ? "getHorizontalScrollbar" : "getVerticalScrollbar", oComp);
        if (oScrollbar == null)
        {
            return null;
        }
        return JavaClassMapper.GetCompInfo(oScrollbar).getProxyObject();
    }

    private int[] getIndices(Object oComp, String szMethod)
    {
        Object oRet = RbtReflection.invokeMethod(szMethod, oComp);
        // The cast expects the proxy method to return an int array.
        return (oRet != null) ? (int[]) oRet : new int[0];
    }

    /**
     * The indices of the recorded items, by text (flag 32) or by index
     */
    private int[] getIndices(Object oComp, CRecognitionInfo iInfo)
    {
        // Example: "Red;Blue" with flag 32 set becomes the indices that getItem finds for "Red"
        // and "Blue"; "2;5" without flag 32 becomes {2,5}.
        String[] lasSelData = CRecognitionInfo.SplitSelected(iInfo.GetSelectedItems(), ";");
        int[] anSelection = new int[lasSelData.length];

        for (int i = 0; i < lasSelData.length; i++)
        {
            if (iInfo.GetFlag(32))
            {
                anSelection[i] = RbtReflection.invokeIntMethod("getItem", oComp,
                    new Object[] { lasSelData[i] }, new Class[] { String.class });
                if (anSelection[i] < 0)
                {
                    throw new RuntimeException("Invalid list item: " + lasSelData[i]);
                }
            }
            else
            {
                // Non-numeric text makes parseInt throw NumberFormatException.
                anSelection[i] = Integer.parseInt(lasSelData[i]);
            }
        }
        return anSelection;
    }
}
