package rational.robot.marimba;

import rational.robot.awt.AwtContainerProxy;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.RbtReflection;

public class BongoPlayerProxy extends AwtContainerProxy implements IRbtContainer, IRbtBase {

    /**
     * Get child at index. Only index value of 0 makes sense here.
     */
    public Object getChild(int nIndex) {
        if (nIndex == 0) {
            // A player exposes exactly one child, its presentation. Any other index gives null,
            // matching a count of 1.
            return RbtReflection.invokeMethod("getPresentation", theObject);
        }
        return null;
    }

    /**
     * Get number of children in this player object
     */
    public int getChildCount() {
        return 1;
    }
}
