package rational.robot.openapi;

/**
 * Interface for Robot containers.
 */
public abstract interface IRbtContainer
{
	/*
	 * Get a child proxy by index.
	 * 
	 * @param anIndex The child index.
	 * @return The child.
	 */
	abstract Object getChild(int anIndex);

	/*
	 * Get the count of child proxies.
	 * 
	 * @return The count.
	 */
	abstract int getChildCount();
}
