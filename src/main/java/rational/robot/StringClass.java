/*
 * Mutable holder for a single String, used through the public field or get and set; the
 * no-argument constructor starts it at null.
 */
package rational.robot;

public class StringClass 
{
        public String value;

        public String get()
        {
            return value;
        }

        public void set(String newValue)
        {
            value = newValue;
        }

        public StringClass()
        {
            value = null;
        }

        public StringClass(String initialValue)
        {
            value = initialValue;
        }
}
