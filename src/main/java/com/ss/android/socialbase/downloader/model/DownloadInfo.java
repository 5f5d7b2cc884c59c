package com.ss.android.socialbase.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.socialbase.downloader.impls.TaskIdGenerator;

/**
 * State of one download task: where it comes from, where it is saved and how far it has got.
 */
public class DownloadInfo implements Parcelable {

    private final int id;
    private final String url;
    private volatile String name;
    private final String savePath;
    private volatile int status;
    private String mimeType;
    private volatile long curBytes;
    private volatile long totalBytes;
    private String eTag;
    private int errorCode;
    private boolean firstDownload = true;
    private boolean firstSuccess = true;
    private String downloadSettingString;
    private boolean downloadCacheEnabled;

    private DownloadInfo(DownloadInfoBuilder builder) {
        url = builder.url;
        name = builder.name;
        savePath = builder.savePath;
        id = new TaskIdGenerator().generateId(url, savePath);
        downloadCacheEnabled = builder.downloadCacheEnabled;
    }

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
        downloadCacheEnabled = in.readInt() == 1;
    }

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

    /**
     * Collects the settings of a new task; the id is derived from the url and the save path.
     */
    public static class DownloadInfoBuilder {
        private String url;
        private String name;
        private String savePath;
        private boolean downloadCacheEnabled;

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
            return new DownloadInfo(this);
        }
    }
}
