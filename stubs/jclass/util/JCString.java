// Stand-in for KL Group JClass jclass.util.JCString (JClass cannot be had): a rich string,
// of which the proxies read the plain text.
package jclass.util;

public class JCString {
	private final String text;

	public JCString(String text) {
		this.text = text;
	}

	public String getString() {
		return text;
	}

	public String toString() {
		return text;
	}
}
