package com.ss.android.socialbase.downloader.downloader;

/**
 * Chooses the download strategy for a url and mime type.
 */
public interface StatsTracker {
    /**
     * The returned strategy number is whatever the implementation decides for this pair.
     */
    int getStrategy(String url, String mimeType);
}
