package com.ss.android.socialbase.downloader.downloader;

/**
 * Settings of the download service, kept by DownloadComponentManager for its callers.
 */
public interface ServiceSettings {
}
