// Stand-in for an internal class of the ByteDance AppLog SDK (not served): the call before drawing does nothing.
package com.bytedance.applog;

public class import_ {

    public static void do__4() {
    }
}
