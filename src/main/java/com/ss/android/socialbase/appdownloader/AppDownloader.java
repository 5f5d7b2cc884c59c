package com.ss.android.socialbase.appdownloader;

import android.content.Context;

/**
 * Helpers of the app downloader.
 */
public class AppDownloader {

    /**
     * Dips to whole pixels, rounded to the nearest.
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds the value: 10 dp at density 2.75 gives 27.5 + 0.5,
        // which is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
