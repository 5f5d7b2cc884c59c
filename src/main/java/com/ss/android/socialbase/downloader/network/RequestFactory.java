package com.ss.android.socialbase.downloader.network;

/**
 * Factory of download requests, set on a DownloadBuilder.
 */
public interface RequestFactory {
}
