package com.ss.android.socialbase.downloader.downloader;

/**
 * Factory of the download services, made by DownloadComponentManager or by a ComponentProvider.
 */
public interface ServiceFactory {
}
