package com.ss.android.socialbase.downloader.downloader;

/**
 * A task's interceptor, kept with its DownloadTaskHolder.
 */
public interface ShortStrategyBase {
}
