// Stand-in for KL Group JClass jclass.bwt.JCGroupBox (JClass cannot be had): a container that
// groups controls; its children keep the bounds they are given.
package jclass.bwt;

import java.awt.Container;

public class JCGroupBox extends Container {
}
