package com.ss.android.socialbase.downloader.downloader;

/**
 * Answers with a code for the time elapsed since the last result.
 */
public interface ResultCallback {
    /**
     * It is called with the elapsed time; the returned int is a code, not a count.
     */
    int onResult(long diffTime);
}
