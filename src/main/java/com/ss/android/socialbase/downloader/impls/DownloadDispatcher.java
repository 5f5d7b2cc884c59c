package com.ss.android.socialbase.downloader.impls;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.DownloadStore;
import com.ss.android.socialbase.downloader.downloader.TaskDispatcher;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.ipc.CallbackDispatcher;
import com.ss.android.socialbase.downloader.ipc.DownloadUtils;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTaskHolder;
import com.ss.android.socialbase.downloader.network.HttpResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChunkReader;
import unnamed.DownloadConfig;
import unnamed.DownloadEventListener;
import unnamed.DownloadMonitor;
import unnamed.IoHandler;
import unnamed.SyncStreamReader;
import unnamed.UriResolver;

/**
 * The download engine of one process. Each task runs on DownloadComponentManager's download
 * executor: it GETs the task's url through the manager's HTTP services, reads the body with a
 * SyncStreamReader, writes it to savePath/name, keeps the task's DownloadInfo (status and bytes)
 * in the download store and reports to the task's listeners through CallbackDispatcher: prepare,
 * start, progress, then success, failure, pause or cancel. A task that is paused or canceled stops
 * at its next buffer; a canceled one leaves no file.
 */
public class DownloadDispatcher implements TaskDispatcher {

    /** The holders of the tasks started here, kept after they end so they can start again. */
    private final SparseArray<DownloadTaskHolder> tasks = new SparseArray<>();
    /**
     * Holds the Tasks in flight, by id, from startTask until their finish. Both arrays are guarded
     * by the lock on tasks.
     */
    private final SparseArray<Task> running = new SparseArray<>();

    private static DownloadStore store() {
        return DownloadComponentManager.getDownloadStore();
    }

    /**
     * Sends one event to the listeners of every ListenerType. Event numbers are the same as the
     * info statuses set alongside them.
     */
    private static void dispatch(DownloadTaskHolder holder, int event, BaseException e) {
        for (ListenerType type : ListenerType.values()) {
            CallbackDispatcher.dispatchCallback(event, holder.getListenerArray(type), true, holder.getDownloadInfo(), e);
        }
    }

    /**
     * Starts the holder's task; when a task of the same id is running, the holder's listeners join
     * that one instead.
     */
    public void startTask(DownloadTaskHolder holder) {
        DownloadInfo info = holder.getDownloadInfo();
        if (info == null) {
            return;
        }
        Task task = null;
        // The check and the put share one lock, so two calls for one id cannot both create a Task.
        synchronized (tasks) {
            if (running.get(info.getId()) == null) {
                tasks.put(info.getId(), holder);
                task = new Task(holder);
                running.put(info.getId(), task);
            }
        }
        // The caller that lost the race hands its listeners to the run already going.
        if (task == null) {
            holder.addListenerToRunningTask();
            return;
        }
        // Prepare is stored and sent before the executor gets the task, so listeners hear it
        // before start (2).
        info.setStatus(1);
        store().saveInfo(info);
        dispatch(holder, 1, null);
        DownloadComponentManager.getDownloadExecutor().execute(task);
    }

    private DownloadTaskHolder holder(int taskId) {
        synchronized (tasks) {
            return tasks.get(taskId);
        }
    }

    private Task runningTask(int taskId) {
        synchronized (tasks) {
            return running.get(taskId);
        }
    }

    /**
     * Collects the matches into a new list so callers can pause, start or remove tasks without
     * iterating tasks. A null list of urls matches nothing.
     */
    private List<DownloadTaskHolder> holdersOf(List<String> urls) {
        List<DownloadTaskHolder> result = new ArrayList<>();
        synchronized (tasks) {
            for (int i = 0; i < tasks.size(); i++) {
                DownloadInfo info = tasks.valueAt(i).getDownloadInfo();
                if (urls != null && urls.contains(info.getUrl())) {
                    result.add(tasks.valueAt(i));
                }
            }
        }
        return result;
    }

    public boolean hasRunningTasks() {
        synchronized (tasks) {
            return running.size() > 0;
        }
    }

    public void pauseTask(int taskId) {
        Task task = runningTask(taskId);
        if (task != null) {
            // The run notices at its next buffer. If it is blocked in a read, canceling the
            // response ends that read.
            task.stop(-2);
        }
    }

    /**
     * Pauses the task and forgets it, so it can move to another downloader.
     */
    public void removeTask(int taskId) {
        pauseTask(taskId);
        synchronized (tasks) {
            tasks.remove(taskId);
        }
    }

    /**
     * Cancels the task: a running one stops at its next buffer, a stopped one at once; either way
     * its file is deleted and its listeners hear onCanceled once.
     */
    public void deleteTask(int taskId) {
        Task task = runningTask(taskId);
        if (task != null) {
            task.stop(-4);
            return;
        }
        DownloadTaskHolder holder = holder(taskId);
        // A task already at -4 is not canceled again, so onCanceled is heard once. The throwaway
        // Task is not in running, so its finish removes nothing there.
        if (holder != null && holder.getDownloadInfo().getStatus() != -4) {
            new Task(holder).finish(-4, null);
        }
    }

    /**
     * Forgets a task that is not running.
     */
    public void notifyTaskDone(int taskId) {
        synchronized (tasks) {
            // A running task keeps its holder so that its finish and later restarts can still find
            // it.
            if (running.get(taskId) == null) {
                tasks.remove(taskId);
            }
        }
    }

    public void clearAllTasks() {
        // The tasks are stopped after the lock is released, so no HttpResponse.cancel runs under
        // it.
        List<Task> all = new ArrayList<>();
        synchronized (tasks) {
            for (int i = 0; i < running.size(); i++) {
                all.add(running.valueAt(i));
            }
        }
        for (Task task : all) {
            task.stop(-2);
        }
    }

    public void resumeTask(int taskId) {
        DownloadTaskHolder holder = holder(taskId);
        // A completed task (-3) is not resumed; restartTask is the way to run it again.
        if (holder != null && runningTask(taskId) == null && holder.getDownloadInfo().getStatus() != -3) {
            startTask(holder);
        }
    }

    public void restartTask(int taskId) {
        DownloadTaskHolder holder = holder(taskId);
        if (holder != null && runningTask(taskId) == null) {
            // This resets the count before the prepare status is saved. run sets it to 0 again
            // before writing.
            holder.getDownloadInfo().setCurBytes(0, true);
            startTask(holder);
        }
    }

    /**
     * Interrupting pauses the task; clearing the flag resumes it.
     */
    public void updateTaskFlag(int taskId, boolean interrupted) {
        if (interrupted) {
            pauseTask(taskId);
        } else {
            resumeTask(taskId);
        }
    }

    /**
     * A paused holder starts 500 ms late when DownloadDispatcher starts it again.
     */
    public void setTaskPaused(int taskId, boolean paused) {
        DownloadTaskHolder holder = holder(taskId);
        if (holder != null) {
            holder.setPaused(paused);
        }
    }

    public void updateTaskPauseState(int taskId, boolean paused) {
        setTaskPaused(taskId, paused);
    }

    public void stopTasksByUrls(List<String> urls) {
        for (DownloadTaskHolder holder : holdersOf(urls)) {
            pauseTask(holder.getTaskIdValue());
        }
    }

    public void startTasksByUrls(List<String> urls) {
        for (DownloadTaskHolder holder : holdersOf(urls)) {
            resumeTask(holder.getTaskIdValue());
        }
    }

    public void deleteTasksByUrls(List<String> urls) {
        for (DownloadTaskHolder holder : holdersOf(urls)) {
            int id = holder.getTaskIdValue();
            // If the task is still running after deleteTask, dropInfo makes its finish remove the
            // stored info after the last status. Otherwise the info is removed here. Either way
            // the holder is forgotten, so later calls for this id find nothing.
            deleteTask(id);
            Task task;
            synchronized (tasks) {
                task = running.get(id);
                if (task != null) {
                    task.dropInfo = true;
                }
                tasks.remove(id);
            }
            if (task == null) {
                store().removeInfoById(id);
            }
        }
    }

    /**
     * True only while a run is in flight. hasTaskRecord is also true for a task that has ended but
     * has not been forgotten.
     */
    public boolean hasTask(int taskId) {
        return runningTask(taskId) != null;
    }

    public boolean hasTaskRecord(int taskId) {
        return holder(taskId) != null;
    }

    /**
     * This is read from the store, not from the holders kept here.
     */
    public DownloadInfo getDownloadInfo(int taskId) {
        return store().getDownloadInfo(taskId);
    }

    public List<DownloadInfo> getDownloadInfosByName(String name) {
        return store().getInfosByName(name);
    }

    /**
     * The infos of the tasks started here under that name.
     */
    public List<DownloadInfo> getCachedDownloadsByName(String name) {
        List<DownloadInfo> result = new ArrayList<>();
        synchronized (tasks) {
            for (int i = 0; i < tasks.size(); i++) {
                DownloadInfo info = tasks.valueAt(i).getDownloadInfo();
                // A null name matches nothing.
                if (name != null && name.equals(info.getName())) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    public boolean isDownloadCompleted(int taskId) {
        DownloadInfo info = getDownloadInfo(taskId);
        return info != null && info.getStatus() == -3;
    }

    public void updateTaskTotalBytes(int taskId, long totalBytes) {
        DownloadInfo info = getDownloadInfo(taskId);
        if (info != null) {
            info.setTotalBytes(totalBytes);
            store().updateInfo(info);
        }
    }

    /**
     * Adds the listener to the task under key, or with a null listener drops the type's current
     * one.
     */
    private void bindListener(int taskId, int key, DownloadEventListener listener, ListenerType type) {
        // An unknown id is ignored. The key identifies the listener within its type.
        DownloadTaskHolder holder = holder(taskId);
        if (holder == null) {
            return;
        }
        if (listener == null) {
            holder.removeListener(key, null, type, true);
        } else {
            holder.putListener(key, listener, type, true);
        }
    }

    public void startChunkDownload(int taskId, int key, DownloadEventListener listener, ListenerType type, boolean isAsync) {
        bindListener(taskId, key, listener, type);
    }

    public void startChunkDownloadInternal(int taskId, int key, DownloadEventListener listener, ListenerType type, boolean isAsync) {
        bindListener(taskId, key, listener, type);
    }

    public void startChunkDownloadWithRetry(int taskId, int key, DownloadEventListener listener, ListenerType type, boolean isAsync, boolean forceReset) {
        bindListener(taskId, key, listener, type);
    }

    public IoHandler getDownloadSegment(int taskId) {
        DownloadTaskHolder holder = holder(taskId);
        return holder != null ? holder.getIoHandler() : null;
    }

    public void saveSegment(int taskId, IoHandler ioHandler) {
        DownloadTaskHolder holder = holder(taskId);
        if (holder != null) {
            holder.setIoHandlerField(ioHandler);
        }
    }

    public DownloadConfig getTaskDetail(int taskId) {
        DownloadTaskHolder holder = holder(taskId);
        return holder != null ? holder.getRetryPolicy() : null;
    }

    public UriResolver getDownloadExtra(int taskId) {
        DownloadTaskHolder holder = holder(taskId);
        return holder != null ? holder.getCacheStore() : null;
    }

    /**
     * One run of a task, from the request to its last status.
     */
    private class Task implements Runnable {

        private final DownloadTaskHolder holder;
        private final DownloadInfo info;
        /** 0 while it may go on, else the status it stops with: -2 paused or -4 canceled. */
        private volatile int stopStatus;
        /**
         * This is volatile so that stop, called on another thread, sees the current response and
         * can cancel it.
         */
        private volatile HttpResponse response;
        /** Set when the stored info is to be removed once the last status is written. */
        volatile boolean dropInfo;

        Task(DownloadTaskHolder holder) {
            this.holder = holder;
            this.info = holder.getDownloadInfo();
        }

        void stop(int status) {
            // The status is set before cancel, so when the canceled read throws, run ends with
            // this status instead of a failure.
            stopStatus = status;
            HttpResponse r = response;
            if (r != null) {
                r.cancel();
            }
        }

        @Override
        public void run() {
            File file = new File(info.getSavePath(), info.getName());
            BaseException error = null;
            ChunkReader reader = null;
            OutputStream out = null;
            try {
                info.setStatus(2);
                store().updateInfo(info);
                dispatch(holder, 2, null);
                // The flag is cleared before event 6 is sent, so that event goes out once per
                // info.
                if (info.isFirstDownload()) {
                    info.setFirstDownload(false);
                    dispatch(holder, 6, null);
                }
                response = DownloadComponentManager.request(true, 0, info.getUrl(), info.getHeaders());
                int code = response.getResponseCode();
                // A status outside 200..299 fails with code 1000. For example, 404 gives the
                // message "http status 404".
                if (code < 200 || code > 299) {
                    throw new BaseException(1000, "http status " + code);
                }
                long length = DownloadUtils.getContentLength(response);
                // An unknown or zero length leaves the previous total untouched.
                if (length > 0) {
                    info.setTotalBytes(length);
                }
                File dir = file.getParentFile();
                if (dir != null) {
                    // If the directory cannot be made, FileOutputStream throws and the run fails
                    // with code 1000.
                    dir.mkdirs();
                }
                reader = new SyncStreamReader(response.getInputStream(), DownloadComponentManager.getBufferSize());
                out = new FileOutputStream(file);
                // The stream is not opened in append mode, so every run rewrites the file from
                // byte 0.
                info.setCurBytes(0, true);
                info.setStatus(4);
                store().updateInfo(info);
                // A size of -1 marks the end of the body. A stop takes effect after the buffer in
                // hand is written.
                for (com.ss.android.socialbase.downloader.segment.ReadBuffer buffer = reader.read();
                     buffer.size != -1 && stopStatus == 0; buffer = reader.read()) {
                    out.write(buffer.data, 0, buffer.size);
                    // Each buffer updates the store and sends a progress event (4).
                    info.setCurBytes(info.getCurBytes() + buffer.size, true);
                    store().updateInfo(info);
                    dispatch(holder, 4, null);
                }
            } catch (BaseException e) {
                error = e;
            } catch (Throwable t) {
                // Any other throwable, including runtime exceptions, becomes code 1000 with the
                // cause's message.
                error = new BaseException(1000, t);
            } finally {
                // This runs on every path: the file stream, then the reader, then the response.
                DownloadUtils.closeQuietly(out);
                if (reader != null) {
                    reader.close();
                }
                if (response != null) {
                    response.end();
                }
            }
            // A stop wins over any error and reports none. Otherwise an error gives -1 and a clean
            // end gives -3.
            finish(stopStatus != 0 ? stopStatus : error != null ? -1 : -3, stopStatus != 0 ? null : error);
        }

        /**
         * Stores the last status, drops the task from the running ones, then tells the listeners.
         */
        void finish(int status, BaseException error) {
            info.setStatus(status);
            if (error != null) {
                info.setErrorCode(error.getErrorCode());
            }
            // The file is deleted before the status is stored, so a stored -4 never has a file
            // beside it.
            if (status == -4) {
                new File(info.getSavePath(), info.getName()).delete();
            }
            store().updateInfo(info);
            synchronized (tasks) {
                // Only this Task is removed. A throwaway Task from deleteTask, or a newer run of
                // the same id, leaves the entry alone.
                if (running.get(info.getId()) == this) {
                    running.remove(info.getId());
                }
            }
            // The info is removed after updateInfo, so the last status write does not put it back.
            if (dropInfo) {
                store().removeInfoById(info.getId());
            }
            // Listeners are told after the task leaves running, so one that starts the task again
            // from the callback gets a new run.
            dispatch(holder, status, error);
            // The extra -6 event goes out only on the first success of this info.
            if (status == -3 && info.isFirstSuccess()) {
                info.setFirstSuccess(false);
                dispatch(holder, -6, null);
            }
            // Only failures report here; paused and canceled runs carry no error.
            if (error != null) {
                DownloadMonitor.monitorError(holder.getHeaderProvider(), info, error, status);
            }
        }
    }
}
