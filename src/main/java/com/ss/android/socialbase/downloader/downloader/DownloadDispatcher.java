/*
 * Routes download operations for a task id to one of the two DownloadHandler objects that
 * DownloadHandlerProvider returns for true and for false. The choice rests on a per-task flag.
 * setTaskState records the flag in stateMap. getDownloadState reads it from getHandler(true) or
 * from that map. getDownloadHandler picks getHandler(true) only when the flag reads 1 outside the
 * main process. startDownload goes through prepareDownload, which sets the flag for the task,
 * moves saved info and chunks between the handlers when the flag changed, and publishes the new
 * flag before returning the handler. Bulk actions call both handlers, and most list queries merge
 * both handlers' results by task id.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.impls.DownloadHandleService;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTaskHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadMonitor;
import unnamed.DownloadEventListener;
import unnamed.DownloadListener;
import unnamed.DownloadConfig;
import unnamed.IDownloadEvents;
import unnamed.IoHandler;
import unnamed.UriResolver;

/**
 * 下载调度器接口调用入口
 */
public class DownloadDispatcher{

    /**
     * Bound to the main looper; startDownload uses it to delay starting a task whose holder is
     * paused.
     */
    private Handler mainHandler;
    /**
     * Maps each task id to its flag. getStoredState reads TRUE as 1, FALSE as 0 and a missing id
     * as -1; reads and writes go through synchronized methods of this instance.
     */
    private volatile SparseArray<Boolean> stateMap = new SparseArray<>();
    /**
     * Guarded by synchronizing on the list itself; addListener refuses nulls and duplicates.
     */
    private volatile java.util.List<DownloadListener> listeners;

    /**
     * Set lazily by getInstance; volatile so a thread that skips the lock still sees a fully built
     * instance.
     */
    private static volatile DownloadDispatcher instance = null;
    /**
     * The Handler is tied to the main looper whatever thread constructs this, so delayed starts
     * always run on the main thread.
     */
    public DownloadDispatcher(){
        listeners = new ArrayList<>();
        mainHandler = new Handler(Looper.getMainLooper());
    }
    public static DownloadDispatcher getInstance(){
        // Double-checked locking: the outer check avoids the lock once the instance exists, and
        // the inner check stops two threads that both passed the outer one from each creating an
        // instance.
        if(instance == null){
            synchronized(DownloadDispatcher.class){
                if(instance == null){
                    instance = new DownloadDispatcher();
                }
            }
        }
        return instance;
    }
    /**
     * In the main process the listener gets one immediate onChanged call and is not stored, so
     * later notifyListeners calls never reach it. Elsewhere it is called at once only if
     * getHandler(true) reports an active service, and is then stored once.
     */
    public void addListener(DownloadListener listener){
        if(listener == null) return;
        if(com.ss.android.socialbase.downloader.ipc.IpcUtils.isMainProcess()){
            listener.onChanged();
            return;
        }
        if(com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true).hasActiveService()){
            listener.onChanged();
        }
        synchronized(listeners){
            if(!listeners.contains(listener)) listeners.add(listener);
        }
    }
    public void removeListener(DownloadListener listener){
        if(listener == null) return;
        synchronized(listeners){
            if(listeners.contains(listener)) listeners.remove(listener);
        }
    }
    /**
     * Holds the list lock for the whole loop, so add and remove calls from other threads wait
     * until every listener has run.
     */
    public void notifyListeners(){
        synchronized(listeners){
            for(DownloadListener l : listeners){
                if(l != null) l.onChanged();
            }
        }
    }
    /**
     * Records the flag locally first. Then, in a non-main process with IPC enabled and an active
     * service, it pushes the flag to getHandler(true) so getDownloadState there returns the same
     * value. Separately, when no service is bound and this is neither the main process nor
     * multi-process mode, it starts DownloadHandleService with the PROCESS_NOTIFY action and the
     * task id. Any failure to start that service is printed and swallowed.
     */
    public void notifyDownloadChanged(int taskId, boolean isInterrupted){
        setTaskState(taskId, isInterrupted);
        if(DownloadComponentManager.isIpcEnabled() && 
                !com.ss.android.socialbase.downloader.ipc.IpcUtils.isMainProcess() && 
                com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true).hasActiveService()){
            com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true).setNotificationEnabled(taskId, isInterrupted);
        }
        if(!DownloadComponentManager.isServiceBound() && !com.ss.android.socialbase.downloader.ipc.IpcUtils.isMainProcess() && !com.ss.android.socialbase.downloader.ipc.IpcUtils.isMultiProcess()){
            try{
                Intent intent = new Intent(DownloadComponentManager.getAppContext(), DownloadHandleService.class);
                intent.setAction("com.ss.android.downloader.action.PROCESS_NOTIFY");
                intent.putExtra("extra_download_id", taskId);
                DownloadComponentManager.getAppContext().startService(intent);
            }catch(Throwable t){
                t.printStackTrace();
            }
        }
    }
    /**
     * Synchronized together with getStoredState, so a read never overlaps a put on the
     * SparseArray.
     */
    public synchronized void setTaskState(int taskId, boolean isInterrupted){
        stateMap.put(taskId, isInterrupted?Boolean.TRUE:Boolean.FALSE);
    }
    /**
     * Returns -1 when IPC is off, which makes getDownloadHandler pick getHandler(false). Outside
     * the main process, with an active service, the value comes from
     * getHandler(true).getTaskState; in every other case it comes from stateMap.
     */
    public int getDownloadState(int taskId){
        if(!DownloadComponentManager.isIpcEnabled()){
            return -1;
        }else if(!com.ss.android.socialbase.downloader.ipc.IpcUtils.isMainProcess() && com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true).hasActiveService()){
            return com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true).getTaskState(taskId);
        }else{
            return getStoredState(taskId);
        }
    }
    /**
     * Example: after setTaskState(7, false) this returns 0 for id 7, and it returns -1 for an id
     * that was never set.
     */
    public synchronized int getStoredState(int taskId){
        if(stateMap.get(taskId) == null){
            return -1;
        }else{
            return stateMap.get(taskId) ? 1 : 0;
        }
    }
    /**
     * Only a state of exactly 1 outside the main process selects getHandler(true). A state of 0 or
     * -1, or any call made in the main process, selects getHandler(false); for example, state 1 in
     * the main process still gives getHandler(false).
     */
    public DownloadHandler getDownloadHandler(int taskId){
        return com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(getDownloadState(taskId) == 1 && !com.ss.android.socialbase.downloader.ipc.IpcUtils.isMainProcess());
    }
    /**
     * Returns null for a null holder or a holder without info; startDownload reports that case as
     * error 1003.
     */
    private DownloadHandler prepareDownload(DownloadTaskHolder holder){
        if(holder == null) return null;
        DownloadInfo downloadInfo = holder.getDownloadInfo();
        if(downloadInfo == null) return null;
        // True when the task is paused, when running in the main process, or when multi-process
        // mode is off; with the main-process check used by getDownloadHandler, this picks the
        // handler the task will run on.
        boolean isInterrupted = downloadInfo.isPaused() || com.ss.android.socialbase.downloader.ipc.IpcUtils.isMainProcess() || !com.ss.android.socialbase.downloader.ipc.IpcUtils.isMultiProcess();
        // The flag recorded before this call; -1 means none, so a task seen for the first time
        // skips migration.
        int oldState = getDownloadState(downloadInfo.getId());
        // Migration runs only when a flag was recorded and it differs from the new one. Example:
        // old state 1 and new false (0) in multi-process mode takes the first branch and moves
        // data from getHandler(true) to getHandler(false).
        if(oldState >= 0 && oldState != (isInterrupted ? 1 : 0)){
            // The empty catch below swallows errors thrown during migration, so the flag is still
            // published and a handler is still returned.
            try{
                if(oldState==1){
                    if(com.ss.android.socialbase.downloader.ipc.IpcUtils.isMultiProcess()){
                        // Removes the task from getHandler(true) before reading its DownloadInfo
                        // there, then writes that info into getHandler(false).
                        com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true).removeTask(downloadInfo.getId());
                        DownloadInfo tempDownloadInfoFromMain = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true).getDownloadInfo(downloadInfo.getId());
                        if(tempDownloadInfoFromMain != null){
                            com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(false).updateDownloadInfo(tempDownloadInfoFromMain);
                        }
                        // The chunk list is carried over only when the info reports more than one
                        // chunk.
                        if(tempDownloadInfoFromMain.getChunkCount() > 1){
                            List<DownloadChunk> tempChunksMultiProcess = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true).getChunks(downloadInfo.getId());
                            if(tempChunksMultiProcess != null){
                                List<DownloadChunk> tempChunks = com.ss.android.socialbase.downloader.ipc.DownloadUtils.copyChunks(tempChunksMultiProcess);
                                com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(false).saveChunkList(downloadInfo.getId(), tempChunks);
                            }
                        }
                    }
                }else{
                    if(com.ss.android.socialbase.downloader.ipc.IpcUtils.isMultiProcess()){
                        // Opposite direction: the task is removed from getHandler(false) and its
                        // chunk list, if any, is saved to getHandler(true); the DownloadInfo
                        // itself is not moved on this path.
                        com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(false).removeTask(downloadInfo.getId());
                        List<DownloadChunk> tempChunks = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(false).getChunks(downloadInfo.getId());
                        if(tempChunks != null){
                            List<DownloadChunk> tempChunksCopy = com.ss.android.socialbase.downloader.ipc.DownloadUtils.copyChunks(tempChunks);
                            com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true).saveChunkList(downloadInfo.getId(), tempChunksCopy);
                        }
                    }else{
                        // Without multi-process mode the holder is marked paused, which makes
                        // startDownload delay the start by 500 ms. getHandler(true) is then told
                        // to notify listeners with the value 1 for this id.
                        holder.setPaused(true);
                        com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true).notifyListenersProgress(1, downloadInfo.getId());
                    }
                }
            }catch(Throwable t){
            }
        }
        // The flag must be published before returning, because later calls for this id are routed
        // through getDownloadState.
        notifyDownloadChanged(downloadInfo.getId(), isInterrupted);
        // Applies the getDownloadHandler rule to the flag just computed rather than to the stored
        // one.
        return com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(isInterrupted && !com.ss.android.socialbase.downloader.ipc.IpcUtils.isMainProcess());
    }
    /**
     * This and the single-task methods below route by the task's recorded flag. When the handler
     * is null they do nothing, or they return a default of false, 0, 0L or null.
     */
    public void stopDownload(int taskId){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return;
        handler.removeTask(taskId);
    }
    /**
     * In multi-process mode both handlers receive the flag; FlagChecker with 8388608 decides only
     * the order, with getHandler(true) first when it is set. In single-process mode only the
     * routed handler is updated, and then getHandler(true) notifies listeners with the value 2 for
     * this id.
     */
    public void setInterrupted(int taskId, boolean isInterrupted){
        if(com.ss.android.socialbase.downloader.ipc.IpcUtils.isMultiProcess()){
            if(com.ss.android.socialbase.downloader.ipc.FlagChecker.isFlagSet(8388608)){
                DownloadHandler handler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true);
                if(handler != null){
                    handler.updateTaskFlag(taskId, isInterrupted);
                }
                DownloadHandler localHandler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(false);
                if(localHandler != null){
                    localHandler.updateTaskFlag(taskId, isInterrupted);
                }
            }else{
                DownloadHandler localHandler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(false);
                if(localHandler != null){
                    localHandler.updateTaskFlag(taskId, isInterrupted);
                }
                DownloadHandler handler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true);
                if(handler != null){
                    handler.updateTaskFlag(taskId, isInterrupted);
                }
            }
        }else{
            // 单进程模式下，仅处理中断状态，并通知状态变更
            DownloadHandler handler = getDownloadHandler(taskId);
            if(handler != null){
                handler.updateTaskFlag(taskId, isInterrupted);
            }
            DownloadHandler localHandler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true);
            localHandler.notifyListenersProgress(2, taskId);
        }
    }
    public boolean isTaskRunning(int taskId){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return false;
        return handler.hasTask(taskId);
    }
    public void resumeDownload(int taskId){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return;
        handler.resume(taskId);
    }
    public void pauseDownload(int taskId){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return;
        handler.pauseTask(taskId);
    }
    /**
     * Calls clearAllTasks on both handlers, getHandler(false) first, and skips a null handler.
     */
    public void pauseAll(){
        DownloadHandler handler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(false);
        if(handler != null){
            handler.clearAllTasks();
        }
        DownloadHandler localHandler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true);
        if(localHandler != null){
            localHandler.clearAllTasks();
        }
    }
    public long getCurrentBytes(int taskId){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return 0L;
        return handler.getDownloadedSize(taskId);
    }

    public int getStatus(int taskId){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return 0;
        return handler.getTaskStatus(taskId);
    }
    public boolean isDownloading(int taskId){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return false;
        return handler.hasTaskRecord(taskId);
    }
    public DownloadInfo getDownloadInfo(int taskId){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return null;
        return handler.getDownloadInfo(taskId);
    }
    /**
     * The id lookup goes through DownloadComponentManager, not through either handler.
     */
    public int findDownloadId(String targetDir, String targetPath){
        return DownloadComponentManager.queryDownloadId(targetDir, targetPath);
    }
    /**
     * Resolves the id from the paths first, then routes it like any other id.
     */
    public DownloadInfo getDownloadInfoByPath(String targetDir, String targetPath){
        int taskId = findDownloadId(targetDir, targetPath);
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return null;
        return handler.getDownloadInfo(taskId);
    }
    /**
     * Unlike the merging queries below, this one concatenates the two lists without removing
     * duplicate ids. It returns null only when both handlers return null, and when just one list
     * is non-null that list is returned as it is.
     */
    public List<DownloadInfo> getAllDownloadInfo(String url){
        List<DownloadInfo> localInfos = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(false).getCachedDownloadsByName(url);
        List<DownloadInfo> remoteInfos = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true).getCachedDownloadsByName(url);
        if(localInfos == null && remoteInfos == null){
            return null;
        }else if(localInfos != null && remoteInfos != null){
            // A new list is built so that addAll does not change the list getHandler(false)
            // returned.
            List<DownloadInfo> allInfos = new ArrayList<>(localInfos);
            allInfos.addAll(remoteInfos);

            return allInfos;
        }else{
            return localInfos != null ? localInfos : remoteInfos;
        }


    }
    public IoHandler getSegmentInfo(int taskId){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return null;
        return handler.getDownloadSegment(taskId);
    }
    public DownloadConfig getDownloadConfig(int taskId){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return null;
        return handler.getTaskDetail(taskId);
    }
    public void setSegmentInfo(int taskId, IoHandler ioHandler){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return;
        handler.saveSegment(taskId, ioHandler);
    }
    /**
     * This query, getDownloadInfosByName, getDownloadInfosByStatus, getDownloadInfosByDir and
     * getAllDownloadInfos all ask both handlers and merge the answers; a null handler counts as
     * having no results.
     */
    public List<DownloadInfo> getDownloadInfosByUrl(String url){
        SparseArray<DownloadInfo> localInfoArray = new SparseArray<>();
        DownloadHandler localHandler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(false);
        List<DownloadInfo> localInfos = localHandler != null ? localHandler.getDownloadsByTag(url) : null;
        DownloadHandler remoteHandler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true);
        List<DownloadInfo> remoteInfos = remoteHandler != null ? remoteHandler.getDownloadsByTag(url) : null;
        return mergeDownloadInfos(localInfos, remoteInfos, localInfoArray);
    }

    /**
     * Keeps the first DownloadInfo seen for each id. Every caller passes getHandler(false)'s list
     * first, so that list wins on duplicates. Example: false returns ids 3 and 5 and true returns
     * 5 and 2; the result is 2, 3 and 5 in key order, with 5 taken from false. Null entries are
     * skipped, and the result is an empty list, never null, when both inputs are null.
     */
    private List<DownloadInfo> mergeDownloadInfos(List<DownloadInfo> localInfos, List<DownloadInfo> remoteInfos, SparseArray<DownloadInfo> localInfoArray){
        List<DownloadInfo> localInfo = new ArrayList<>();
        if(localInfos != null){
            for(DownloadInfo downloadInfo : localInfos){
                if(downloadInfo != null){
                    if(localInfoArray.get(downloadInfo.getId()) == null){
                        localInfoArray.put(downloadInfo.getId(), downloadInfo);
                    }
                }
            }
        }
        if(remoteInfos != null){
            for(DownloadInfo downloadInfo : remoteInfos){
                if(downloadInfo != null){
                    if(localInfoArray.get(downloadInfo.getId()) == null){
                        localInfoArray.put(downloadInfo.getId(), downloadInfo);
                    }
                }
            }
        }
        for(int i = 0; i < localInfoArray.size(); i++){
            localInfo.add(localInfoArray.get(localInfoArray.keyAt(i)));
        }
        return localInfo;
    }

    public List<DownloadInfo> getDownloadInfosByName(String name){
        SparseArray<DownloadInfo> localInfoArray = new SparseArray<>();
        DownloadHandler localHandler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(false);
        List<DownloadInfo> localInfos = localHandler != null ? localHandler.getDownloadInfosByName(name) : null;
        DownloadHandler remoteHandler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true);
        List<DownloadInfo> remoteInfos = remoteHandler != null ? remoteHandler.getDownloadInfosByName(name) : null;
        return mergeDownloadInfos(localInfos, remoteInfos, localInfoArray);
    }
    /**
     * Both handlers receive the whole list, getHandler(false) first; nothing is routed by id here,
     * and pauseTasks below follows the same pattern with stopTasksByUrls.
     */
    public void deleteDownloadInfos(List<String> urls){
        DownloadHandler handler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(false);
        if(handler != null){
            handler.deleteInfos(urls);
        }
        DownloadHandler localHandler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true);
        if(localHandler != null){
            localHandler.deleteInfos(urls);
        }
    }
    public void pauseTasks(List<String> urls){
        DownloadHandler handler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(false);
        if(handler != null){
            handler.stopTasksByUrls(urls);
        }
        DownloadHandler localHandler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true);
        if(localHandler != null){
            localHandler.stopTasksByUrls(urls);
        }
    }
    public void setPauseState(int taskId, boolean isPaused){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return;
        handler.setTaskPaused(taskId, isPaused);
    }
    public void restartDownload(int taskId){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return;
        handler.restart(taskId);
    }
    /**
     * The listener's hashCode is passed as its key to the handler; a null listener is passed with
     * key 0.
     */
    public void enqueueDownload(int taskId, DownloadEventListener listener, ListenerType listenerType, boolean isAsync){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return;
        handler.startChunkDownload(taskId, listener == null ? 0 : listener.hashCode(), listener, listenerType, isAsync);
    }
    public void startDownloadWithListener(int taskId, DownloadEventListener listener, ListenerType listenerType, boolean isAsync){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return;
        handler.startChunkDownloadInternal(taskId, listener.hashCode(), listener, listenerType, isAsync);
    }
    /**
     * Same routing as enqueueDownload, but it goes through startChunkDownloadWithRetry and also
     * passes forceIndependent.
     */
    public void enqueueDownloadWithFlags(int taskId, DownloadEventListener listener, ListenerType listenerType, boolean isAsync, boolean forceIndependent){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return;
        handler.startChunkDownloadWithRetry(taskId, listener.hashCode(), listener, listenerType, isAsync, forceIndependent);
    }
    /**
     * Routes by the info's own id and hands the whole DownloadInfo to startDownloadTask; returns
     * false for null info or a null handler.
     */
    public boolean retryDownload(DownloadInfo downloadInfo){
        if(downloadInfo == null) return false;
        DownloadHandler handler = getDownloadHandler(downloadInfo.getId());
        if(handler == null) return false;
        return handler.startDownloadTask(downloadInfo);
    }
    /**
     * Reports DownloadComponentManager's multi-process support, not the IpcUtils.isMultiProcess()
     * value that the routing in this class uses.
     */
    public boolean isMultiProcess(){
        return DownloadComponentManager.isMultiProcSupported();
    }
    public List<DownloadInfo> getDownloadInfosByStatus(String status){
        SparseArray<DownloadInfo> localInfoArray = new SparseArray<>();
        DownloadHandler localHandler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(false);
        List<DownloadInfo> localInfos = localHandler != null ? localHandler.findDownloadsByName(status) : null;
        DownloadHandler remoteHandler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true);
        List<DownloadInfo> remoteInfos = remoteHandler != null ? remoteHandler.findDownloadsByName(status) : null;
        return mergeDownloadInfos(localInfos, remoteInfos, localInfoArray);
    }
    public List<DownloadInfo> getDownloadInfosByDir(String dir){
        SparseArray<DownloadInfo> localInfoArray = new SparseArray<>();
        DownloadHandler localHandler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(false);
        List<DownloadInfo> localInfos = localHandler != null ? localHandler.getDownloadsByDir(dir) : null;
        DownloadHandler remoteHandler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true);
        List<DownloadInfo> remoteInfos = remoteHandler != null ? remoteHandler.getDownloadsByDir(dir) : null;
        return mergeDownloadInfos(localInfos, remoteInfos, localInfoArray);
    }
    public List<DownloadInfo> getAllDownloadInfos(){
        SparseArray<DownloadInfo> localInfoArray = new SparseArray<>();
        DownloadHandler localHandler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(false);
        List<DownloadInfo> localInfos = localHandler != null ? localHandler.getAllDownloads() : null;
        DownloadHandler remoteHandler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true);
        List<DownloadInfo> remoteInfos = remoteHandler != null ? remoteHandler.getAllDownloads() : null;
        return mergeDownloadInfos(localInfos, remoteInfos, localInfoArray);
    }
    /**
     * prepareDownload must run first, because it fixes the task's flag and returns the matching
     * handler. A null result is reported to DownloadMonitor as error 1003 with the info's retry
     * count, or 0 when the info is missing. Nothing is reported for a null holder.
     */
    public void startDownload(final DownloadTaskHolder holder){
        final DownloadHandler handler = prepareDownload(holder);
        if(handler == null){
            if(holder != null){
                DownloadMonitor.monitorError(holder.getHeaderProvider(), holder.getDownloadInfo(),
                        new BaseException(1003, "tryDownload but getDownloadHandler failed"),
                        holder.getDownloadInfo() != null ? holder.getDownloadInfo().getRetryCount() : 0);
            }
        }else if(holder.isPaused()){
            // A paused holder, including one paused by migration in prepareDownload, starts 500 ms
            // later on the main thread; otherwise the start runs on the calling thread.
            mainHandler.postDelayed(new Runnable(){
                @Override
                public void run(){
                    handler.startDownload(holder);
                }
            }, 500);
        }else{
            handler.startDownload(holder);
        }
    }
    public boolean isDownloadCompleted(int taskId){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return false;
        return handler.isDownloadCompleted(taskId);
    }
    /**
     * Deletes the task on both handlers whatever flag is recorded, getHandler(false) first.
     */
    public void cancelDownload(int taskId){
        DownloadHandler handler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(false);
        if(handler != null){
            handler.deleteTask(taskId);
        }
        DownloadHandler localHandler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true);
        if(localHandler != null){
            localHandler.deleteTask(taskId);
        }
    }
    /**
     * Id 0 is ignored. Otherwise the flag is set to true in stateMap only, and unlike
     * notifyDownloadChanged it is not pushed to getHandler(true). onServiceIdle is then called on
     * getHandler(true).
     */
    public void startTaskTracking(int taskId){
        if(taskId == 0) return;
        setTaskState(taskId, true);
        DownloadHandler handler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(true);
        if(handler == null) return;
        handler.onServiceIdle();
    }
    /**
     * Event listeners are kept by DownloadComponentManager, apart from this class's listeners
     * list.
     */
    public void addNotificationListener(IDownloadEvents listener){
        DownloadComponentManager.addEventListener(listener);
    }
    public void removeNotificationListener(IDownloadEvents listener){
        DownloadComponentManager.removeEventListener(listener);
    }
    /**
     * Asks only getHandler(false) and returns false when it is null.
     */
    public boolean hasActiveDownloads(){
        DownloadHandler handler = com.ss.android.socialbase.downloader.impls.DownloadHandlerProvider.getHandler(false);
        return handler != null ? handler.isServiceAlive() : false;
    }
    public UriResolver getDownloadProgress(int taskId){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return null;
        return handler.getDownloadExtra(taskId);
    }
    public void updateDownloadBytes(int taskId, long bytes){
        DownloadHandler handler = getDownloadHandler(taskId);
        if(handler == null) return;
        handler.updateTaskTotalBytes(taskId, bytes);
    }
}
