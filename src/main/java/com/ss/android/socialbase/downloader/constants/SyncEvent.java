package com.ss.android.socialbase.downloader.constants;

/**
 * Stages of restoring the stored downloads, sent to the IDownloadEvents listeners.
 */
public enum SyncEvent {
    /**
     * Only these two stages are defined; there is no failure stage.
     */
    SYNC_START,
    SYNC_SUCCESS
}
