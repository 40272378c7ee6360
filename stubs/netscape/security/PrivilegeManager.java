// Stand-in for Netscape's netscape.security.PrivilegeManager (Netscape's JVM cannot be had):
// outside the browser nothing is forbidden, so every privilege asked for is granted.
package netscape.security;

public class PrivilegeManager {
	public static void enablePrivilege(String target) {
	}
}
