// Stand-in for Netscape's netscape.security.ForbiddenTargetException (Netscape's JVM cannot be had).
package netscape.security;

public class ForbiddenTargetException extends RuntimeException {
}
