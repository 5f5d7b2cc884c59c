package com.ss.android.socialbase.downloader.model;

/**
 * One byte range of a download, written by its own thread.
 */
public class DownloadChunk {

    private final int downloadId;
    private final int chunkIndex;
    private volatile long currentOffset;

    public DownloadChunk(int downloadId, int chunkIndex, long startOffset) {
        this.downloadId = downloadId;
        this.chunkIndex = chunkIndex;
        this.currentOffset = startOffset;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public int getChunkIndex() {
        return chunkIndex;
    }

    public void setCurrentOffset(long offset) {
        currentOffset = offset;
    }
}
