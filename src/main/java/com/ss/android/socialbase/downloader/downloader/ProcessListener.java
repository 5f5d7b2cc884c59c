package com.ss.android.socialbase.downloader.downloader;

/**
 * Listener of the download processes, taken from the component config.
 */
public interface ProcessListener {
}
