/*
 * Presents a Swing split pane as a container of at most two children, its left and right
 * components, with a single splitter whose value is the divider location. Every splitter method
 * ignores the index it is given.
 */
package rational.robot.jfc;

import java.awt.Adjustable;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtSplitPane;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class JfcSplitPaneProxy
        extends JfcBaseProxy
        implements IRbtBase, IRbtContainer, IRbtSplitPane {
    public Object getChild(int index) {
        // Index 0 falls back to the right component when there is no left one, matching
        // getChildCount: with only a right component the count is 1 and index 0 returns that
        // component.
        if (index == 0) {
            Object child = RbtReflection.invokeMethod("getLeftComponent", theObject);
            if (child == null)
                child = RbtReflection.invokeMethod("getRightComponent", theObject);
            return child;
        } else if (index == 1) {
            return RbtReflection.invokeMethod("getRightComponent", theObject);
        } else {
            return null;
        }
    }

    public int getChildCount() {
        // Starts at 2 and subtracts one for each missing side, so an empty pane reports 0.
        int nChildCount = 2;
        Object rightChild = RbtReflection.invokeMethod("getRightComponent", theObject);
        if (rightChild == null)
            nChildCount--;
        Object leftChild = RbtReflection.invokeMethod("getLeftComponent", theObject);
        if (leftChild == null)
            nChildCount--;
        return nChildCount;
    }

    public int getSplitterCount() {
        return 1;
    }

    public int getSplitterValue(int index) {
        return RbtReflection.invokeIntMethod("getDividerLocation", theObject);
    }

    public void setSplitterValue(int index, int value) {
        Object[] args = new Object[1];
        Class[] params = new Class[1];
        args[0] = new Integer(value);
        params[0] = Integer.TYPE;
        // Moves the divider through setDividerLocation(int), with the value boxed and paired with
        // the int type.
        RbtReflection.invokeMethod("setDividerLocation", theObject, args, params);
    }

    /**
     * True only when getOrientation returns Adjustable.HORIZONTAL.
     */
    public boolean isHorizontal(int index) {
        int val = RbtReflection.invokeIntMethod("getOrientation", theObject);
        if (val != Adjustable.HORIZONTAL)
            return false;
        else
            return true;
    }

    /**
     * Always null; no replay action is offered for the splitter.
     */
    public RbtReplayAction getReplayAction(int index, int b) {
        return null;
    }
}
