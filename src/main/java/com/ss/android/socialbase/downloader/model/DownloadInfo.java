/*
 * Holds one download task's identity, target file and progress, and carries it between processes
 * as a Parcel. A task is made by DownloadInfoBuilder: the constructor falls back from name to
 * fileName and from savePath to dirName, then derives the id from the url and the resolved save
 * path. The progress fields are volatile, so a thread reading status or byte counts sees the
 * latest write. copyFromCache pulls progress from a stored copy of the task, while prepareNewTask
 * resets progress for a task that has none. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order.
 */
package com.ss.android.socialbase.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.socialbase.downloader.constants.DownloadPriority;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.impls.TaskIdGenerator;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * State of one download task: where it comes from, where it is saved and how far it has got.
 */
public class DownloadInfo implements Parcelable {

    /**
     * Computed once from url and the resolved savePath, so a later setName call does not change
     * it.
     */
    private final int id;
    private final String url;
    /**
     * Unlike url and savePath, the name can change after construction, through setName.
     */
    private volatile String name;
    private final String savePath;
    /**
     * setStatus(-2) is what makes isPaused true; the other values are judged only through
     * DownloadStatus.isIncompleteStatus.
     */
    private volatile int status;
    private String mimeType;
    /**
     * setCurBytes only raises this unless forced, but prepareNewTask and copyFromCache overwrite
     * it directly.
     */
    private volatile long curBytes;
    /**
     * copyFromCache treats a value of zero or less as unknown and then takes the stored total.
     */
    private volatile long totalBytes;
    private String eTag;
    private int errorCode;
    /**
     * This and firstSuccess are never written to the parcel, so a copy rebuilt from a Parcel gets
     * the initializer's true. prepareNewTask sets them back to true, and copyFromCache takes them
     * from the stored copy.
     */
    private boolean firstDownload = true;
    private boolean firstSuccess = true;
    /**
     * The builder's jsonConfig turned to a string at construction, or null when none was given.
     */
    private String downloadSettingString;
    private boolean downloadCacheEnabled;
    /**
     * A null list and an empty list stay distinct across a parcel: null is sent as count -1 and
     * read back as null.
     */
    private List<Header> headers;
    private int retryCount;
    /**
     * Neither this nor resultThreshold is parcelled, so a rebuilt copy has false and 0.
     */
    private boolean addListenerToSameTask;
    private int resultThreshold;

    /**
     * For example, a builder given only fileName("a.bin") and dirName("/tmp/dl") yields name
     * "a.bin" and savePath "/tmp/dl". In each pair, the explicit name or savePath wins when set.
     */
    private DownloadInfo(DownloadInfoBuilder builder) {
        url = builder.url;
        name = builder.name != null ? builder.name : builder.fileName;
        savePath = builder.savePath != null ? builder.savePath : builder.dirName;
        // This must run after savePath is resolved, so that a dirName fallback also feeds the id.
        id = new TaskIdGenerator().generateId(url, savePath);
        downloadCacheEnabled = builder.downloadCacheEnabled;
        mimeType = builder.mimeType;
        // The field holds the caller's list object itself, so later changes to that list show
        // through getHeaders.
        headers = builder.headers;
        retryCount = builder.retryCount;
        totalBytes = builder.totalBytes;
        downloadSettingString = builder.jsonConfig != null ? builder.jsonConfig.toString() : null;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A change to either method without the other
     * shifts every later field.
     */
    private DownloadInfo(Parcel in) {
        id = in.readInt();
        url = in.readString();
        name = in.readString();
        savePath = in.readString();
        status = in.readInt();
        mimeType = in.readString();
        curBytes = in.readLong();
        totalBytes = in.readLong();
        eTag = in.readString();
        errorCode = in.readInt();
        downloadSettingString = in.readString();
        // The boolean travels as an int, 1 for true and 0 for false, matching writeToParcel.
        downloadCacheEnabled = in.readInt() == 1;
        retryCount = in.readInt();
        int headerCount = in.readInt();
        // A count of -1 leaves headers null. A count of 0 gives an empty list, and a count of 2
        // reads name, value, name, value.
        if (headerCount >= 0) {
            headers = new ArrayList<>();
            for (int i = 0; i < headerCount; i++) {
                // Java evaluates arguments left to right, so the name string is read before the
                // value string, matching the write order.
                headers.add(new Header(in.readString(), in.readString()));
            }
        }
    }

    /**
     * The Android framework uses this to rebuild a DownloadInfo on the receiving side of a Parcel.
     */
    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(savePath);
        dest.writeInt(status);
        dest.writeString(mimeType);
        dest.writeLong(curBytes);
        dest.writeLong(totalBytes);
        dest.writeString(eTag);
        dest.writeInt(errorCode);
        dest.writeString(downloadSettingString);
        dest.writeInt(downloadCacheEnabled ? 1 : 0);
        dest.writeInt(retryCount);
        // The count comes before the pairs so the reader knows how many to read, with -1 standing
        // for a null list.
        dest.writeInt(headers != null ? headers.size() : -1);
        if (headers != null) {
            for (Header header : headers) {
                dest.writeString(header.getName());
                dest.writeString(header.getValue());
            }
        }
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSavePath() {
        return savePath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getCurBytes() {
        return curBytes;
    }

    /**
     * With force false the count only moves forward, so a late, smaller report is dropped.
     */
    public void setCurBytes(long curBytes, boolean force) {
        // For example, with 500 stored, a report of 400 without force leaves 500, while the same
        // report with force sets 400.
        if (force || curBytes > this.curBytes) {
            this.curBytes = curBytes;
        }
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isFirstDownload() {
        return firstDownload;
    }

    public void setFirstDownload(boolean firstDownload) {
        this.firstDownload = firstDownload;
    }

    public boolean isFirstSuccess() {
        return firstSuccess;
    }

    public void setFirstSuccess(boolean firstSuccess) {
        this.firstSuccess = firstSuccess;
    }

    /**
     * The task's own settings as a JSON string, read by ExperimentSettings.
     */
    public String getDownloadSettingString() {
        return downloadSettingString;
    }

    /**
     * With the download cache on, a cached copy may answer the request (HTTP 304).
     */
    public boolean isDownloadCacheEnabled() {
        return downloadCacheEnabled;
    }

    public boolean isPaused() {
        return status == -2;
    }

    /**
     * Completed, canceled or failed.
     */
    public boolean isFinished() {
        return !DownloadStatus.isIncompleteStatus(status);
    }

    /**
     * The engine writes each file over one connection, as one chunk.
     */
    public int getChunkCount() {
        return 1;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * This may be null, either when the builder got no headers or when the parcel carried -1.
     */
    public List<Header> getHeaders() {
        return headers;
    }

    /**
     * No option sets it, so a task keeps the ResultCallback its caller gave.
     */
    public int getResultThreshold() {
        return resultThreshold;
    }

    public boolean isAddListenerToSameTask() {
        return addListenerToSameTask;
    }

    public void setAddListenerToSameTask(boolean addListenerToSameTask) {
        this.addListenerToSameTask = addListenerToSameTask;
    }

    /**
     * A task no store knows starts with nothing downloaded.
     */
    public void prepareNewTask() {
        // Only progress is reset. totalBytes, eTag, name and headers keep their current values.
        status = 0;
        curBytes = 0;
        errorCode = 0;
        firstDownload = true;
        firstSuccess = true;
    }

    /**
     * Takes the state the store kept for this task: its status, bytes, etag and first flags.
     */
    public void copyFromCache(DownloadInfo cached) {
        status = cached.status;
        curBytes = cached.curBytes;
        // A total known at build time wins. For example, a builder total of 1000 stays 1000 even
        // when the stored copy says 2000, while a total of 0 takes 2000.
        if (totalBytes <= 0) {
            totalBytes = cached.totalBytes;
        }
        eTag = cached.eTag;
        errorCode = cached.errorCode;
        firstDownload = cached.firstDownload;
        firstSuccess = cached.firstSuccess;
    }

    /**
     * Collects the settings of a new task; the id is derived from the url and the save path.
     */
    public static class DownloadInfoBuilder {
        private String url;
        private String name;
        private String savePath;
        private boolean downloadCacheEnabled;
        private String mimeType, dirName, fileName, extra, packageName, intent, notificationTitle, extraHeader, charset;
        private boolean allowResume, forceRestart, wifiOnly, forceIgnoreRange, checkExistFile, onlyWifi, needMd5,
                notifyEnabled, silent, allowBackground, needRateLimit, needSubsequent, showNotification, needPause,
                ignoreCache, needDeleteFile, needCheck, allowSkip, forceReplace, autoRetry, realtime, async;
        private int retryCount, priority, segmentCount, threadCount, chunkSize, retryDelay;
        private long totalBytes, maxBytesLimit, progressInterval;
        private List<Header> headers;
        private List<String> hostWhitelist;
        private String[] backupUrls;
        private int[] chunkCounts, extraIds;
        private DownloadPriority downloadPriority;
        private JSONObject jsonConfig;

        /**
         * Each setter stores its value and returns the builder for chaining, and a later call to
         * the same setter overwrites an earlier one.
         */
        public DownloadInfoBuilder mimeType(String v) { mimeType = v; return this; }
        public DownloadInfoBuilder dirName(String v) { dirName = v; return this; }
        public DownloadInfoBuilder fileName(String v) { fileName = v; return this; }
        public DownloadInfoBuilder allowResume(boolean v) { allowResume = v; return this; }
        public DownloadInfoBuilder headers(List<Header> v) { headers = v; return this; }
        public DownloadInfoBuilder retryCount(int v) { retryCount = v; return this; }
        public DownloadInfoBuilder backupUrls(String[] v) { backupUrls = v; return this; }
        public DownloadInfoBuilder chunkCounts(int[] v) { chunkCounts = v; return this; }
        public DownloadInfoBuilder priority(int v) { priority = v; return this; }
        public DownloadInfoBuilder segmentCount(int v) { segmentCount = v; return this; }
        public DownloadInfoBuilder forceRestart(boolean v) { forceRestart = v; return this; }
        public DownloadInfoBuilder wifiOnly(boolean v) { wifiOnly = v; return this; }
        public DownloadInfoBuilder threadCount(int v) { threadCount = v; return this; }
        public DownloadInfoBuilder chunkSize(int v) { chunkSize = v; return this; }
        public DownloadInfoBuilder hostWhitelist(List<String> v) { hostWhitelist = v; return this; }
        public DownloadInfoBuilder extra(String v) { extra = v; return this; }
        public DownloadInfoBuilder forceIgnoreRange(boolean v) { forceIgnoreRange = v; return this; }
        public DownloadInfoBuilder checkExistFile(boolean v) { checkExistFile = v; return this; }
        public DownloadInfoBuilder onlyWifi(boolean v) { onlyWifi = v; return this; }
        public DownloadInfoBuilder needMd5(boolean v) { needMd5 = v; return this; }
        public DownloadInfoBuilder packageName(String v) { packageName = v; return this; }
        public DownloadInfoBuilder intent(String v) { intent = v; return this; }
        public DownloadInfoBuilder totalBytes(long v) { totalBytes = v; return this; }
        public DownloadInfoBuilder notifyEnabled(boolean v) { notifyEnabled = v; return this; }
        public DownloadInfoBuilder notificationTitle(String v) { notificationTitle = v; return this; }
        public DownloadInfoBuilder silent(boolean v) { silent = v; return this; }
        public DownloadInfoBuilder allowBackground(boolean v) { allowBackground = v; return this; }
        public DownloadInfoBuilder needRateLimit(boolean v) { needRateLimit = v; return this; }
        public DownloadInfoBuilder needSubsequent(boolean v) { needSubsequent = v; return this; }
        public DownloadInfoBuilder showNotification(boolean v) { showNotification = v; return this; }
        public DownloadInfoBuilder downloadPriority(DownloadPriority v) { downloadPriority = v; return this; }
        public DownloadInfoBuilder needPause(boolean v) { needPause = v; return this; }
        public DownloadInfoBuilder ignoreCache(boolean v) { ignoreCache = v; return this; }
        public DownloadInfoBuilder needDeleteFile(boolean v) { needDeleteFile = v; return this; }
        /**
         * The object is turned into a string at build time, so changes to it after build do not
         * reach the DownloadInfo.
         */
        public DownloadInfoBuilder jsonConfig(JSONObject v) { jsonConfig = v; return this; }
        public DownloadInfoBuilder extraHeader(String v) { extraHeader = v; return this; }
        public DownloadInfoBuilder retryDelay(int v) { retryDelay = v; return this; }
        public DownloadInfoBuilder maxBytesLimit(long v) { maxBytesLimit = v; return this; }
        public DownloadInfoBuilder needCheck(boolean v) { needCheck = v; return this; }
        public DownloadInfoBuilder allowSkip(boolean v) { allowSkip = v; return this; }
        public DownloadInfoBuilder charset(String v) { charset = v; return this; }
        public DownloadInfoBuilder extraIds(int[] v) { extraIds = v; return this; }
        public DownloadInfoBuilder forceReplace(boolean v) { forceReplace = v; return this; }
        public DownloadInfoBuilder autoRetry(boolean v) { autoRetry = v; return this; }
        public DownloadInfoBuilder progressInterval(long v) { progressInterval = v; return this; }
        public DownloadInfoBuilder realtime(boolean v) { realtime = v; return this; }
        public DownloadInfoBuilder async(boolean v) { async = v; return this; }

        public DownloadInfoBuilder url(String url) {
            this.url = url;
            return this;
        }

        public DownloadInfoBuilder name(String name) {
            this.name = name;
            return this;
        }

        public DownloadInfoBuilder savePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public DownloadInfoBuilder downloadCacheEnabled(boolean downloadCacheEnabled) {
            this.downloadCacheEnabled = downloadCacheEnabled;
            return this;
        }

        public DownloadInfo build() {
            // Each call makes a new DownloadInfo whose progress fields start at their defaults:
            // status 0, curBytes 0, and both first flags true.
            return new DownloadInfo(this);
        }
    }
}
