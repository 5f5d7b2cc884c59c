package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.segment.DownloadSegment;

import java.util.List;
import java.util.Map;

/**
 * Cache of download infos, their chunks and segment maps, keyed by download id, as
 * InMemoryDownloadStore keeps it.
 */
public interface DownloadCache {
    /**
     * Every method here is keyed by download id, except the lookups by url or name.
     */
    DownloadInfo markStarted(int downloadId);

    DownloadInfo getDownloadInfo(int downloadId);

    List<DownloadInfo> getDownloadInfosByUrl(String url);

    /**
     * The string is a name, not a url; lookups by url go through getDownloadInfosByUrl.
     */
    List<DownloadInfo> getFinishedDownloadInfos(String name);

    List<DownloadInfo> getCompletedInfos(String name);

    List<DownloadInfo> getIncompleteDownloadInfos(String name);

    List<DownloadInfo> getAllDownloadInfos();

    List<DownloadChunk> getChunks(int downloadId);

    void removeChunks(int downloadId);

    void addChunk(DownloadChunk chunk);

    void updateChunkOffset(int downloadId, int id, long offset);

    /**
     * The sub-chunk index comes first and the chunk id second, which is the reverse of what a
     * reader might expect from updateChunkOffset.
     */
    void updateSubChunkOffset(int downloadId, int subId, int chunkId, long offset);

    DownloadInfo setErrorCode(int downloadId, int errorCode);

    boolean putDownloadInfo(DownloadInfo info);

    boolean removeDownloadInfo(int downloadId);

    boolean removeDownload(int downloadId);

    void clearAll();

    boolean isPersistent();

    boolean isAsyncSaveEnabled();

    /**
     * Sets the total size, the etag and the file name of one download in a single call.
     */
    DownloadInfo updateDownloadMeta(int downloadId, long totalBytes, String etag, String fileName);

    /**
     * The transitions that keep progress take the bytes done so far; waiting, queued and stopped
     * take none.
     */
    DownloadInfo markDownloadInterrupted(int downloadId, long currentBytes);

    DownloadInfo markDownloadError(int downloadId, long currentBytes);

    DownloadInfo markDownloadWaiting(int downloadId);

    DownloadInfo markDownloadCompleted(int downloadId, long currentBytes);

    DownloadInfo markDownloadPaused(int downloadId, long currentBytes);

    DownloadInfo markDownloadQueued(int downloadId);

    DownloadInfo markDownloadStopped(int downloadId);

    void saveDownloadInfo(DownloadInfo info);

    void replaceChunks(int downloadId, List<DownloadChunk> newChunks);

    List<DownloadSegment> getSegments(int downloadId);

    /**
     * The segment map is keyed by a long and sits beside the list that getSegments returns.
     */
    Map<Long, DownloadSegment> getSegmentMap(int downloadId);

    boolean putSegmentMap(int downloadId, Map<Long, DownloadSegment> segmentMap);

    void removeSegments(int downloadId);

    void onChunkStatusChanged(int downloadId, int chunkId, int fromStatus, int toStatus);

    void onChunkUpdated(DownloadChunk chunk);

    void onChunksLoaded(int downloadId, List<DownloadChunk> chunks);
}
