// Stand-in for the Tencent TGPA SDK's logger (not served): writes to logcat.
package com.tencent.tgpa.simple.util;

import android.util.Log;

public class LogUtil {

    public static void info(String msg) {
        Log.i("TGPA", msg);
    }

    public static void error(String msg) {
        Log.e("TGPA", msg);
    }
}
