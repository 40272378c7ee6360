// Stand-in for KL Group JClass jclass.bwt.BWTEnum (JClass cannot be had): the constants the
// proxies read, orientations and outliner folder states.
package jclass.bwt;

public interface BWTEnum {
	int HORIZONTAL = 0;
	int VERTICAL = 1;

	int FOLDER_CLOSED = 1;
	int FOLDER_OPEN_ALL = 3;
}
