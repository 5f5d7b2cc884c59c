// Stand-in for the closed Kuaishou content SDK (not served): a runnable that swallows the wrapped task's exceptions.
package com.kwad.sdk.utils;

import android.util.Log;

public class SafeRunnable implements Runnable {
    private final Runnable runnable;

    public SafeRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Throwable t) {
            Log.w("SafeRunnable", t);
        }
    }
}
