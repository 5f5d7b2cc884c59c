// Stand-in for the closed Kuaishou content SDK (not served): time formatting.
package com.kwad.sdk.utils;

import java.util.Locale;

public class TimeUtils {

    /** mm:ss, or h:mm:ss from one hour on. */
    public static String formatDuration(long durationMs) {
        long seconds = durationMs / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
