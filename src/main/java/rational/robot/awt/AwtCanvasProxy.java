package rational.robot.awt;

import java.awt.Point;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtCanvas;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.RbtReplayAction;

/**
 * The Proxy for all AWT Canvas objects
 */
public class AwtCanvasProxy extends AwtContainerProxy implements IRbtCanvas, IRbtContainer, IRbtBase {
    //////////////////////////////////////////////////////////////////////////////////////////
    // Define default abstract methods of the base class
    //////////////////////////////////////////////////////////////////////////////////////////
    public RbtReplayAction getReplayAction(Object object, RbtReplayAction action) {
        // The action is returned unchanged, since a plain canvas has no areas to aim at.
        return action;
    }

    // By default, a regular canvas has no areas
    public int getAreaCount() {
        // With a count of zero, every area lookup below returns null. A subclass that has areas
        // must override these methods together.
        return 0;
    }

    public java.lang.String getAreaName(Object object) {
        return null;
    }

    public Object getAreaAtPoint(Point point) {
        return null;
    }

    public java.lang.String getAreaDescription(Object object) {
        return null;
    }

    public Object getArea(int index) {
        return null;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // Define methods of interface IRbtCanvas
    //////////////////////////////////////////////////////////////////////////////////////////
    public RbtReplayAction getReplayAction(RbtReplayAction action) {
        // The action is passed along unchanged.
        return action;
    }
}
