package com.ss.android.socialbase.downloader.downloader;

/**
 * Notifier of download-process changes, set through DownloadComponentManager.setProcessNotifier.
 */
public interface ProcessNotifier {
}
