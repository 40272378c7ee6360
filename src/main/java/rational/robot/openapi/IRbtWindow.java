package rational.robot.openapi;

/**
 * Interface for a proxy-class for Window objects.
 * 
 * @keywords interface. Window.
 */
public abstract interface IRbtWindow extends IRbtPanel, IRbtContainer, IRbtBase
{
	/**
	 * Return the caption of the Window.
	 */
	abstract String getCaption();

	/**
	 * Is the Window a framed window.
	 */
	abstract boolean isFramedWindow();
}
