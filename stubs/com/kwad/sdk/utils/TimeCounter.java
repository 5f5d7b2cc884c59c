// Stand-in for the closed Kuaishou content SDK (not served): a stopwatch.
package com.kwad.sdk.utils;

import android.os.SystemClock;

public class TimeCounter {
    private long startTime;
    private long elapsed;
    private boolean running;

    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.elapsedRealtime();
        }
    }

    public void stop() {
        if (running) {
            elapsed += SystemClock.elapsedRealtime() - startTime;
            running = false;
        }
    }

    public void reset() {
        running = false;
        elapsed = 0;
    }

    public boolean isRunning() {
        return running;
    }

    public long getElapsedTime() {
        return running ? elapsed + SystemClock.elapsedRealtime() - startTime : elapsed;
    }
}
