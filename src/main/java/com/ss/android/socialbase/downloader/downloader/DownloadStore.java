/*
 * Declares the persistence contract for download records and extends ServiceFactory. Whole
 * DownloadInfo records are created, saved, updated, looked up and removed by int id, or listed by
 * a string such as a name, directory, URL or group. A second set of calls handles each download's
 * DownloadChunk entries, one chunk at a time or as whole lists. DownloadSegment data is read
 * either as a list or as a map keyed by Long. isDatabaseOpen, hasInfo and hasInfos answer boolean
 * questions about the store's state.
 */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.segment.DownloadSegment;

import java.util.List;
import java.util.Map;

public interface DownloadStore extends ServiceFactory {
    boolean isDatabaseOpen();

    DownloadInfo getLatestInfo(int id);

    void clearAll();

    DownloadInfo findInfoBySize(int key, long size);

    DownloadInfo createInfo(int id, long totalSize, String url, String fileName);

    void removeInfoById(int id);

    void saveInfo(DownloadInfo info);

    boolean updateInfo(DownloadInfo info);

    boolean removeInfo(int id);

    DownloadInfo findInfo(int id, int index);

    DownloadInfo getInfoCopy(int id);

    DownloadInfo getInfoForSegment(int id, long position);

    List<DownloadInfo> getInfosByName(String name);

    List<DownloadInfo> getInfosByDirectory(String dir);

    List<DownloadInfo> getInfosByUrl(String url);

    List<DownloadInfo> getInfosByGroup(String group);

    DownloadInfo getInfoByPart(int id, long size);

    DownloadInfo getInfoBySizeAndId(int id, long position);

    DownloadInfo getInfoByKey(int id);

    DownloadInfo getInfoByStatus(int status);

    List<DownloadInfo> getAllInfos();

    boolean hasInfo(int id);

    boolean hasInfos();

    void deleteInfo(int id);

    /**
     * replaceSegments and saveSegments both take a complete chunk list for one download id.
     */
    void replaceSegments(int id, List<DownloadChunk> chunks);

    void saveSegment(DownloadChunk chunk);

    void deleteSegment(DownloadChunk chunk);

    void updateSegmentStatus(int id, int index, int status, int extra);

    void updateSegmentProgress(int id, int index, int extra, long progress);

    void updateChunkOffset(int id, int index, long offset);

    List<DownloadChunk> getSegmentList(int id);

    Map<Long, DownloadSegment> getSegmentMap(int id);

    List<DownloadSegment> getSegmentBlocks(int id);

    void saveSegments(int id, List<DownloadChunk> chunks);

    /**
     * Takes a map of the same Long-keyed shape that getSegmentMap returns, and reports the outcome
     * as a boolean.
     */
    boolean mergeChunks(int id, Map<Long, DownloadSegment> map);

    DownloadInfo getDownloadInfo(int id);
}
