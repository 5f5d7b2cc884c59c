package com.ss.android.socialbase.downloader.downloader;

/**
 * Factory of download tasks, held by DownloadComponentManager.
 */
public interface TaskFactory {
}
