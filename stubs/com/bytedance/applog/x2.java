// Stand-in for an internal class of the ByteDance AppLog SDK (not served): the network check always passes.
package com.bytedance.applog;

import android.content.Context;

public class x2 {

    public static boolean do__4(Context context) {
        return true;
    }
}
