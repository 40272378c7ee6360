package rational.robot.cafe;

import java.net.URL;

import rational.robot.awt.AwtBaseProxy;
import rational.robot.openapi.IRbtButton;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class CafeButtonProxy extends AwtBaseProxy implements IRbtButton {
    /**
     * A button is either pushed(down) or not pushed (up).
     */
    public int getState() {
        // The pushed state is never read, so every button reports indeterminate.
        return IRbtButton.STATE_INDETERMINATE;
    }

    /**
     * Not a check box or a radio button hence it can not be checked.
     */
    public boolean hasState(){
        return false;
    }

	/**
	 * get the label for the button
	 *
	 */
	public String getLabel() {
		String msg = null;
        msg = RbtReflection.invokeStringMethod("getText",theObject);

        //  if no label, fall back to the URL reference or the arrow direction
        if (msg == null || msg.length() == 0) {
			// getURL, getImageURL and getDirection are tried in that order. The first method
			// present decides, even when it yields no label.
			if (RbtReflection.hasMethod("getURL", theObject)) {
				// Only the URL's reference part from getRef is used, so a URL without one leaves
				// the label null.
				URL imu = (URL)RbtReflection.invokeMethod("getURL", theObject);
				if (imu != null)
					msg = RbtReflection.invokeStringMethod("getRef",imu);
			}
			else if (RbtReflection.hasMethod("getImageURL", theObject)) {
				URL imu = (URL)RbtReflection.invokeMethod("getImageURL", theObject);
				if (imu != null)
                    msg = RbtReflection.invokeStringMethod("getRef",imu);
			}
			else if (RbtReflection.hasMethod("getDirection", theObject)) {
				int direction = RbtReflection.invokeIntMethod("getDirection", theObject);
				// Directions are compared only when the reflective call succeeded. A value
				// matching none of the four fields leaves the label null.
				if (!RbtReflection.invokeExceptionRaised) {
					if (direction == RbtReflection.getIntField("DOWN", theObject))
						msg = "DOWN";
					else if (direction == RbtReflection.getIntField("UP", theObject))
						msg = "UP";
					else if (direction == RbtReflection.getIntField("LEFT", theObject))
						msg = "LEFT";
					else if (direction == RbtReflection.getIntField("RIGHT", theObject))
						msg = "RIGHT";
				}
			}
		}
        return msg;
	}

    /**
     * This method does nothing. Just returns the parameter passed.
     */
    public RbtReplayAction getReplayAction(RbtReplayAction ra) {
        return ra;
    }
}
