package rational.robot.openapi;

/** 
 * Interface for a proxy-class for menu bars.
 */
public abstract interface IRbtMenuBar extends IRbtContainer, IRbtBase
{
}
