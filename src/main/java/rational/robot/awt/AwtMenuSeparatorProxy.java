package rational.robot.awt;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtMenuSeparator;
import rational.robot.openapi.RbtReplayAction;

/**
 * Separator proxy. It adds only the absence of a replay action to the base behaviour.
 */
public class AwtMenuSeparatorProxy extends AwtBaseProxy
                                  implements IRbtMenuSeparator, IRbtBase {
   /**
    * A menu separator has nothing to act on, so a null
    * replay action is returned.
    */
    public RbtReplayAction getReplayAction() {
        return null;
    }
}
