package rational.robot.openapi;

/**
 * Interface for a proxy-class for Menu objects.
 * 
 * @keywords interface. Menu.
 */
public abstract interface IRbtMenu extends IRbtMenuItem, IRbtContainer, IRbtBase
{
	/**
	 * Is the menu popup showing.
	 * 
	 * @keywords menu showing popup
	 */
	abstract boolean isPopupShowing();
}
