// Stand-in for the closed Kuaishou content SDK (not served): main-thread posting.
package com.kwad.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, Object token, long delayMs) {
        HANDLER.postAtTime(runnable, token, android.os.SystemClock.uptimeMillis() + delayMs);
    }

    public static void remove(Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }
}
