/*
 * Keeps download records, their chunk lists and their segment maps in three SparseArrays keyed by
 * download id, so nothing is written out, as isPersistent reports. Callers register an info with
 * putDownloadInfo or saveDownloadInfo. The mark and update helpers then look it up by id, change
 * its status, byte count and flags in place, and return that same object, or null when the id is
 * unknown. Chunks are added one at a time or swapped as a whole through replaceChunks, and the
 * offset updates edit those stored chunk objects directly. Most methods lock on the store itself,
 * while the mark helpers and removeDownload hold that lock only inside each call they make.
 */
package com.ss.android.socialbase.downloader.impls;

import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.downloader.DownloadCache;
import com.ss.android.socialbase.downloader.segment.DownloadSegment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InMemoryDownloadStore implements DownloadCache {

    /**
     * Download records keyed by their own getId value; putDownloadInfo overwrites any earlier
     * record with the same id.
     */
    private final SparseArray<DownloadInfo> downloadInfos = new SparseArray<>();
    /**
     * Per-download chunk lists, created on the first addChunk for an id; after replaceChunks a
     * list holds parent chunks and their sub-chunks side by side.
     */
    private final SparseArray<List<DownloadChunk>> chunksById = new SparseArray<>();

    /**
     * Hands out the live array itself, not a copy, and reads it without taking the store's lock.
     */
    public SparseArray<DownloadInfo> getDownloadInfos() {
        return downloadInfos;
    }

    /**
     * Same as getDownloadInfos: the returned array is the one the store mutates.
     */
    public SparseArray<List<DownloadChunk>> getChunkLists() {
        return chunksById;
    }

    @Override
    public DownloadInfo markStarted(int downloadId) {
        // The lookup is locked, but the status write below runs after that call has returned.
        DownloadInfo info = this.getDownloadInfo(downloadId);
        if (info != null) {
            info.setStatus(2);
        }
        return info;
    }

    @Override
    public synchronized DownloadInfo getDownloadInfo(int downloadId) {
        DownloadInfo downloadInfo = null;
        try {
            // An id with no entry yields null, which every mark helper passes straight back to its
            // caller.
            downloadInfo = downloadInfos.get(downloadId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadInfo;
    }

    @Override
    public synchronized List<DownloadInfo> getDownloadInfosByUrl(String url) {
        List<DownloadInfo> downloadInfoList = new ArrayList<>();
        try {
            int count = downloadInfos.size();
            for (int i = 0; i < count; i++) {
                DownloadInfo downloadInfo = downloadInfos.valueAt(i);
                // Checking url first means a null url matches nothing and yields an empty list
                // rather than throwing.
                if (url != null && url.equals(downloadInfo.getUrl())) {
                    downloadInfoList.add(downloadInfo);
                }
            }
        } catch (Exception e) {
            // On an exception the matches collected so far are still returned.
            e.printStackTrace();
        }
        return downloadInfoList;
    }

    @Override
    public synchronized List<DownloadInfo> getFinishedDownloadInfos(String name) {
        // An empty name and an empty store both give null, while a store with no matching entries
        // gives an empty list, so callers must handle both.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (downloadInfos.size() == 0) {
            return null;
        }
        List<DownloadInfo> results = new ArrayList<>();
        for (int i = 0; i < downloadInfos.size(); i++) {
            int key = downloadInfos.keyAt(i);
            DownloadInfo downloadInfo = downloadInfos.get(key);
            if (downloadInfo != null &&
                    !TextUtils.isEmpty(downloadInfo.getMimeType()) &&
                    downloadInfo.getMimeType().equals(name) &&
                    DownloadStatus.isFailedStatus(downloadInfo.getStatus())) {
                results.add(downloadInfo);
            }
        }
        return results;
    }

    @Override
    public synchronized List<DownloadInfo> getCompletedInfos(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (downloadInfos.size() == 0) {
            return null;
        }
        List<DownloadInfo> retList = new ArrayList<>();
        for (int i = 0; i < downloadInfos.size(); i++) {
            int key = downloadInfos.keyAt(i);
            DownloadInfo downloadInfo = downloadInfos.get(key);
            if (downloadInfo != null &&
                    !TextUtils.isEmpty(downloadInfo.getMimeType()) &&
                    downloadInfo.getMimeType().equals(name) &&
                    downloadInfo.getStatus() == -3) {
                retList.add(downloadInfo);
            }
        }
        return retList;
    }

    @Override
    public synchronized List<DownloadInfo> getIncompleteDownloadInfos(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (downloadInfos.size() == 0) {
            return null;
        }
        List<DownloadInfo> downloadInfoList = new ArrayList<>();
        for (int i = 0; i < downloadInfos.size(); i++) {
            int key = downloadInfos.keyAt(i);
            DownloadInfo downloadInfo = downloadInfos.get(key);
            if (downloadInfo != null &&
                    !TextUtils.isEmpty(downloadInfo.getMimeType()) &&
                    downloadInfo.getMimeType().equals(name) &&
                    DownloadStatus.isIncompleteStatus(downloadInfo.getStatus())) {
                downloadInfoList.add(downloadInfo);
            }
        }
        return downloadInfoList;
    }

    @Override
    public synchronized List<DownloadInfo> getAllDownloadInfos() {
        // Returns null rather than an empty list when nothing is stored.
        if (downloadInfos.size() == 0) {
            return null;
        }
        List<DownloadInfo> retList = new ArrayList<>(downloadInfos.size());
        for (int index = 0; index < downloadInfos.size(); ++index) {
            DownloadInfo downloadInfo = downloadInfos.valueAt(index);
            if (downloadInfo != null) {
                retList.add(downloadInfo);
            }
        }
        return retList;
    }

    @Override
    public synchronized List<DownloadChunk> getChunks(int downloadId) {
        // Returns the stored list itself, or null when nothing was added for the id; changes made
        // through it change the store.
        return chunksById.get(downloadId);
    }

    @Override
    public synchronized void removeChunks(int downloadId) {
        // Only the chunk list goes; the info and segment map for the id stay.
        chunksById.remove(downloadId);
    }

    @Override
    public synchronized void addChunk(DownloadChunk chunk) {
        int downloadId = chunk.getDownloadId();
        List<DownloadChunk> list = chunksById.get(downloadId);
        if (list == null) {
            list = new ArrayList<>();
            chunksById.put(downloadId, list);
        }
        // No duplicate check: adding the same chunk twice leaves it in the list twice.
        list.add(chunk);
    }

    @Override
    public synchronized void updateChunkOffset(int downloadId, int id, long offset) {
        List<DownloadChunk> list = getChunks(downloadId);
        if (list == null) {
            return;
        }
        // Stops at the first chunk whose index equals id, so only one entry is changed even if
        // several share that index.
        for (DownloadChunk chunk : list) {
            if (chunk != null && chunk.getChunkIndex() == id) {
                chunk.setCurrentOffset(offset);
                break;
            }
        }
    }

    @Override
    public synchronized void updateSubChunkOffset(int downloadId, int subId, int chunkId, long offset) {
        List<DownloadChunk> list = getChunks(downloadId);
        if (list == null) {
            return;
        }
        // Only the first split chunk with the given index is searched for the sub-chunk
        for (DownloadChunk chunk : list) {
            // Chunks that are not split are skipped, since only split chunks own sub-chunks.
            if (chunk == null || chunk.getChunkIndex() != chunkId || !chunk.isSplit()) {
                continue;
            }
            if (chunk.getSubChunks() != null) {
                for (DownloadChunk sub : chunk.getSubChunks()) {
                    if (sub != null && sub.getChunkIndex() == subId) {
                        sub.setCurrentOffset(offset);
                        break;
                    }
                }
            }
            // Reached only for a split chunk with the wanted index, so the search ends here even
            // when none of its sub-chunks matched subId.
            break;
        }
    }

    @Override
    public synchronized DownloadInfo setErrorCode(int downloadId, int errorCode) {
        // Nested call re-enters the same lock, which Java monitors allow.
        DownloadInfo downloadInfo = this.getDownloadInfo(downloadId);
        if (downloadInfo != null) {
            downloadInfo.setErrorCode(errorCode);
        }
        return downloadInfo;
    }

    /**
     * Stores the info under its id. Returns whether an entry already existed for that id;
     * a null info is ignored and reported as existing.
     */
    @Override
    public synchronized boolean putDownloadInfo(DownloadInfo info) {
        if (info == null) {
            return true;
        }
        boolean exists = downloadInfos.get(info.getId()) != null;
        // The new info replaces the old one under the id, so later lookups see only the latest
        // object.
        downloadInfos.put(info.getId(), info);
        return exists;
    }

    @Override
    public synchronized boolean removeDownloadInfo(int downloadId) {
        downloadInfos.remove(downloadId);
        // Reports true whether or not the id was present.
        return true;
    }

    @Override
    public boolean removeDownload(int downloadId) {
        // Each of the three removals locks separately, so another thread can see the info gone
        // while its chunks or segments are still stored.
        this.removeDownloadInfo(downloadId);
        this.removeChunks(downloadId);
        this.removeSegments(downloadId);
        return true;
    }

    @Override
    public synchronized void clearAll() {
        downloadInfos.clear();
        chunksById.clear();
    }

    @Override
    public boolean isPersistent() {
        // Records live only in these SparseArrays.
        return false;
    }

    @Override
    public boolean isAsyncSaveEnabled() {
        return false;
    }

    @Override
    public DownloadInfo updateDownloadMeta(int downloadId, long totalBytes, String etag, String fileName) {
        DownloadInfo info = this.getDownloadInfo(downloadId);
        if (info != null) {
            info.setTotalBytes(totalBytes);
            info.setETag(etag);
            // An existing name is kept; fileName fills it only when the info has no name yet and
            // fileName is non-empty.
            if (TextUtils.isEmpty(info.getName()) && !TextUtils.isEmpty(fileName)) {
                info.setName(fileName);
            }
            info.setStatus(3);
        }
        return info;
    }

    @Override
    public DownloadInfo markDownloadInterrupted(int downloadId, long currentBytes) {
        DownloadInfo info = this.getDownloadInfo(downloadId);
        if (info != null) {
            info.setCurBytes(currentBytes, false);
            // Status becomes 4 unless the info is already at -3 (as markDownloadCompleted sets),
            // -2 (as markDownloadPaused sets), -4 or a failed status; for example a paused info
            // has its byte count updated but stays at -2.
            if (info.getStatus() != -3 && info.getStatus() != -2
                    && !DownloadStatus.isFailedStatus(info.getStatus()) && info.getStatus() != -4) {
                info.setStatus(4);
            }
        }
        return info;
    }

    @Override
    public DownloadInfo markDownloadError(int downloadId, long currentBytes) {
        DownloadInfo info = this.getDownloadInfo(downloadId);
        if (info != null) {
            info.setCurBytes(currentBytes, false);
            info.setStatus(-1);
            info.setFirstDownload(false);
        }
        return info;
    }

    @Override
    public DownloadInfo markDownloadWaiting(int downloadId) {
        DownloadInfo info = this.getDownloadInfo(downloadId);
        if (info != null) {
            info.setStatus(5);
            info.setFirstDownload(false);
        }
        return info;
    }

    @Override
    public DownloadInfo markDownloadCompleted(int downloadId, long currentBytes) {
        DownloadInfo info = this.getDownloadInfo(downloadId);
        if (info != null) {
            // Byte count is written before the status so the record already holds the final count
            // when it reads as completed.
            info.setCurBytes(currentBytes, false);
            info.setStatus(-3);
            info.setFirstDownload(false);
            info.setFirstSuccess(false);
        }
        return info;
    }

    @Override
    public DownloadInfo markDownloadPaused(int downloadId, long currentBytes) {
        DownloadInfo info = this.getDownloadInfo(downloadId);
        if (info != null) {
            info.setCurBytes(currentBytes, false);
            info.setStatus(-2);
        }
        return info;
    }

    @Override
    public DownloadInfo markDownloadQueued(int downloadId) {
        DownloadInfo info = this.getDownloadInfo(downloadId);
        if (info != null) {
            info.setStatus(1);
        }
        return info;
    }

    @Override
    public DownloadInfo markDownloadStopped(int downloadId) {
        DownloadInfo info = this.getDownloadInfo(downloadId);
        if (info != null) {
            info.setStatus(-7);
        }
        return info;
    }

    @Override
    public void saveDownloadInfo(DownloadInfo info) {
        // The existed flag from putDownloadInfo is dropped here.
        this.putDownloadInfo(info);
    }

    @Override
    public synchronized void replaceChunks(int downloadId, List<DownloadChunk> newChunks) {
        // A null list leaves the current chunks untouched, whereas an empty list clears them.
        if (newChunks == null) {
            return;
        }
        this.removeChunks(downloadId);
        for (DownloadChunk chunk : newChunks) {
            if (chunk == null) {
                continue;
            }
            this.addChunk(chunk);
            // Sub-chunks of a split chunk are added right after their parent into the same flat
            // list, so getChunks returns parents and sub-chunks together.
            if (chunk.isSplit()) {
                for (DownloadChunk sub : chunk.getSubChunks()) {
                    this.addChunk(sub);
                }
            }
        }
    }

    @Override
    public synchronized List<DownloadSegment> getSegments(int downloadId) {
        Map<Long, DownloadSegment> map = segmentsById.get(downloadId);
        if (map == null || map.isEmpty()) {
            // A missing map and an empty map both give null.
            return null;
        }
        // The list is a fresh copy in the map's own iteration order; the segment objects inside
        // are the stored ones.
        return new ArrayList<>(map.values());
    }

    @Override
    public synchronized Map<Long, DownloadSegment> getSegmentMap(int downloadId) {
        // Unlike getSegments, this returns the stored map itself, so changes through it affect the
        // store.
        return segmentsById.get(downloadId);
    }

    @Override
    public synchronized boolean putSegmentMap(int downloadId, Map<Long, DownloadSegment> segmentMap) {
        // Keeps the given map by reference, replacing any earlier map for the id, and always
        // reports false.
        segmentsById.put(downloadId, segmentMap);
        return false;
    }

    @Override
    public synchronized void removeSegments(int downloadId) {
        segmentsById.remove(downloadId);
    }

    /**
     * Nothing to record here, because the store keeps chunk objects by reference and the offset
     * updates edit them directly.
     */
    @Override
    public void onChunkStatusChanged(int downloadId, int chunkId, int fromStatus, int toStatus) {
    }

    @Override
    public void onChunkUpdated(DownloadChunk chunk) {
    }

    @Override
    public void onChunksLoaded(int downloadId, List<DownloadChunk> chunks) {
    }

    /**
     * Declared last, but field initializers run during construction, so the array exists before
     * any method can use it.
     */
    private final SparseArray<Map<Long, DownloadSegment>> segmentsById = new SparseArray<>();
}
