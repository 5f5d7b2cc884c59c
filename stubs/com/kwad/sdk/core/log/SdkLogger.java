// Stand-in for the closed Kuaishou content SDK (not served): the SDK's logger, over android.util.Log.
package com.kwad.sdk.core.log;

import android.util.Log;

public class SdkLogger {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
