// Stand-in for the Microsoft VM class com.ms.dll.Callback (the Microsoft VM cannot be had):
// the base of the objects native code calls back through their callback method.
package com.ms.dll;

public abstract class Callback {
}
