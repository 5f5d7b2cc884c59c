package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.downloader.DownloadCache;
import com.ss.android.socialbase.downloader.downloader.DownloadStore;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.segment.DownloadSegment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The default store of DownloadComponentManager: the DownloadStore calls answered from an
 * InMemoryDownloadStore, so nothing outlives the process. Lookups that also name a size, a
 * position or an index find the info by its id.
 */
public class DownloadStoreImpl implements DownloadStore {

    /**
     * Every call goes to this one cache, so data lives only as long as this object.
     */
    private final DownloadCache cache = new InMemoryDownloadStore();

    /**
     * Called when a new process notifier is set; the in-memory cache does not depend on it, so
     * its downloads are kept as they are.
     */
    public void refresh() {
    }

    @Override
    public boolean isDatabaseOpen() {
        // This reports whether the cache persists, not a real database state.
        return cache.isPersistent();
    }

    @Override
    public DownloadInfo getLatestInfo(int id) {
        return cache.getDownloadInfo(id);
    }

    @Override
    public void clearAll() {
        cache.clearAll();
    }

    @Override
    public DownloadInfo findInfoBySize(int key, long size) {
        return cache.getDownloadInfo(key);
    }

    @Override
    public DownloadInfo createInfo(int id, long totalSize, String url, String fileName) {
        // Nothing is created here: an unknown id returns null. The total is always overwritten,
        // but a name already set is kept.
        DownloadInfo info = cache.getDownloadInfo(id);
        if (info != null) {
            info.setTotalBytes(totalSize);
            if (fileName != null && info.getName() == null) {
                info.setName(fileName);
            }
        }
        return info;
    }

    @Override
    public void removeInfoById(int id) {
        cache.removeDownload(id);
    }

    @Override
    public void saveInfo(DownloadInfo info) {
        cache.saveDownloadInfo(info);
    }

    @Override
    public boolean updateInfo(DownloadInfo info) {
        return cache.putDownloadInfo(info);
    }

    @Override
    public boolean removeInfo(int id) {
        return cache.removeDownloadInfo(id);
    }

    @Override
    public DownloadInfo findInfo(int id, int index) {
        return cache.getDownloadInfo(id);
    }

    @Override
    public DownloadInfo getInfoCopy(int id) {
        return cache.getDownloadInfo(id);
    }

    @Override
    public DownloadInfo getInfoForSegment(int id, long position) {
        return cache.getDownloadInfo(id);
    }

    @Override
    public List<DownloadInfo> getInfosByName(String name) {
        List<DownloadInfo> result = new ArrayList<>();
        for (DownloadInfo info : allInfos()) {
            // A null name matches nothing.
            if (name != null && name.equals(info.getName())) {
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public List<DownloadInfo> getInfosByDirectory(String dir) {
        List<DownloadInfo> result = new ArrayList<>();
        for (DownloadInfo info : allInfos()) {
            // A null directory matches nothing. Paths must match exactly as strings.
            if (dir != null && dir.equals(info.getSavePath())) {
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public List<DownloadInfo> getInfosByUrl(String url) {
        return cache.getDownloadInfosByUrl(url);
    }

    @Override
    public List<DownloadInfo> getInfosByGroup(String group) {
        // The group is the mime type, as in InMemoryDownloadStore's lists by name.
        List<DownloadInfo> result = new ArrayList<>();
        for (DownloadInfo info : allInfos()) {
            if (group != null && group.equals(info.getMimeType())) {
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public DownloadInfo getInfoByPart(int id, long size) {
        return cache.getDownloadInfo(id);
    }

    @Override
    public DownloadInfo getInfoBySizeAndId(int id, long position) {
        return cache.getDownloadInfo(id);
    }

    @Override
    public DownloadInfo getInfoByKey(int id) {
        return cache.getDownloadInfo(id);
    }

    @Override
    public DownloadInfo getInfoByStatus(int status) {
        // Returns the first match in the cache's order, or null when none has that status.
        for (DownloadInfo info : allInfos()) {
            if (info.getStatus() == status) {
                return info;
            }
        }
        return null;
    }

    @Override
    public List<DownloadInfo> getAllInfos() {
        return cache.getAllDownloadInfos();
    }

    @Override
    public boolean hasInfo(int id) {
        return cache.getDownloadInfo(id) != null;
    }

    @Override
    public boolean hasInfos() {
        // True when the cache holds at least one info.
        return !allInfos().isEmpty();
    }

    @Override
    public void deleteInfo(int id) {
        cache.removeDownload(id);
    }

    @Override
    public void replaceSegments(int id, List<DownloadChunk> chunks) {
        cache.replaceChunks(id, chunks);
    }

    @Override
    public void saveSegment(DownloadChunk chunk) {
        cache.addChunk(chunk);
    }

    @Override
    public void deleteSegment(DownloadChunk chunk) {
        // An id with no chunk list is left as is. Removal matches by DownloadChunk.equals.
        List<DownloadChunk> chunks = cache.getChunks(chunk.getDownloadId());
        if (chunks != null) {
            chunks.remove(chunk);
        }
    }

    @Override
    public void updateSegmentStatus(int id, int index, int status, int extra) {
        cache.onChunkStatusChanged(id, index, status, extra);
    }

    @Override
    public void updateSegmentProgress(int id, int index, int extra, long progress) {
        cache.updateSubChunkOffset(id, index, extra, progress);
    }

    @Override
    public void updateChunkOffset(int id, int index, long offset) {
        cache.updateChunkOffset(id, index, offset);
    }

    @Override
    public List<DownloadChunk> getSegmentList(int id) {
        return cache.getChunks(id);
    }

    @Override
    public Map<Long, DownloadSegment> getSegmentMap(int id) {
        return cache.getSegmentMap(id);
    }

    @Override
    public List<DownloadSegment> getSegmentBlocks(int id) {
        return cache.getSegments(id);
    }

    @Override
    public void saveSegments(int id, List<DownloadChunk> chunks) {
        // Same as replaceSegments: the id's chunks are replaced, not added to.
        cache.replaceChunks(id, chunks);
    }

    @Override
    public boolean mergeChunks(int id, Map<Long, DownloadSegment> map) {
        return cache.putSegmentMap(id, map);
    }

    @Override
    public DownloadInfo getDownloadInfo(int id) {
        return cache.getDownloadInfo(id);
    }

    /**
     * The cache answers null when it holds nothing; this gives an empty list instead.
     */
    private List<DownloadInfo> allInfos() {
        List<DownloadInfo> infos = cache.getAllDownloadInfos();
        return infos != null ? infos : new ArrayList<DownloadInfo>();
    }
}
