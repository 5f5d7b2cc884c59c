/*
 * Callback that provides download URLs and receives a DownloadInfo list with an int status.
 */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

public interface DownloadInfoCallback
{
    List<String> getDownloadUrls();
    void onDownloadInfoList(List<DownloadInfo> infos, int status);
}
