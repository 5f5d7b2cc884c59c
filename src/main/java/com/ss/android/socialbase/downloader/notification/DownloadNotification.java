package com.ss.android.socialbase.downloader.notification;

/**
 * The notification shown for a download task.
 */
public class DownloadNotification {
}
