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

    private DownloadInfo(DownloadInfoBuilder builder) {
        url = builder.url;
        name = builder.name;
        savePath = builder.savePath;
        id = new TaskIdGenerator().generateId(url, savePath);
    }

    private DownloadInfo(Parcel in) {
        id = in.readInt();
        url = in.readString();
        name = in.readString();
        savePath = in.readString();
        status = in.readInt();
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

    /**
     * Collects the settings of a new task; the id is derived from the url and the save path.
     */
    public static class DownloadInfoBuilder {
        private String url;
        private String name;
        private String savePath;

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

        public DownloadInfo build() {
            return new DownloadInfo(this);
        }
    }
}
