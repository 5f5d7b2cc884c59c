package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.network.NetworkQuality;

/**
 * Chooses how many threads a download uses for the current network quality.
 */
public interface NetworkSpeedAdjuster {
    /**
     * The result replaces currentCount; returning currentCount keeps the count as it is.
     */
    int adjustThreadCount(int currentCount, NetworkQuality quality);
}
