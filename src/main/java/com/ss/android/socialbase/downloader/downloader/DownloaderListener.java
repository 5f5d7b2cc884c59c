package com.ss.android.socialbase.downloader.downloader;

/**
 * The download listener handed to the downloader through DownloaderBuilder.setDownloadListener.
 */
public interface DownloaderListener {
}
