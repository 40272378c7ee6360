/*
 * Places a menu separator in the robot hierarchy. getParent uses the same invoker-aware climb as
 * the menu item proxy, and getRobotCommand decides from the invoker of the separator's parent
 * whether the robot uses its default handling or ignores the separator. No replay action is
 * offered.
 */
package rational.robot.jfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtMenuSeparator;
import rational.robot.openapi.RbtReflection;
import rational.robot.openapi.RbtReplayAction;

public class JfcMenuSeparatorProxy
        extends JfcBaseProxy
        implements IRbtMenuSeparator {

    /**
     * Matches obj's class or any superclass against the javax.swing and com.sun.java.swing names
     * for className; null gives false.
     */
    protected static boolean IsType(Object obj, String className) {
        String clsName;
        String baseName;
        Class cls;

        if (obj != null) {
            cls = obj.getClass();

            clsName = "com.sun.java.swing." + className;
            baseName = "javax.swing." + className;
            while (cls != null) {
                String nm = cls.getName();
                if (nm.equals(baseName) || nm.equals(clsName))
                    return true;
                cls = cls.getSuperclass();
            }
            return false;
        } else {
            return false;
        }
    }

    public Object getParent() {
        return getParent(theObject);
    }

    /**
     * When the parent's invoker is a JMenu or JMenuBar, that invoker is reported as the parent;
     * otherwise the raw parent is.
     */
    private Object getParent(Object comp) {
        Object parent = RbtReflection.invokeMethod("getParent", comp);
        Object invoker = RbtReflection.invokeMethod("getInvoker", parent);
        if (IsType(invoker, "JMenu") || IsType(invoker, "JMenuBar")) {
            return invoker;
        } else {
            return parent;
        }
    }

    /**
     * Only a separator whose parent was invoked by a JMenu or JMenuBar gets USE_DEFAULT; one in a
     * popup opened by another component, or under any other parent, gets JAVA_IGNORE.
     */
    public int getRobotCommand() {
        Object parent = RbtReflection.invokeMethod("getParent", theObject);
        parent = RbtReflection.invokeMethod("getInvoker", parent);

        if (IsType(parent, "JMenu") || IsType(parent, "JMenuBar")) {
            return IRbtBase.USE_DEFAULT;
        } else {
            return IRbtBase.JAVA_IGNORE;

        }
    }

    /**
     * Always null; separators produce no replay action.
     */
    public RbtReplayAction getReplayAction() {
        return null;
    }
}
