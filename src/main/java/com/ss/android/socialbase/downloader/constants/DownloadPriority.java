package com.ss.android.socialbase.downloader.constants;

/**
 * How a new task is queued behind running ones.
 */
public enum DownloadPriority {
    /**
     * This is the only constant, so every task gets this queueing.
     */
    ENQUEUE_NONE
}
