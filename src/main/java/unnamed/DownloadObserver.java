/*
 * Receives events as a download task is created, started, failed, completed or paused. The later
 * stages carry the downloader library's DownloadInfo, and a failure also carries its
 * BaseException.
 */
package unnamed;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadObserver {
    void onTaskCreated(TokenSource t, DownloadSettings s, TaskInfo2 ti);
    void onTaskStarted(DownloadInfo downloadInfo);
    void onTaskFailed(DownloadInfo downloadInfo, BaseException baseException, String params);
    void onTaskCompleted(DownloadInfo downloadInfo, String params);
    void onTaskPaused(DownloadInfo downloadInfo, String params);
}
