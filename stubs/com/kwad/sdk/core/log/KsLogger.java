// Stand-in for the closed Kuaishou content SDK (not served): the SDK's logger, over android.util.Log.
package com.kwad.sdk.core.log;

import android.util.Log;

public class KsLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
