package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTaskHolder;

import java.util.List;

import unnamed.DownloadConfig;
import unnamed.DownloadEventListener;
import unnamed.DownloadProcessCallback;
import unnamed.IoHandler;
import unnamed.UriResolver;

/**
 * What DownloadDispatcher asks of the downloader of one process: run, pause and cancel tasks,
 * look up their infos, chunks and listeners. DownloadServiceImpl is the in-process one;
 * impls.DownloadHandlerProvider hands it out.
 */
public interface DownloadHandler extends ServiceHandle {
    /**
     * Methods that take an int take the task id; the url and path methods look a task up by that
     * pair.
     */
    void pauseTask(int taskId);
    void updateTaskFlag(int taskId, boolean state);
    boolean hasTask(int taskId);
    void removeTask(int taskId);
    void deleteTask(int taskId);
    void clearAllTasks();
    List<DownloadInfo> findDownloadsByName(String name);
    List<DownloadInfo> getAllDownloads();
    /**
     * Both of these match tasks by url, not by id.
     */
    void stopTasksByUrls(List<String> urls);
    void startTasksByUrls(List<String> urls);
    long getDownloadedSize(int taskId);
    int getTaskStatus(int taskId);
    boolean hasTaskRecord(int taskId);
    DownloadInfo getDownloadInfo(int taskId);
    List<DownloadInfo> getDownloadInfosByName(String name);
    List<DownloadChunk> getChunks(int taskId);
    DownloadInfo getDownloadInfoByUrlAndPath(String url, String path);
    /**
     * This is the id counterpart of getDownloadInfoByUrlAndPath, looked up by the same url and
     * path.
     */
    int getTaskId(String url, String path);
    List<DownloadInfo> getDownloadsByDir(String dir);
    void setTaskPaused(int taskId, boolean paused);
    void notifyTaskDone(int taskId);
    /**
     * listenerType picks which of the holder's three listener kinds this listener fills: MAIN, SUB
     * or NOTIFICATION.
     */
    void startChunkDownload(int taskId, int chunkIndex, DownloadEventListener listener, ListenerType listenerType, boolean isAsync);
    /**
     * It takes the same arguments as startChunkDownload plus forceReset, and it is the only
     * variant that takes it.
     */
    void startChunkDownloadWithRetry(int taskId, int chunkIndex, DownloadEventListener listener, ListenerType listenerType, boolean isAsync, boolean forceReset);
    void startChunkDownloadInternal(int taskId, int chunkIndex, DownloadEventListener listener, ListenerType listenerType, boolean isAsync);
    boolean startDownloadTask(DownloadInfo info);
    void showNotification(int notificationId, Notification notification);
    void updateNotificationState(boolean enabled, boolean forceUpdate);
    boolean isServiceAlive();
    boolean isMainProcess();
    List<DownloadInfo> getDownloadsByTag(String tag);
    List<DownloadInfo> getCachedDownloadsByName(String name);
    /**
     * These two take the whole DownloadTaskHolder rather than an id.
     */
    void startDownload(DownloadTaskHolder taskHolder);
    void pauseDownload(DownloadTaskHolder taskHolder);
    boolean isDownloadCompleted(int taskId);
    void setLogLevel(int level);
    boolean isDownloadStoreReady();
    void saveDownloadInfo(DownloadInfo info);
    void saveChunks(int taskId, List<DownloadChunk> chunks);
    void setNotificationEnabled(int taskId, boolean enabled);
    int getTaskState(int taskId);
    void saveChunk(DownloadChunk chunk);
    boolean updateDownloadInfo(DownloadInfo info);
    boolean isTaskInQueue(int taskId);
    void deleteChunks(int taskId);
    void updateChunkProgress(int taskId, int chunkIndex, long updatedAt);
    /**
     * The index order is chunk first, then segment; the long is the byte count.
     */
    void updateChunkBytes(int taskId, int chunkIndex, int segmentIndex, long bytes);
    /**
     * The index order is the same as in updateChunkBytes, but the last int is a status.
     */
    void updateChunkRange(int taskId, int chunkIndex, int segmentIndex, int status);
    boolean hasChunk(int taskId);
    void resetAllChunks();
    void saveChunkList(int taskId, List<DownloadChunk> chunks);
    boolean hasActiveService();
    void registerCallback(DownloadProcessCallback listener);
    void notifyListenersProgress(int taskId, int progress);
    IoHandler getDownloadSegment(int taskId);
    DownloadConfig getTaskDetail(int taskId);
    void saveSegment(int taskId, IoHandler segment);
    void updateTaskTotalBytes(int taskId, long totalBytes);
    UriResolver getDownloadExtra(int downloadId);
    void onServiceIdle();

    /** Starts the task again if it is known and not running. */
    void resume(int taskId);

    /** Starts the task again from its first byte. */
    void restart(int taskId);

    /** Cancels the tasks of these urls and drops their records. */
    void deleteInfos(List<String> urls);

    /** True when no task of this downloader is running. */
    boolean isFinished();
}
