// Stand-in for the closed Kuaishou content SDK (not served): main-thread running.
package com.kwad.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class UiThreadUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
