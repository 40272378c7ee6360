/*
 * Treats a split pane as a container with exactly one splitter. Its position is read and written
 * through getSplitterPosition and setSplitterPosition(int) by reflection.
 */
package rational.robot.oracle;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.IRbtSplitPane;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class OracleSplitPaneProxy extends OracleContainerProxy implements  IRbtBase, IRbtContainer, IRbtSplitPane {
    public int getSplitterCount() {
        return 1;
    }

    /**
     * index is ignored because there is only one splitter, so every index reads the same position.
     */
    public int getSplitterValue(int index) {
        return RbtReflection.invokeIntMethod("getSplitterPosition", theObject);
    }

    /**
     * index is ignored here as well; only value is passed on.
     */
    public void setSplitterValue(int index, int value) {
        Object[] params = new Object[] {new Integer(value)};
        Class[]  types = new Class[] { int.class };
        RbtReflection.invokeMethod("setSplitterPosition", theObject, params, types);
    }

    public boolean isHorizontal(int index) {
        return RbtReflection.invokeBooleanMethod("isHorizontal", theObject);
    }

    public RbtReplayAction getReplayAction(int index, int value) {
        return null;
    }
}
