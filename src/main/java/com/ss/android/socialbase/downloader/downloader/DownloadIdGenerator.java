package com.ss.android.socialbase.downloader.downloader;

/**
 * Derives a download id from two strings, such as a url and a save path.
 */
public interface DownloadIdGenerator {
    /**
     * An int cannot tell every pair of strings apart, so two different pairs may share an id.
     */
    int generateId(String left, String right);
}
