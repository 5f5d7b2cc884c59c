package com.ss.android.socialbase.downloader.downloader;

/**
 * What a ComponentProvider makes for the independent download process: its DownloadStore (see
 * DownloadHandlerFactoryImpl). DownloadComponentManager keeps a default one of its own.
 */
public interface ServiceFactory {
}
