// Stand-in for a KL Group JClass row vector (jclass.util.JCVector; JClass cannot be had): one row
// of a JCMultiColumnList, one cell (String or JCString) per column.
package jclass.util;

import java.util.Arrays;
import java.util.Vector;

public class JCVector extends Vector {
	public JCVector(Object[] cells) {
		super(Arrays.asList(cells));
	}

	public Object at(int index) {
		return index >= 0 && index < size() ? elementAt(index) : null;
	}
}
