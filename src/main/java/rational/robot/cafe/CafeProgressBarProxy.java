/*
 * Progress bar proxy that adds no members; all behaviour is inherited from AwtBaseProxy.
 */
package rational.robot.cafe;

import rational.robot.awt.AwtBaseProxy;

public class CafeProgressBarProxy extends AwtBaseProxy
{
}
