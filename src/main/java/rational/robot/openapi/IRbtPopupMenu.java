package rational.robot.openapi;

/** 
 * Interface for a proxy-class for popupmenu objects. 
 */
public abstract interface IRbtPopupMenu extends IRbtContainer, IRbtBase
{
}
