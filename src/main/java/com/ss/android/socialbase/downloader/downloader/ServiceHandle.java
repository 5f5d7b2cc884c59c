package com.ss.android.socialbase.downloader.downloader;

/**
 * Handle of a download service, returned by ComponentProvider.getHandle.
 */
public interface ServiceHandle {
}
