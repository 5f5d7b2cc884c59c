package com.ss.android.socialbase.downloader.downloader;

/**
 * Says in how many chunks a file of the given size is downloaded.
 */
public interface ChunkCntCalculator {
    /**
     * It is called with the whole file size and answers with a chunk count.
     */
    int calculateChunkCount(long total);
}
