package com.ss.android.socialbase.downloader.downloader;

/**
 * Told the id of a task once DownloadTaskHolder.runTaskAsync has started it.
 */
public interface TaskResultCallback {
    /**
     * Receives the id of a task that has already been started.
     */
    void onTaskCreated(int taskId);
}
