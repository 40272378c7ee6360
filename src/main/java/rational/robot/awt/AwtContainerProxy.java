/*
 * Exposes the children of an AWT container, or of another UI component through a reflective
 * getChild. On the MS JVM it also appends the frame's menu band as one extra, last child.
 * getChildCount computes the count and records both the count and whether a band was added.
 * getChild relies on that state and calls getChildCount itself on first use.
 */
package rational.robot.awt;

import java.awt.Container;

import rational.robot.JavaAppRootSupport;
import rational.robot.JavaNative;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.RbtReflection;

/**
 * The Proxy for all AWT Simple containers
 */
public class AwtContainerProxy extends AwtBaseProxy implements IRbtContainer, IRbtBase {

    /**
     * -1 means not yet counted; every getChildCount call overwrites it, and getChild uses it as
     * the upper bound for indexes.
     */
    private int nChildCount = -1;
    /**
     * Set when getChildCount finds a menu band, and tells getChild that the last index is the band
     * rather than a component.
     */
    private boolean bAddMenuBar = false;


    //////////////////////////////////////////////////////////////////////////////////////////
    // Define methods of interface IRbtContainer
    //////////////////////////////////////////////////////////////////////////////////////////
    public Object getChild(int nIndex) {
        try {
            if ( nChildCount < 0 )
                nChildCount = getChildCount();

            // An index at or past the count gives null. A negative index reaches getComponent, and
            // the exception it raises is caught and also gives null.
            if ( nIndex >= nChildCount )
                return null;
            else if (theObject instanceof Container) {
                // Example: a frame with 3 components and a band reports 4, so indexes 0 to 2
                // return components and index 3 returns the band. The count is recomputed for this
                // band check.
                if ( false==bAddMenuBar || nIndex < (nChildCount-1) )
                    return ((Container) theObject).getComponent(nIndex);
                else if ( nIndex == (getChildCount()-1) && true==JavaNative.get().IsMSJVM()) {
                    //// the menu band is reported as the last child
                    Object args  [] = new Object [] { theObject };
                    Class  params[] = new Class  [] { RbtReflection.loadClass ("java.lang.Object") };
                    Object obj;

                    // The band is looked up through MSMenuSupport first and then MSWindowMonitor,
                    // the same order getChildCount uses; if both return null, the method ends with
                    // null.
                    obj = RbtReflection.invokeStaticMethod ("getUIBandFromAwtFrame", 
                                                             RbtReflection.loadClass ("java.awt.MSMenuSupport"), 
                                                             args, 
                                                             params);
                    if ( obj != null )
                        return  obj;

                    obj = RbtReflection.invokeStaticMethod ("getUIBandFromAwtFrame",
                                                             RbtReflection.loadClass ("com.ms.awt.MSWindowMonitor"),
                                                             args,
                                                             params);
                    if ( obj != null )
                        return  obj;
                }
            }
            else {
                Class  params[] = new Class[] { int.class };
                Object args  [] = new Object[] { new Integer (nIndex) };
                return RbtReflection.invokeMethod("getChild", theObject, args, params);
            }
        } catch ( Exception ex ) {
            // Any exception during a lookup gives null instead of propagating.
            return  null;            
        }
        return null;
    }

    public int getChildCount() {
        int nSubCount = 0;
        boolean bMSJVM = JavaNative.get().IsMSJVM();

        // The count source is chosen in order. On the MS JVM, a non-Container UI component uses
        // reflective getChildCount; otherwise getComponentCount is used, then countComponents.
        // With none of these the count stays 0.
        if ( true==bMSJVM && (!(theObject instanceof Container)) &&
             JavaAppRootSupport.isUIComp(theObject) ) {
            // on the MS JVM, non-AWT UI components report their count through "getChildCount"
            nSubCount = RbtReflection.invokeIntMethod("getChildCount", theObject);
        } else if (RbtReflection.hasMethod("getComponentCount", theObject)) {
            nSubCount = RbtReflection.invokeIntMethod("getComponentCount", theObject);
        } else if (RbtReflection.hasMethod("countComponents", theObject)) {
            nSubCount = RbtReflection.invokeIntMethod("countComponents", theObject);
        }

        if (true==bMSJVM) {
            //// if there is a menu bar on this frame, then add the menu bar
            //// to children
            Object [] args   = new Object[] { theObject };
            Class  [] params = new Class [] {  RbtReflection.loadClass ("java.lang.Object") };
            Object    obj;

            obj = RbtReflection.invokeStaticMethod( "getUIBandFromAwtFrame",
                                                    RbtReflection.loadClass ("java.awt.MSMenuSupport"),
                                                    args,
                                                    params);
            // A band found by either lookup adds one to the count, so getChild can address it as
            // the last index.
            if ( obj != null ) {
                nSubCount ++;
                bAddMenuBar = true;
            } else {
                obj = RbtReflection.invokeStaticMethod( "getUIBandFromAwtFrame",
                                                        RbtReflection.loadClass( "com.ms.awt.MSWindowMonitor" ),
                                                        args,
                                                        params );
                if ( obj != null ) {
                    nSubCount ++;
                    bAddMenuBar = true;
                }
            }
        }
        // Caching the count lets later getChild calls skip counting; the cache holds the result of
        // the most recent call.
        nChildCount  = nSubCount;
        return nSubCount;
    }
}
