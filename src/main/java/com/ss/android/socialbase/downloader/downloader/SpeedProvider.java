package com.ss.android.socialbase.downloader.downloader;

/**
 * Gives the speed limit for the numbers of connected and working chunks.
 */
public interface SpeedProvider {
    /**
     * The connected count comes first, then the count of chunks being processed.
     */
    long getSpeed(int connectedCount, int processingChunkCount);
}
