package com.ss.android.socialbase.downloader.downloader;

/**
 * Dispatcher of download tasks, held by DownloadComponentManager.
 */
public interface TaskDispatcher {
}
