package com.ss.android.socialbase.downloader.downloader;

/**
 * What a ComponentProvider returns from getHandle: the DownloadHandler of the independent process.
 */
public interface ServiceHandle {
}
