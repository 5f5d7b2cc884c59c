package com.ss.android.socialbase.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One byte range of a download, written by its own thread.
 */
public class DownloadChunk implements Parcelable {

    private final int downloadId;
    private final int chunkIndex;
    private final long startOffset;
    /**
     * Written by the chunk's own thread and read by others, for example getTotalCurBytes, without
     * a lock.
     */
    private volatile long currentOffset;
    private List<DownloadChunk> subChunks;

    public DownloadChunk(int downloadId, int chunkIndex, long startOffset) {
        this.downloadId = downloadId;
        this.chunkIndex = chunkIndex;
        this.startOffset = startOffset;
        // A new chunk has written nothing yet, so its current offset equals its start.
        this.currentOffset = startOffset;
    }

    /**
     * The read order must match writeToParcel: id, index, start, current. Sub-chunks are not
     * parceled, so a chunk that crossed a binder is never split.
     */
    private DownloadChunk(Parcel in) {
        downloadId = in.readInt();
        chunkIndex = in.readInt();
        startOffset = in.readLong();
        currentOffset = in.readLong();
    }

    public static final Creator<DownloadChunk> CREATOR = new Creator<DownloadChunk>() {
        @Override
        public DownloadChunk createFromParcel(Parcel in) {
            return new DownloadChunk(in);
        }

        @Override
        public DownloadChunk[] newArray(int size) {
            return new DownloadChunk[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor.
        dest.writeInt(downloadId);
        dest.writeInt(chunkIndex);
        dest.writeLong(startOffset);
        dest.writeLong(currentOffset);
    }

    public int getDownloadId() {
        return downloadId;
    }

    public int getChunkIndex() {
        return chunkIndex;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(long offset) {
        currentOffset = offset;
    }

    /**
     * A chunk counts as split once sub-chunks are set on it.
     */
    public boolean isSplit() {
        // A set but empty list counts as not split.
        return subChunks != null && !subChunks.isEmpty();
    }

    public List<DownloadChunk> getSubChunks() {
        return subChunks;
    }

    public void setSubChunks(List<DownloadChunk> subChunks) {
        this.subChunks = subChunks;
    }
}
