package com.ss.android.socialbase.downloader.constants;

/**
 * Status codes of a download as the store writes them: 1 queued, 2 started, 3 connected,
 * 4 downloading, 5 waiting, -1 failed, -2 paused, -3 completed, -4 canceled, -7 stopped.
 */
public class DownloadStatus {

    /**
     * Only -1 counts as failed.
     */
    public static boolean isFailedStatus(int status) {
        return status == -1;
    }

    /**
     * Any status that is not completed, canceled or failed.
     */
    public static boolean isIncompleteStatus(int status) {
        // Paused (-2), stopped (-7) and any unlisted code all count as incomplete.
        return status != -3 && status != -4 && !isFailedStatus(status);
    }
}
