/*
 * A component walk that stops at the first component, in pre-order, whose proxy reports focus.
 * getClassInfo returns that component's info, or null if none was found. Because hidden containers
 * are skipped, focus inside them is never found.
 */
package rational.robot;

public class CLocateFocusObject extends AComponentSearch {
	CClassInfo theComp;

	public CLocateFocusObject() {
		super();
		theComp = null;
	}



	public int PreProcessComponent (Object pcomp, CClassInfo ClassInfo) {
		int rc = AComponentSearch.WALK_CONTINUE;

		if (ProxySupport.hasFocus(ClassInfo.getProxyObject())) {
			theComp = ClassInfo;
			rc = AComponentSearch.WALK_QUIT;
		}

		return rc;
	}



	public int PostProcessContainer (Object pparent, CClassInfo ClassInfo) {
		return AComponentSearch.WALK_CONTINUE;
	}



	protected CClassInfo getClassInfo () {
		return theComp;
	}

}
