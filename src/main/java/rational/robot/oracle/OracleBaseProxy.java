/*
 * Shared base for the proxies in this package: it adds a programmatic name read from the target's
 * getName method by reflection, plus a null-or-empty string test.
 */
package rational.robot.oracle;

import rational.robot.awt.AwtBaseProxy;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.RbtReflection;

public class OracleBaseProxy extends AwtBaseProxy implements IRbtBase {

    public String getProgrammaticName(boolean forIdentification) {
        String name = RbtReflection.invokeStringMethod("getName", theObject);
        if (name != null) {
            // Trimming comes first, so a name of only spaces counts as empty; e.g. " _ok " becomes
            // "_ok" and is returned either way, while "ok" is returned only for identification.
            name = name.trim();
            // any non-empty name if forIdentification, otherwise at least 2 characters starting with '.' or '_'
            if (forIdentification && name.length() > 0
                    || name.length() > 1 && (name.charAt(0) == '.' || name.charAt(0) == '_')) {
                return name;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public boolean IsNull(String theString) {
        if (theString == null || theString.equals("")) {
            return true;
        } else {
            return false;
        }
    }

}
