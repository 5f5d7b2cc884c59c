/*
 * Forwards a flat download API to the DownloadDispatcher singleton, fetched again on every call,
 * and to static DownloadComponentManager methods, adding little logic of its own. Most methods
 * pass an int download id straight through; list queries hand a string to the matching dispatcher
 * lookup and return its list unchanged. The listener methods route through enqueueDownload,
 * startDownloadWithListener or enqueueDownloadWithFlags with a ListenerType and a boolean, and
 * they skip null listeners except in the unbind variants. The only state kept here is two
 * directory paths, which the getters turn into File objects, creating directories as needed.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.ipc.FlagChecker;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTaskHolder;

import java.io.File;
import java.util.List;

import unnamed.DownloadEventListener;
import unnamed.DownloadListener;
import unnamed.IDownloadEvents;
import unnamed.IoHandler;
import unnamed.UriResolver;

class DownloadManagerProxy {

    /**
     * DownloadInitializer.init runs with the context before the holder is created, so a holder is
     * returned only after that call; the holder itself is built without the context.
     */
    public static DownloadTaskHolder createConfig(Context context) {
        DownloadInitializer.init(context);
        return new DownloadTaskHolder();
    }

    public void pauseDownload(int info) {
        DownloadDispatcher.getInstance().stopDownload(info);
    }

    public int getDownloadStatus(String url, String path) {
        return DownloadDispatcher.getInstance().findDownloadId(url, path);
    }

    public List<DownloadInfo> getDownloadsByName(String name) {
        return DownloadDispatcher.getInstance().getAllDownloadInfo(name);
    }

    /**
     * Delegates to setDownloadPaused with true, so it ends in the dispatcher's
     * setInterrupted(info, true).
     */
    public void cancelDownload(int info) {
        setDownloadPaused(info, true);
    }

    public void setDownloadPaused(int info, boolean paused) {
        DownloadDispatcher.getInstance().setInterrupted(info, paused);
    }

    public void removeDownload(int info) {
        DownloadDispatcher.getInstance().resumeDownload(info);
    }

    public boolean hasDownload(int info) {
        return DownloadDispatcher.getInstance().isTaskRunning(info);
    }

    public void deleteDownloadRecord(int info) {
        DownloadDispatcher.getInstance().pauseDownload(info);
    }

    public void clearDownloadCache() {

        DownloadDispatcher.getInstance().pauseAll();
    }

    public List<DownloadInfo> getDownloadsByGroup(String name) {
        return DownloadDispatcher.getInstance().getDownloadInfosByUrl(name);
    }

    public void deleteDownloads(List<String> list) {
        DownloadDispatcher.getInstance().deleteDownloadInfos(list);
    }

    public void pauseDownloads(List<String> list) {
        DownloadDispatcher.getInstance().pauseTasks(list);
    }

    public long getDownloadedBytes(int info) {
        return DownloadDispatcher.getInstance().getCurrentBytes(info);
    }

    public int getDownloadProgress(int info) {
        return DownloadDispatcher.getInstance().getStatus(info);
    }

    /**
     * When the flag is set, the query runs under this proxy's monitor, the same lock
     * startDownloadService takes, so the two cannot overlap on one instance. When the flag is
     * clear, the query runs without a lock.
     */
    public boolean resumeDownload(int info) {
        if (FlagChecker.isFlagSet(4194304)) {
            synchronized (this) {
                return DownloadDispatcher.getInstance().isDownloading(info);
            }
        } else {
            return DownloadDispatcher.getInstance().isDownloading(info);
        }
    }

    public DownloadInfo getDownloadInfo(int info) {
        return DownloadDispatcher.getInstance().getDownloadInfo(info);
    }

    public DownloadInfo getDownloadInfoByUrl(String url, String path) {
        return DownloadDispatcher.getInstance().getDownloadInfoByPath(url, path);
    }

    public IoHandler getDownloadCallback(int info) {
        return DownloadDispatcher.getInstance().getSegmentInfo(info);
    }

    public void setDownloadCallback(int info, IoHandler callback) {
        DownloadDispatcher.getInstance().setSegmentInfo(info, callback);
    }

    public List<DownloadInfo> getDownloadsByPath(String path) {
        return DownloadDispatcher.getInstance().getDownloadInfosByName(path);
    }

    /**
     * restartDownload always passes true to setPauseState, while setNotificationEnabled passes its
     * own flag, so setNotificationEnabled(id, true) makes the same dispatcher call as
     * restartDownload(id).
     */
    public void restartDownload(int info) {
        DownloadDispatcher.getInstance().setPauseState(info, true);
    }

    public void setNotificationEnabled(int info, boolean enabled) {
        DownloadDispatcher.getInstance().setPauseState(info, enabled);
    }

    public void cancelNotification(int info) {
        DownloadDispatcher.getInstance().restartDownload(info);
    }

    /**
     * Unbind variants send a null listener with true, while bindMainListener sends a real listener
     * with false; the SUB and NOTIFICATION pairs follow the same pattern.
     */
    @Deprecated
    public void unbindMainListener(int info) {
        DownloadDispatcher.getInstance().enqueueDownload(info, null, ListenerType.MAIN, true);
    }

    /**
     * A null listener returns early, so a bind call never hands null to the dispatcher; only the
     * unbind variants send null.
     */
    public void bindMainListener(int info, DownloadEventListener listener) {
        if (listener == null) {
            return;
        }

        DownloadDispatcher.getInstance().enqueueDownload(info, listener, ListenerType.MAIN, false);
    }

    /**
     * The deprecated variants pass true as the fourth argument to startDownloadWithListener, while
     * registerMainListener, registerSubListener and registerNotificationListener pass false.
     */
    @Deprecated
    public void bindMainListenerLegacy(int info, DownloadEventListener listener) {
        if (listener == null) {
            return;
        }

        DownloadDispatcher.getInstance().startDownloadWithListener(info, listener, ListenerType.MAIN, true);
    }

    /**
     * The only route to enqueueDownloadWithFlags: the caller's flag travels as the fifth argument,
     * next to a fixed true.
     */
    @Deprecated
    public void bindMainListenerWithFlag(int info, DownloadEventListener listener, boolean flag) {
        if (listener == null) {
            return;
        }

        DownloadDispatcher.getInstance().enqueueDownloadWithFlags(info, listener, ListenerType.MAIN, true, flag);
    }

    public void registerMainListener(int info, DownloadEventListener listener) {
        if (listener == null) {
            return;
        }

        DownloadDispatcher.getInstance().startDownloadWithListener(info, listener, ListenerType.MAIN, false);
    }

    @Deprecated
    public void bindSubListenerLegacy(int info, DownloadEventListener listener) {
        if (listener == null) {
            return;
        }

        DownloadDispatcher.getInstance().startDownloadWithListener(info, listener, ListenerType.SUB, true);
    }

    public void registerSubListener(int info, DownloadEventListener listener) {
        if (listener == null) {
            return;
        }

        DownloadDispatcher.getInstance().startDownloadWithListener(info, listener, ListenerType.SUB, false);
    }

    @Deprecated
    public void unbindSubListener(int info) {
        DownloadDispatcher.getInstance().enqueueDownload(info, null, ListenerType.SUB, true);
    }

    public void bindSubListener(int info, DownloadEventListener listener) {
        if (listener == null) {
            return;
        }
        DownloadDispatcher.getInstance().enqueueDownload(info, listener, ListenerType.SUB, false);
    }

    @Deprecated
    public void unbindNotificationListener(int info) {
        DownloadDispatcher.getInstance().enqueueDownload(info, null, ListenerType.NOTIFICATION, true);
    }

    public void bindNotificationListener(int info, DownloadEventListener listener) {
        if (listener == null) {
            return;
        }
        DownloadDispatcher.getInstance().enqueueDownload(info, listener, ListenerType.NOTIFICATION, false);
    }

    @Deprecated
    public void bindNotificationListenerLegacy(int info, DownloadEventListener listener) {
        if (listener == null) {
            return;
        }

        DownloadDispatcher.getInstance().startDownloadWithListener(info, listener, ListenerType.NOTIFICATION, true);
    }

    public void registerNotificationListener(int info, DownloadEventListener listener) {
        if (listener == null) {
            return;
        }
        DownloadDispatcher.getInstance().startDownloadWithListener(info, listener, ListenerType.NOTIFICATION, false);
    }

    public boolean addDownloadInfo(DownloadInfo info) {
        return DownloadDispatcher.getInstance().retryDownload(info);
    }

    public boolean hasUnfinishedTasks() {
        return DownloadDispatcher.getInstance().isMultiProcess();
    }

    public List<DownloadInfo> getDownloadsByKeyword(String keyword) {
        return DownloadDispatcher.getInstance().getDownloadInfosByStatus(keyword);
    }

    public List<DownloadInfo> getDownloadsByFileName(String fileName) {
        return DownloadDispatcher.getInstance().getDownloadInfosByDir(fileName);
    }

    public List<DownloadInfo> getAllDownloads() {
        return DownloadDispatcher.getInstance().getAllDownloadInfos();
    }

    /**
     * Calls the static DownloadComponentManager.reset rather than the dispatcher; nothing held by
     * this proxy, including the directory paths, is cleared.
     */
    public void resetDownloader() {
        DownloadComponentManager.reset();
    }

    public void removeDownloadTask(int info) {
        DownloadDispatcher.getInstance().cancelDownload(info);
    }

    /**
     * Adds and removes go to the dispatcher's notification-listener registry; the proxy keeps no
     * copy of the listener.
     */
    public void addDownloadChangeListener(IDownloadEvents event) {
        DownloadDispatcher.getInstance().addNotificationListener(event);
    }

    public void removeDownloadChangeListener(IDownloadEvents event) {
        DownloadDispatcher.getInstance().removeNotificationListener(event);
    }

    public boolean isServiceRunning() {
        return DownloadDispatcher.getInstance().hasActiveDownloads();
    }

    /**
     * Guarded by the same flag as resumeDownload; when the flag is set, starting the service is
     * serialized with that query on this instance.
     */
    public void startDownloadService() {
        if (FlagChecker.isFlagSet(4194304)) {
            synchronized (this) {
                DownloadComponentManager.startService();
            }
        } else {
            DownloadComponentManager.startService();
        }

    }

    public UriResolver getDownloadSegments(int info) {
        return DownloadDispatcher.getInstance().getDownloadProgress(info);
    }

    public void addTaskFilter(DownloadListener interceptor) {
        DownloadDispatcher.getInstance().addListener(interceptor);
    }

    public void removeTaskFilter(DownloadListener interceptor) {
        DownloadDispatcher.getInstance().removeListener(interceptor);
    }

    public boolean isDownloadFinished(int info) {
        return DownloadDispatcher.getInstance().getDownloadHandler(info).isFinished();
    }

    /**
     * Both the getter and the setter work on configuration held statically by
     * DownloadComponentManager, not on this proxy instance.
     */
    public ServiceSettings getServiceConfig() {
        return DownloadComponentManager.getServiceConfig();
    }

    public void setServiceConfig(ServiceSettings config) {
        DownloadComponentManager.setServiceConfig(config);
    }

    public void setTotalBytes(int id, final long totalBytes) {
        DownloadDispatcher.getInstance().updateDownloadBytes(id, totalBytes);
    }

    /**
     * Stays null until setDownloadDir receives a non-empty string, so getDownloadDir returns null
     * before then.
     */
    private String downloadDir;

    /**
     * Null until setTempDir receives a non-empty string, so getTempDir returns null before then.
     */
    private String tempDir;

    /**
     * Passing true lets ensureDirectory replace a regular file at the path with a directory.
     */
    public File getDownloadDir() {
        return ensureDirectory(downloadDir, true);
    }

    /**
     * Passing false leaves a regular file at the path untouched and returns null instead.
     */
    public File getTempDir() {
        return ensureDirectory(tempDir, false);
    }

    /**
     * Returns null for a null or empty path. A missing path is created with mkdirs, and an
     * existing directory is returned as is. When the path names an existing regular file,
     * fallbackToDownload true deletes it and makes a directory there, while false gives null.
     * Example: if /x/dl is already a file, getDownloadDir removes it and returns the new
     * directory, while getTempDir on the same path returns null.
     */
    private File ensureDirectory(String path, boolean fallbackToDownload) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File dir = null;
        // Any Throwable, including a SecurityException from the file checks, is swallowed. The
        // method then returns whatever dir held when it was thrown, which is the File built from
        // the path if construction had already succeeded.
        try {
            dir = new File(path);
            if (!dir.exists()) {
                // The boolean result of mkdirs is not checked, so the File is returned whether or
                // not the directory was created.
                dir.mkdirs();
            } else if (!dir.isDirectory()) {
                if (fallbackToDownload) {
                    dir.delete();
                    dir.mkdirs();
                } else {
                    dir = null;
                }
            }
        } catch (Throwable ignored) {
        }
        return dir;
    }

    /**
     * Null or empty input is ignored and the earlier path kept, so this setter cannot clear the
     * path back to null.
     */
    public void setDownloadDir(String s) {
        if (!TextUtils.isEmpty(s)) {
            downloadDir = s;
        }
    }

    /**
     * Same rule as setDownloadDir: empty input leaves tempDir unchanged.
     */
    public void setTempDir(String s) {
        if (!TextUtils.isEmpty(s)) {
            tempDir = s;
        }
    }
}
