/*
 * Implements DownloadHandler by passing each call to one of three collaborators fetched from
 * DownloadComponentManager when the object is built. The dispatcher handles task control and live
 * task state, the store holds saved download infos and chunk records, and the service handler
 * starts and pauses downloads and shows notifications. Every call made through the dispatcher or
 * service handler field is skipped, or returns false, 0 or null, when that field is null. The
 * constructor argument decides whether the default or the independent service handler is used. A
 * few calls skip the fields and go to static helpers or to a dispatcher singleton instead.
 */
package com.ss.android.socialbase.downloader.impls;

import android.app.Notification;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.DownloadHandler;
import com.ss.android.socialbase.downloader.downloader.DownloadServiceHandler;
import com.ss.android.socialbase.downloader.downloader.DownloadStore;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTaskHolder;
import com.ss.android.socialbase.downloader.ipc.DownloadUtils;
import com.ss.android.socialbase.downloader.ipc.FlagChecker;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadConfig;
import unnamed.DownloadEventListener;
import unnamed.DownloadMonitor;
import unnamed.DownloadProcessCallback;
import unnamed.DownloaderLog;
import unnamed.ExperimentSettings;
import unnamed.IoHandler;
import unnamed.UriResolver;

/**
 * Implementation of DownloadHandler that forwards calls to the download dispatcher,
 * the download store and the download service handler.
 */
public class DownloadServiceImpl implements DownloadHandler {

    /**
     * Each collaborator is read once in the constructor and may be null. That is why dispatcher-
     * and handler-backed methods guard every use.
     */
    private final DownloadDispatcher downloadDispatcher;
    private final DownloadStore downloadDao;
    private final DownloadServiceHandler serviceHandler;
    /**
     * Read once from the ExperimentSettings key service_alive, defaulting to false. Later changes
     * to that setting are not seen by this instance, and hasActiveService needs it to be true.
     */
    private final boolean serviceAlive;

    /**
     * Same as passing false, so the default service handler is used.
     */
    public DownloadServiceImpl() {
        this(false);
    }

    public DownloadServiceImpl(boolean isServiceProcess) {
        downloadDispatcher = DownloadComponentManager.getDownloadDispatcher();
        downloadDao = DownloadComponentManager.getDownloadStore();
        // Outside the service process the default handler is picked. Inside it, the independent
        // handler is used.
        if (!isServiceProcess) {
            serviceHandler = DownloadComponentManager.getDefaultServiceHandler();
        } else {
            serviceHandler = DownloadComponentManager.getIndependentServiceHandler();
        }
        serviceAlive = ExperimentSettings.getDefault().getBoolean("service_alive", false);
    }

    @Override
    public void pauseTask(int taskId) {
        if (downloadDispatcher != null) {
            downloadDispatcher.pauseTask(taskId);
        }
    }

    @Override
    public void updateTaskFlag(int taskId, boolean state) {
        if (downloadDispatcher != null) {
            downloadDispatcher.updateTaskFlag(taskId, state);
        }
    }

    @Override
    public boolean hasTask(int taskId) {
        return downloadDispatcher != null && downloadDispatcher.hasTask(taskId);
    }

    @Override
    public void removeTask(int taskId) {
        if (downloadDispatcher != null) {
            downloadDispatcher.removeTask(taskId);
        }
    }

    @Override
    public void deleteTask(int taskId) {
        if (downloadDispatcher != null) {
            downloadDispatcher.deleteTask(taskId);
        }
    }

    @Override
    public void clearAllTasks() {
        if (downloadDispatcher != null) {
            downloadDispatcher.clearAllTasks();
        }
    }

    /**
     * Reads saved infos from the store. getDownloadInfosByName asks the dispatcher instead.
     */
    @Override
    public List<DownloadInfo> findDownloadsByName(String name) {
        return downloadDao != null ? downloadDao.getInfosByName(name) : null;
    }

    @Override
    public List<DownloadInfo> getAllDownloads() {
        return downloadDao != null ? downloadDao.getAllInfos() : null;
    }

    @Override
    public void stopTasksByUrls(List<String> urls) {
        if (downloadDispatcher != null) {
            downloadDispatcher.stopTasksByUrls(urls);
        }
    }

    @Override
    public void startTasksByUrls(List<String> urls) {
        if (downloadDispatcher != null) {
            downloadDispatcher.startTasksByUrls(urls);
        }
    }

    /**
     * Returns bytes downloaded so far, or 0 when the store or the task's info is missing. A task
     * with zero or one chunk reports info.getCurBytes directly.
     */
    @Override
    public long getDownloadedSize(int taskId) {
        if (downloadDao == null) {
            return 0;
        }
        final DownloadInfo info = downloadDao.getDownloadInfo(taskId);
        if (info == null) {
            return 0;
        }
        final int chunkCount = info.getChunkCount();
        if (chunkCount <= 1) {
            return info.getCurBytes();
        }
        // Multi-chunk tasks are summed only when the stored chunk count matches the info's count.
        // With chunkCount 3 and three stored chunks the total of their current bytes is returned.
        // With only two stored chunks, or a null list, the result is 0 rather than a partial
        // total.
        final List<DownloadChunk> chunks = downloadDao.getSegmentList(taskId);
        return chunks != null && chunks.size() == chunkCount ? DownloadUtils.getTotalCurBytes(chunks) : 0;
    }

    /**
     * Returns 0 both when there is no dispatcher and when the dispatcher has no info for the task.
     */
    @Override
    public int getTaskStatus(int taskId) {
        if (downloadDispatcher == null) {
            return 0;
        }
        final DownloadInfo info = downloadDispatcher.getDownloadInfo(taskId);
        return info == null ? 0 : info.getStatus();
    }

    @Override
    public boolean hasTaskRecord(int taskId) {
        return downloadDispatcher != null && downloadDispatcher.hasTaskRecord(taskId);
    }

    @Override
    public DownloadInfo getDownloadInfo(int taskId) {
        return downloadDispatcher != null ? downloadDispatcher.getDownloadInfo(taskId) : null;
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByName(String name) {
        return downloadDispatcher != null ? downloadDispatcher.getDownloadInfosByName(name) : null;
    }

    @Override
    public List<DownloadChunk> getChunks(int taskId) {
        return downloadDao.getSegmentList(taskId);
    }

    /**
     * The id comes from DownloadComponentManager.getDownloadId, the same source getTaskId uses, so
     * looking up by url and path matches looking up by id. The info itself comes from the
     * dispatcher, not the store.
     */
    @Override
    public DownloadInfo getDownloadInfoByUrlAndPath(String url, String path) {
        final int taskId = DownloadComponentManager.getDownloadId(url, path);
        return getDownloadInfo(taskId);
    }

    @Override
    public int getTaskId(String url, String path) {
        return DownloadComponentManager.getDownloadId(url, path);
    }

    @Override
    public List<DownloadInfo> getDownloadsByDir(String dir) {
        return downloadDao != null ? downloadDao.getInfosByDirectory(dir) : null;
    }

    @Override
    public void setTaskPaused(int taskId, boolean paused) {
        if (downloadDispatcher != null) {
            downloadDispatcher.setTaskPaused(taskId, paused);
        }
    }

    public void updateTaskPauseState(int taskId, boolean paused) {
        if (downloadDispatcher != null) {
            downloadDispatcher.updateTaskPauseState(taskId, paused);
        }
    }

    @Override
    public void notifyTaskDone(int taskId) {
        if (downloadDispatcher != null) {
            downloadDispatcher.notifyTaskDone(taskId);
        }
    }

    @Override
    public void startChunkDownload(int taskId, int chunkIndex, DownloadEventListener listener, ListenerType listenerType, boolean isAsync) {
        if (downloadDispatcher != null) {
            downloadDispatcher.startChunkDownload(taskId, chunkIndex, listener, listenerType, isAsync);
        }
    }

    @Override
    public void startChunkDownloadWithRetry(int taskId, int chunkIndex, DownloadEventListener listener, ListenerType listenerType, boolean isAsync, boolean forceReset) {
        if (downloadDispatcher != null) {
            downloadDispatcher.startChunkDownloadWithRetry(taskId, chunkIndex, listener, listenerType, isAsync, forceReset);
        }
    }

    @Override
    public void startChunkDownloadInternal(int taskId, int chunkIndex, DownloadEventListener listener, ListenerType listenerType, boolean isAsync) {
        if (downloadDispatcher != null) {
            downloadDispatcher.startChunkDownloadInternal(taskId, chunkIndex, listener, listenerType, isAsync);
        }
    }

    /**
     * Returns the verdict of DownloadUtils.checkDownloadFile on the info's status, save path and
     * name, or false for null info. When the check passes, the task is marked paused: through
     * setTaskPaused if FlagChecker reports the flag set, otherwise through updateTaskPauseState. A
     * failed check leaves the task alone.
     */
    @Override
    public boolean startDownloadTask(DownloadInfo info) {
        if (info == null) {
            return false;
        }
        final boolean started = DownloadUtils.checkDownloadFile(info.getStatus(), info.getSavePath(), info.getName());
        if (started) {
            if (FlagChecker.isFlagSet(33554432)) {
                setTaskPaused(info.getId(), true);
            } else {
                updateTaskPauseState(info.getId(), true);
            }
        }
        return started;
    }

    @Override
    public void showNotification(int notificationId, Notification notification) {
        if (serviceHandler != null) {
            serviceHandler.showNotification(notificationId, notification);
        }
    }

    @Override
    public void updateNotificationState(boolean enabled, boolean forceUpdate) {
        if (serviceHandler != null) {
            serviceHandler.updateNotificationState(forceUpdate);
        }
    }

    /**
     * Asks only the service handler. hasActiveService also needs the service_alive setting and a
     * connected service.
     */
    @Override
    public boolean isServiceAlive() {
        return serviceHandler != null && serviceHandler.isServiceAlive();
    }

    @Override
    public boolean isMainProcess() {
        return com.ss.android.socialbase.downloader.ipc.IpcUtils.isMainProcess();
    }

    @Override
    public List<DownloadInfo> getDownloadsByTag(String tag) {
        return downloadDao != null ? downloadDao.getInfosByUrl(tag) : null;
    }

    @Override
    public List<DownloadInfo> getCachedDownloadsByName(String name) {
        return downloadDispatcher != null ? downloadDispatcher.getCachedDownloadsByName(name) : null;
    }

    /**
     * With a service handler, the holder is handed over. Without one, a non-null holder is
     * reported to DownloadMonitor as BaseException 1003, carrying the info's status, or 0 when the
     * holder has no info. A null holder is dropped without any report.
     */
    @Override
    public void startDownload(DownloadTaskHolder taskHolder) {
        if (serviceHandler != null) {
            serviceHandler.startDownload(taskHolder);
        } else if (taskHolder != null) {
            DownloadMonitor.monitorError(taskHolder.getHeaderProvider(),
                taskHolder.getDownloadInfo(),
                new BaseException(1003,
                    "downloadServiceHandler is null"),
                taskHolder.getDownloadInfo() != null ? taskHolder.getDownloadInfo().getStatus() : 0);
        }
    }

    @Override
    public void pauseDownload(DownloadTaskHolder taskHolder) {
        if (serviceHandler != null) {
            serviceHandler.pauseDownload(taskHolder);
        }
    }

    @Override
    public boolean isDownloadCompleted(int taskId) {
        return downloadDispatcher != null && downloadDispatcher.isDownloadCompleted(taskId);
    }

    @Override
    public void setLogLevel(int level) {
        DownloaderLog.setLogLevel(level);
    }

    @Override
    public boolean isDownloadStoreReady() {
        return downloadDao.isDatabaseOpen();
    }

    @Override
    public void saveDownloadInfo(DownloadInfo info) {
        downloadDao.saveInfo(info);
    }

    @Override
    public void saveChunks(int taskId, List<DownloadChunk> chunks) {
        downloadDao.saveSegments(taskId, chunks);
    }

    /**
     * Goes through the DownloadDispatcher singleton in the downloader package, obtained with
     * getInstance. It does not use the downloadDispatcher field, so it does not depend on that
     * field being set.
     */
    @Override
    public void setNotificationEnabled(int taskId, boolean enabled) {
        com.ss.android.socialbase.downloader.downloader.DownloadDispatcher.getInstance()
            .notifyDownloadChanged(taskId, enabled);
    }

    /**
     * Also reads state from that singleton rather than from the downloadDispatcher field.
     */
    @Override
    public int getTaskState(int taskId) {
        return com.ss.android.socialbase.downloader.downloader.DownloadDispatcher.getInstance()
            .getDownloadState(taskId);
    }

    @Override
    public void saveChunk(DownloadChunk chunk) {
        downloadDao.saveSegment(chunk);
    }

    @Override
    public boolean updateDownloadInfo(DownloadInfo info) {
        return downloadDao.updateInfo(info);
    }

    @Override
    public boolean isTaskInQueue(int taskId) {
        return downloadDao.hasInfo(taskId);
    }

    /**
     * Clears a task's chunks by replacing its segment list with an empty list.
     */
    @Override
    public void deleteChunks(int taskId) {
        downloadDao.replaceSegments(taskId, new ArrayList<DownloadChunk>());
    }

    @Override
    public void updateChunkProgress(int taskId, int chunkIndex, long updatedAt) {
        downloadDao.updateChunkOffset(taskId, chunkIndex, updatedAt);
    }

    @Override
    public void updateChunkBytes(int taskId, int chunkIndex, int segmentIndex, long bytes) {
        downloadDao.updateSegmentProgress(taskId, chunkIndex, segmentIndex, bytes);
    }

    @Override
    public void updateChunkRange(int taskId, int chunkIndex, int segmentIndex, int status) {
        downloadDao.updateSegmentStatus(taskId, chunkIndex, segmentIndex, status);
    }

    /**
     * True only when the store returns a non-empty chunk list. Both null and empty give false.
     */
    @Override
    public boolean hasChunk(int taskId) {
        List<DownloadChunk> chunks = downloadDao.getSegmentList(taskId);
        return chunks != null && !chunks.isEmpty();
    }

    @Override
    public void resetAllChunks() {
        downloadDao.clearAll();
    }

    @Override
    public void saveChunkList(int taskId, List<DownloadChunk> chunks) {
        downloadDao.replaceSegments(taskId, chunks);
    }

    /**
     * All three must hold: the service_alive setting read at construction is true, a service
     * handler exists, and that handler reports a connected service.
     */
    @Override
    public boolean hasActiveService() {
        return serviceAlive && serviceHandler != null && serviceHandler.isServiceConnected();
    }

    @Override
    public void registerCallback(DownloadProcessCallback listener) {
        DownloadComponentManager.addProcessCallback(listener);
    }

    /**
     * Calls every registered process callback and skips null entries. Each callback receives
     * progress before taskId, the reverse of this method's parameter order. The callback
     * collection is fetched twice, once for the null check and once for the loop.
     */
    @Override
    public void notifyListenersProgress(int taskId, int progress) {
        if (DownloadComponentManager.getProcessCallbacks() != null) {
            for (DownloadProcessCallback listener : DownloadComponentManager.getProcessCallbacks()) {
                if (listener != null) {
                    listener.onProgress(progress, taskId);
                }
            }
        }
    }

    @Override
    public IoHandler getDownloadSegment(int taskId) {
        if (downloadDispatcher != null) {
            return downloadDispatcher.getDownloadSegment(taskId);
        }
        return null;
    }

    /**
     * Falls back to the default config from DownloadComponentManager when there is no dispatcher
     * or the dispatcher has no detail for the task. The result is null only if that default is
     * null.
     */
    @Override
    public DownloadConfig getTaskDetail(int taskId) {
        DownloadConfig info = null;
        if (downloadDispatcher != null) {
            info = downloadDispatcher.getTaskDetail(taskId);
        }
        return info == null ? DownloadComponentManager.getDefaultDownloadConfig() : info;
    }

    @Override
    public void saveSegment(int taskId, IoHandler segment) {
        if (downloadDispatcher != null) {
            downloadDispatcher.saveSegment(taskId, segment);
        }
    }

    @Override
    public void updateTaskTotalBytes(int taskId, long totalBytes) {
        if (downloadDispatcher != null) {
            downloadDispatcher.updateTaskTotalBytes(taskId, totalBytes);
        }
    }

    @Override
    public UriResolver getDownloadExtra(int downloadId) {
        if (downloadDispatcher != null) {
            return downloadDispatcher.getDownloadExtra(downloadId);
        }
        return null;
    }

    @Override
    public void resume(int taskId) {
        if (downloadDispatcher != null) {
            downloadDispatcher.resumeTask(taskId);
        }
    }

    @Override
    public void restart(int taskId) {
        if (downloadDispatcher != null) {
            downloadDispatcher.restartTask(taskId);
        }
    }

    @Override
    public void deleteInfos(List<String> urls) {
        if (downloadDispatcher != null) {
            downloadDispatcher.deleteTasksByUrls(urls);
        }
    }

    /**
     * Reports finished when there is no dispatcher at all, or when the dispatcher has no running
     * tasks.
     */
    @Override
    public boolean isFinished() {
        return downloadDispatcher == null || !downloadDispatcher.hasRunningTasks();
    }

    @Override
    public void onServiceIdle() {
        // No-op implementation
    }
}
