/*
 * Walks a component tree depth-first in pre-order through each component's proxy. Subclasses
 * decide what to do at each component in PreProcessComponent and after a container's children in
 * PostProcessContainer, steering the walk with the three WALK codes. Components without a proxy
 * are skipped, and containers that are not showing are skipped together with their whole subtree.
 */
package rational.robot;

public abstract class AComponentSearch {
	public static final int WALK_CONTINUE = 0;
	public static final int WALK_ABANDON_CHILDREN = 1;
	public static final int WALK_QUIT = 2;

	/**
	 * Return WALK_CONTINUE to go on, WALK_ABANDON_CHILDREN to skip this node's children, or
	 * WALK_QUIT to end the whole walk.
	 */
	public abstract int PreProcessComponent (Object p, CClassInfo ClassInfo);
	public abstract int PostProcessContainer (Object p, CClassInfo ClassInfo);

	private int PrefixWalk(CClassInfo cnode, CClassInfo cparent) {
		int rc = WALK_CONTINUE;
		Object pProxy = cnode.getProxyObject();

		if (pProxy == null) {
			return WALK_CONTINUE;
		}

		boolean bContainer = ProxySupport.isContainer(pProxy);

		// Non-containers are visited whether showing or not; containers are visited only while
		// showing.
		if (!bContainer ||
				 ProxySupport.isShowing(pProxy)) {
			rc = PreProcessComponent (cnode.getComponent(), cnode);
			if (rc != WALK_CONTINUE) {
				// Abandoning children becomes CONTINUE, so siblings are still walked; any other
				// code, such as QUIT, passes up unchanged.
				return rc == WALK_ABANDON_CHILDREN ? WALK_CONTINUE : rc;
			} else {
				if (bContainer) {

					// loop through children...,
					//
					int childcount = ProxySupport.getChildCount(pProxy);

					int idx = 0;

					Object pLastChild = null;

					Object computedOwnerComp = cnode.getComponent();
					Object pParent = null;
					if (cparent != null) {
						pParent = cparent.getComponent();
					}

					// These guards stop loops in odd trees. The loop ends on a null child, the
					// same child twice in a row, a child equal to this node or its parent, or an
					// index past childcount+20. For example, with childcount 3 it ends by idx 24
					// at the latest.
					while(true) {
						Object pChild = ProxySupport.getChild(pProxy, idx);

						if (pChild == null) break;
						if (pChild == pLastChild) break;
						if (pChild == computedOwnerComp) break;
						if (pChild == pParent) break;
						if (idx > (childcount+20)) break;

						pLastChild = pChild;
						rc = PrefixWalk(JavaClassMapper.GetCompInfo(pChild), cnode);
						// Children only return CONTINUE or a stopping code, so a non-CONTINUE
						// value ends the sibling loop and skips PostProcessContainer.
						if (rc != WALK_CONTINUE) {
							break;
						}

						idx++;
					}

					if (rc == WALK_CONTINUE) {
						rc = PostProcessContainer (cnode.getComponent(), cnode);
					}

					if (rc == WALK_ABANDON_CHILDREN) {
						rc = WALK_CONTINUE;							 // abandon children means print, don't drill
					}

				}
			}
		}
		return rc;
	}



	public void ComponentSearch (CClassInfo pCfo) {

		if (pCfo != null) {

			PrefixWalk(pCfo, null);
		}

	}

}
