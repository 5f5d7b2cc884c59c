package com.ss.android.socialbase.downloader.model;

/**
 * The download a DownloadStatusListener is told about when it starts and ends.
 */
public interface DownloadItem {
}
