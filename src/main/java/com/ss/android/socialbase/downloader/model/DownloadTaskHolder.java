/*
 * Gathers what one download needs before it starts: DownloadInfo settings collected through a
 * builder, strategy and callback objects, and three listener registries (main, sub, notification),
 * each keyed by an int id. Setters return the holder so calls can be chained. runTask builds the
 * DownloadInfo, merges it with any stored record that has the same id, and passes the holder to
 * DownloadDispatcher. Beside the registries, listenerMap keeps one current listener per
 * ListenerType, and listenerTypeById maps each id back to its type so that removing by id can also
 * clear the map entry. Each sparse array and the interceptor list is locked on itself, while
 * listenerMap is a ConcurrentHashMap and takes no lock.
 */
package com.ss.android.socialbase.downloader.model;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.DownloadPriority;
import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.downloader.ChunkCntCalculator;
import com.ss.android.socialbase.downloader.downloader.SpeedProvider;
import com.ss.android.socialbase.downloader.downloader.NetworkSpeedAdjuster;
import com.ss.android.socialbase.downloader.downloader.TaskResultCallback;
import com.ss.android.socialbase.downloader.downloader.ResultCallback;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.ShortStrategyBase;
import com.ss.android.socialbase.downloader.downloader.DownloadDispatcher;
import com.ss.android.socialbase.downloader.exception.BaseException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import unnamed.Callback;
import unnamed.DownloaderLog;
import unnamed.InfoFilter;
import unnamed.DownloadMonitor;
import unnamed.DiskSpaceChecker;
import unnamed.DownloadEventListener;
import unnamed.IoHandler;
import unnamed.DownloadConfig;
import unnamed.DownloadCallback;
import unnamed.LegacyErrorCallback;
import unnamed.UriResolver;
import unnamed.ForbiddenFilter;
import unnamed.EnabledCheck;
import unnamed.JsonSerializable;
import unnamed.MainThreadExecutor;

public class DownloadTaskHolder {
    private DownloadInfo downloadInfo;
    private ResultCallback resultCallback;
    private NetworkSpeedAdjuster statusCallback;
    private ShortStrategyBase interceptor;
    /**
     * Holds one listener per type, and each put overwrites it, so when a type has several
     * listeners getListener returns only the one set last.
     */
    private final Map<ListenerType, DownloadEventListener> listenerMap = new ConcurrentHashMap<>();
    /**
     * Reverse lookup from listener id to type, read by the by-id branch of removeListener to know
     * which listenerMap entry to clear.
     */
    private final SparseArray<ListenerType> listenerTypeById = new SparseArray<>();
    private boolean paused = false;
    /**
     * Locked on the list itself by every method here that reads or changes it; getInterceptors
     * hands out this same list.
     */
    private final List<DownloadCallback> interceptors = new ArrayList<>();
    private boolean enabled = true;
    /**
     * Every DownloadInfo setter writes into this builder, and nothing becomes a DownloadInfo until
     * runTask calls build.
     */
    private DownloadInfo.DownloadInfoBuilder infoBuilder = new DownloadInfo.DownloadInfoBuilder();
    private final SparseArray<DownloadEventListener> mainListeners = new SparseArray<>();
    private final SparseArray<DownloadEventListener> subListeners = new SparseArray<>();
    private final SparseArray<DownloadEventListener> notificationListeners = new SparseArray<>();
    private IoHandler ioHandler;
    private EnabledCheck chunkStrategy;
    private LegacyErrorCallback speedStrategy;
    private JsonSerializable headerProvider;
    private ForbiddenFilter connectionFactory;
    private DiskSpaceChecker notifier;
    private DownloadConfig retryPolicy;
    /**
     * Kept apart from the DownloadInfo id: setTaskId sets it and updateTaskId overwrites it with a
     * listener hash code, while getTaskIdValue returns the info id instead.
     */
    private int taskId;
    private UriResolver cacheStore;
    private ChunkCntCalculator chunkCntCalculator;
    private Callback callback;
    private InfoFilter infoFilter;
    private SpeedProvider speedProvider;

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public DownloadTaskHolder() {
    }

    /**
     * A DownloadInfo given here is replaced when runTask builds a new one from the builder.
     */
    public DownloadTaskHolder(DownloadInfo info) {
        this();
        downloadInfo = info;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean v) {
        paused = v;
    }

    public EnabledCheck getChunkStrategy() {
        return chunkStrategy;
    }

    public LegacyErrorCallback getSpeedStrategy() {
        return speedStrategy;
    }

    public JsonSerializable getHeaderProvider() {
        return headerProvider;
    }

    public ResultCallback getResultCallback() {
        return resultCallback;
    }

    public ShortStrategyBase getInterceptor() {
        return interceptor;
    }

    public ForbiddenFilter getConnectionFactory() {
        return connectionFactory;
    }

    public DiskSpaceChecker getNotifier() {
        return notifier;
    }

    public IoHandler getIoHandler() {
        return ioHandler;
    }

    public DownloadConfig getRetryPolicy() {
        return retryPolicy;
    }

    public int getTaskId() {
        return taskId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public UriResolver getCacheStore() {
        return cacheStore;
    }

    public ChunkCntCalculator getChunkCntCalculator() {
        return chunkCntCalculator;
    }

    public Callback getCallback() {
        return callback;
    }

    public InfoFilter getInfoFilter() {
        return infoFilter;
    }

    public SpeedProvider getSpeedProvider() {
        return speedProvider;
    }

    public DownloadTaskHolder setChunkCntCalculator(ChunkCntCalculator calculator) {
        this.chunkCntCalculator = calculator;
        return this;
    }

    public DownloadTaskHolder setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public DownloadTaskHolder setInfoFilter(InfoFilter filter) {
        this.infoFilter = filter;
        return this;
    }

    public DownloadTaskHolder setSpeedProvider(SpeedProvider provider) {
        this.speedProvider = provider;
        return this;
    }

    public boolean isFinished() {
        // Returns false while there is no DownloadInfo yet, for example before runTask.
        return downloadInfo != null ? downloadInfo.isFinished() : false;
    }

    public DownloadTaskHolder setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
        return this;
    }

    public DownloadTaskHolder setStatusCallback(NetworkSpeedAdjuster callback) {
        this.statusCallback = callback;
        return this;
    }

    public DownloadTaskHolder setInterceptor(ShortStrategyBase interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public DownloadTaskHolder setMainListener(DownloadEventListener listener) {
        if (listener == null)
            return this;
        // Uses the listener's hashCode as its id, so adding the same listener again replaces the
        // entry rather than adding a second one; two different listeners with equal hash codes
        // also replace each other.
        return putMainListener(listener.hashCode(), listener);
    }

    /**
     * The array, listenerMap and listenerTypeById are each updated under their own lock or none,
     * and the id is marked MAIN even if it was last recorded under another type, since the latest
     * put wins.
     */
    public DownloadTaskHolder putMainListener(int id, DownloadEventListener listener) {
        if(listener != null) {
            synchronized (mainListeners) {
                mainListeners.put(id, listener);
            }
            listenerMap.put(ListenerType.MAIN, listener);
            synchronized (listenerTypeById) {
                listenerTypeById.put(id, ListenerType.MAIN);
            }
        }
        return this;
    }

    public DownloadTaskHolder setSubListener(DownloadEventListener listener) {
        if (listener == null)
            return this;
        return putSubListener(listener.hashCode(), listener);

    }

    public DownloadTaskHolder putSubListener(int id, DownloadEventListener listener) {
        if(listener != null) {
            synchronized (subListeners) {
                subListeners.put(id, listener);
            }
            listenerMap.put(ListenerType.SUB, listener);
            synchronized (listenerTypeById) {
                listenerTypeById.put(id, ListenerType.SUB);
            }
        }
        return this;
    }

    public DownloadTaskHolder setNotificationListener(DownloadEventListener listener) {
        if (listener == null)
            return this;
        return putNotificationListener(listener.hashCode(), listener);

    }

    public DownloadTaskHolder putNotificationListener(int id, DownloadEventListener listener) {
        if(listener != null) {
            synchronized (notificationListeners) {
                notificationListeners.put(id, listener);
            }
            listenerMap.put(ListenerType.NOTIFICATION, listener);
            synchronized (listenerTypeById) {
                listenerTypeById.put(id, ListenerType.NOTIFICATION);
            }
        }
        return this;
    }

    public DownloadTaskHolder setIoHandler(IoHandler ioHandler) {
        this.ioHandler = ioHandler;
        return this;
    }

    public DownloadTaskHolder setChunkStrategy(EnabledCheck strategy) {
        this.chunkStrategy = strategy;
        return this;
    }

    public DownloadTaskHolder setSpeedStrategy(LegacyErrorCallback strategy) {
        this.speedStrategy = strategy;
        return this;
    }

    public DownloadTaskHolder setHeaderProvider(JsonSerializable provider) {
        this.headerProvider = provider;
        return this;
    }

    public DownloadTaskHolder setRetryPolicy(DownloadConfig config) {
        this.retryPolicy = config;
        return this;
    }

    public DownloadTaskHolder setConnectionFactory(ForbiddenFilter factory) {
        this.connectionFactory = factory;
        return this;
    }

    public DownloadTaskHolder setNotifier(DiskSpaceChecker notifier) {
        this.notifier = notifier;
        return this;
    }

    @Deprecated
    public DownloadTaskHolder setLegacyFlag(boolean flag) {

        return this;
    }
    /**
     * This setter and those that follow, up to the last before runTask except setCacheStore,
     * setTaskId and setEnabled, only pass their value to the builder, so a value set after runTask
     * has no effect on the info already built.
     */
    public DownloadTaskHolder setUrl(String url) { infoBuilder.url(url); return this; }
    public DownloadTaskHolder setName(String name) { infoBuilder.name(name); return this; }
    public DownloadTaskHolder setSavePath(String path) { infoBuilder.savePath(path); return this; }
    public DownloadTaskHolder setMimeType(String mime) { infoBuilder.mimeType(mime); return this; }
    public DownloadTaskHolder setDirName(String dir) { infoBuilder.dirName(dir); return this; }
    public DownloadTaskHolder setFileName(String fileName) { infoBuilder.fileName(fileName); return this; }
    public DownloadTaskHolder setAllowResume(boolean v) { infoBuilder.allowResume(v); return this; }
    public DownloadTaskHolder setHeaders(List<Header> headers) {
        infoBuilder.headers(headers);
        return this;
    }
    public DownloadTaskHolder setRetryCount(int count) { infoBuilder.retryCount(count); return this; }
    public DownloadTaskHolder setBackupUrls(String[] urls) { infoBuilder.backupUrls(urls); return this; }
    public DownloadTaskHolder setChunkCounts(int[] counts) { infoBuilder.chunkCounts(counts); return this; }
    public DownloadTaskHolder setPriority(int priority) { infoBuilder.priority(priority); return this; }
    public DownloadTaskHolder setSegmentCount(int count) { infoBuilder.segmentCount(count); return this; }
    public DownloadTaskHolder setForceRestart(boolean v) { infoBuilder.forceRestart(v); return this; }
    public DownloadTaskHolder setWifiOnly(boolean v) { infoBuilder.wifiOnly(v); return this; }
    public DownloadTaskHolder setThreadCount(int count) { infoBuilder.threadCount(count);  return this; }
    /**
     * The value goes to the builder unchanged.
     */
    public DownloadTaskHolder setChunkSize(int sizeMB) {
        infoBuilder.chunkSize(sizeMB); 
        return this; 
    }
    public DownloadTaskHolder setHostWhitelist(List<String> list) { infoBuilder.hostWhitelist(list); return this; }
    public DownloadTaskHolder setExtra(String extra) { infoBuilder.extra(extra); return this; }
    public DownloadTaskHolder setForceIgnoreRange(boolean v) { infoBuilder.forceIgnoreRange(v); return this; }
    public DownloadTaskHolder setCheckExistFile(boolean v) { infoBuilder.checkExistFile(v); return this; }
    public DownloadTaskHolder setOnlyWifi(boolean v) { infoBuilder.onlyWifi(v); return this; }
    public DownloadTaskHolder setNeedMd5(boolean v) { infoBuilder.needMd5(v); return this; }
    public DownloadTaskHolder setPackageName(String pkg) { infoBuilder.packageName(pkg); return this; }
    public DownloadTaskHolder setIntent(String intent) { infoBuilder.intent(intent); return this; }
    public DownloadTaskHolder setTotalBytes(long bytes) {
        infoBuilder.totalBytes(bytes); return this;
    }
    public DownloadTaskHolder setNotifyEnabled(boolean b) { infoBuilder.notifyEnabled(b); return this; }
    public DownloadTaskHolder setNotificationTitle(String d) { infoBuilder.notificationTitle(d); return this; }
    public DownloadTaskHolder setSilent(boolean v) { infoBuilder.silent(v); return this; }
    public DownloadTaskHolder setAllowBackground(boolean v) { infoBuilder.allowBackground(v); return this; }
    public DownloadTaskHolder setNeedRateLimit(boolean v) { infoBuilder.needRateLimit(v); return this;
    }
    public DownloadTaskHolder setNeedSubsequent(boolean v) { infoBuilder.needSubsequent(v); return this; }
    public DownloadTaskHolder setShowNotification(boolean v) { infoBuilder.showNotification(v); return this; }
    public DownloadTaskHolder setDownloadPriority(DownloadPriority p) { infoBuilder.downloadPriority(p); return this; }
    public DownloadTaskHolder setNeedPause(boolean v) { infoBuilder.needPause(v); return this; }
    public DownloadTaskHolder setIgnoreCache(boolean v) { infoBuilder.ignoreCache(v); return this; }
    /**
     * Stored on the holder rather than in the builder, so copyFrom carries it across but it never
     * becomes part of DownloadInfo.
     */
    public DownloadTaskHolder setCacheStore(UriResolver store) {
        this.cacheStore = store; return this;
    }
    public DownloadTaskHolder setNeedDeleteFile(boolean v) { infoBuilder.needDeleteFile(v); return this; }
    /**
     * updateTaskId may later replace this value with a listener hash code.
     */
    public DownloadTaskHolder setTaskId(int id) {
        this.taskId = id;
        return this;
    }
    public DownloadTaskHolder setEnabled(boolean v) {
        this.enabled = v;
        return this;
    }
    public DownloadTaskHolder setJsonConfig(JSONObject json) {
        infoBuilder.jsonConfig(json);
        return this;
    }
    public DownloadTaskHolder setExtraHeader(String header) {
        infoBuilder.extraHeader(header);
        return this;
    }
    public DownloadTaskHolder setRetryDelay(int delay) {
        infoBuilder.retryDelay(delay);
        return this;
    }
    public DownloadTaskHolder setMaxBytesLimit(long maxBytes) {
        infoBuilder.maxBytesLimit(maxBytes);
        return this;
    }
    public DownloadTaskHolder setNeedCheck(boolean v) {
        infoBuilder.needCheck(v);
        return this;
    }
    public DownloadTaskHolder setAllowSkip(boolean v) {
        infoBuilder.allowSkip(v);
        return this;
    }
    public DownloadTaskHolder setCharset(String charset) {
        infoBuilder.charset(charset);
        return this;
    }
    public DownloadTaskHolder setExtraIds(int[] ids) {
        infoBuilder.extraIds(ids);
        return this;
    }
    public DownloadTaskHolder setForceReplace(boolean v) {
        infoBuilder.forceReplace(v);
        return this;
    }
    public DownloadTaskHolder setAutoRetry(boolean v) {
        infoBuilder.autoRetry(v);
        return this;
    }
    public DownloadTaskHolder setProgressInterval(long interval) {
        infoBuilder.progressInterval(interval);
        return this;
    }

    public DownloadTaskHolder setRealtime(boolean v) {
        infoBuilder.realtime(v);
        return this;
    }

    public DownloadTaskHolder setAsync(boolean v) {
        infoBuilder.async(v);
        return this;
    }

    /**
     * Builds the info, then looks up the store by its id. With no stored record it prepares a new
     * task and reports it through DownloadMonitor; with one it copies the stored state into the
     * new info. Then it may install a result callback and hands the holder to the dispatcher. The
     * value returned is the built info's id.
     */
    public int runTask() {
        this.downloadInfo = this.infoBuilder.build();

        DownloadInfo temp = DownloadComponentManager.getDownloadStore().getDownloadInfo(this.downloadInfo.getId());
        if (temp == null) {
        	downloadInfo.prepareNewTask();
            DownloadMonitor.monitorTask(this, null, 0);
        } else {
            downloadInfo.copyFromCache(temp);
        }
        // Runs after the cache merge, so the threshold it checks is the one held by the merged
        // info.
        ensureResultCallback();
        DownloadDispatcher.getInstance().startDownload(this);
        return downloadInfo == null ? 0 : downloadInfo.getId();
    }

    /**
     * Runs runTask through MainThreadExecutor and gives the resulting id to the callback, which
     * may be null and is then skipped.
     */
    public void runTaskAsync(final TaskResultCallback callback) {
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int id = runTask();
                if (callback != null) {
                    callback.onTaskCreated(id);
                }
            }
        });
    }

    /**
     * Returns 0 until a DownloadInfo exists.
     */
    public int getTaskIdValue() {
        if (downloadInfo == null)
            return 0;
        return downloadInfo.getId();
    }

    /**
     * Marks the info so the same task gets listeners added, attaches this holder's MAIN and SUB
     * listeners to the task id, and records error 1003 with the monitor. Notification listeners
     * are not attached here.
     */
    public void addListenerToRunningTask() {
        DownloaderLog.debug("DownloadTask", "same task just tryDownloading, so add listener in last task instead of tryDownload");
        if (this.downloadInfo != null && !downloadInfo.isAddListenerToSameTask()) {
            this.downloadInfo.setAddListenerToSameTask(true);
        }
        attachListeners(ListenerType.MAIN);
        attachListeners(ListenerType.SUB);
        DownloadMonitor.monitorError(headerProvider, downloadInfo, new BaseException(1003, "has another same task, add Listener to old task"), 0);
    }

    private void attachListeners(ListenerType listenerType) {
        // The array is locked for the whole loop, and each non-null listener is queued under
        // getTaskIdValue, which is 0 if no info exists yet.
        SparseArray<DownloadEventListener> listenerArray = getListenerArray(listenerType);
        synchronized (listenerArray) {
            for (int i = 0; i< listenerArray.size(); i++) {
                DownloadEventListener listener = listenerArray.get(listenerArray.keyAt(i));
                if (listener != null) {
                    DownloadDispatcher.getInstance().enqueueDownload(getTaskIdValue(), listener, listenerType, false);
                }
            }
        }
    }

    public SparseArray<DownloadEventListener> getListenerArray(ListenerType type) {
        // Any type other than MAIN, SUB or NOTIFICATION gives null, so callers must check.
        return type == ListenerType.MAIN ? mainListeners :
                (type == ListenerType.SUB ? subListeners :
                        (type == ListenerType.NOTIFICATION ? notificationListeners : null));
    }

    public int getListenerCount(ListenerType type) {
        SparseArray<DownloadEventListener> listenerArray = getListenerArray(type);
        if (listenerArray == null) {
            return 0;
        }
        synchronized (listenerArray) {
            return listenerArray.size();
        }
    }

    /**
     * The index is a position in the SparseArray, which is ordered by ascending key, not by the
     * order listeners were added; an index out of range gives null.
     */
    public DownloadEventListener getListenerAt(ListenerType type, int index) {
        SparseArray<DownloadEventListener> listenerArray = getListenerArray(type);
        if (listenerArray == null || index < 0) {
            return null;
        }
        synchronized (listenerArray) {
            return index < listenerArray.size() ? listenerArray.get(listenerArray.keyAt(index)) : null;
        }
    }

    /**
     * Locks on the holder. The MAIN listener is preferred and SUB is the fallback; for example, a
     * MAIN listener with hash 42 sets taskId to 42. If neither exists, the earlier taskId is kept
     * and returned.
     */
    public synchronized int updateTaskId() {
        DownloadEventListener eventListener = getListener(ListenerType.MAIN);
        if (eventListener == null) {
            eventListener = getListener(ListenerType.SUB);
        }
        if (eventListener != null) {
            taskId = eventListener.hashCode();
        }

        return taskId;
    }

    public DownloadEventListener getListener(ListenerType type) {
        return listenerMap.get(type);
    }

    /**
     * There are two ways to remove. With update set, the type's current listener from listenerMap
     * replaces the argument when one is present, is dropped from the map, and is then removed from
     * the array by value. Without update, the entry is removed from the array by id, and the type
     * recorded for that id decides which map entry to clear.
     */
    public void removeListener(int id, DownloadEventListener listener, ListenerType listenerType, boolean update) {
        SparseArray<DownloadEventListener> listenerArray = getListenerArray(listenerType);
        if (listenerArray == null) {
            // Types that have no array reach only listenerMap, and only when update is set.
            if (update && listenerMap.containsKey(listenerType)) {
                listenerMap.remove(listenerType);
            }
            return;
        }
        synchronized (listenerArray) {
            if (update) {
                if (listenerMap.containsKey(listenerType)) {
                    listener = listenerMap.get(listenerType);
                    listenerMap.remove(listenerType);
                }

                if (listener != null) {
                    // indexOfValue compares by reference and gives -1 when the listener is absent,
                    // which the bounds check then skips.
                    int listenerIndex = listenerArray.indexOfValue(listener);
                    if (listenerIndex >= 0 && listenerIndex < listenerArray.size()) {
                        listenerArray.removeAt(listenerIndex);
                    }
                }

            } else {
                listenerArray.remove(id);

                synchronized (listenerTypeById) {
                    // The type recorded for the id overrides the listenerType argument; the id
                    // mapping is dropped only when that type still has a map entry.
                    listenerType = listenerTypeById.get(id);
                    if(listenerType != null && listenerMap.containsKey(listenerType)) {
                        listenerMap.remove(listenerType);

                        listenerTypeById.remove(id);
                    }
                }
            }
        }
    }

    /**
     * A null listener is ignored. With update set, the listener becomes the type's current
     * listener and its id is recorded before it goes into the array; without it, only the array
     * changes. A type with no array can still update the map.
     */
    public void putListener (int id, DownloadEventListener listener, ListenerType listenerType, boolean update) {
        if(listener == null) {
            return;
        }

        if(update) {
            if(listenerMap != null) {
                listenerMap.put(listenerType, listener);

                synchronized (listenerTypeById) {
                    listenerTypeById.put(id, listenerType);
                }
            }
        }

        SparseArray<DownloadEventListener> listenerArray = getListenerArray(listenerType);
        if (listenerArray == null) {
            return;
        }
        synchronized (listenerArray) {
            listenerArray.put(id, listener);
        }
    }

    /**
     * The destination is cleared first and null values are skipped; the caller holds the
     * destination's lock.
     */
    private void copySparseArray(SparseArray<DownloadEventListener> clone, SparseArray<DownloadEventListener> orig) {
        clone.clear();
        for (int i=0;i < orig.size(); i++) {
            int id = orig.keyAt(i);
            DownloadEventListener listener = orig.get(id);
            if (listener != null) {
                clone.put(id, listener);
            }
        }
    }

    /**
     * Replaces the whole registry for one type with a copy of the given array, leaving listenerMap
     * and listenerTypeById unchanged; any Throwable is printed and swallowed.
     */
    public void setListenersByType(SparseArray<DownloadEventListener> listeners, ListenerType listenerType) {
        if (listeners == null) {
            return;
        }
        try {
            if (listenerType == ListenerType.MAIN) {
                synchronized (mainListeners) {
                    copySparseArray(mainListeners, listeners);
                }
            } else if (listenerType == ListenerType.SUB) {
                synchronized (subListeners) {
                    copySparseArray(subListeners, listeners);
                }
            } else if (listenerType == ListenerType.NOTIFICATION) {
                synchronized (notificationListeners) {
                    copySparseArray(notificationListeners, listeners);
                }
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    public void setIoHandlerField(IoHandler ioHandler) {
        this.ioHandler = ioHandler;
    }

    public NetworkSpeedAdjuster getStatusCallbackField() {
        return statusCallback;
    }

    /**
     * Replaces this holder's callbacks, listeners, strategies and interceptors with those of the
     * other holder. downloadInfo, infoBuilder, taskId, paused, enabled and listenerTypeById are
     * left as they are.
     */
    public void copyFrom(DownloadTaskHolder downloadTaskHolder) {
        statusCallback = downloadTaskHolder.statusCallback;
        resultCallback = downloadTaskHolder.resultCallback;
        this.listenerMap.clear();
        this.listenerMap.putAll(downloadTaskHolder.listenerMap);
        synchronized (mainListeners) {
            this.mainListeners.clear();
            copyEntries(downloadTaskHolder.mainListeners, this.mainListeners);
        }
        synchronized (subListeners) {
            this.subListeners.clear();
            copyEntries(downloadTaskHolder.subListeners, this.subListeners);
        }
        synchronized (notificationListeners) {
            this.notificationListeners.clear();
            copyEntries(downloadTaskHolder.notificationListeners, this.notificationListeners);
        }
        this.ioHandler = downloadTaskHolder.ioHandler;
        this.chunkStrategy = downloadTaskHolder.chunkStrategy;
        this.speedStrategy = downloadTaskHolder.speedStrategy;
        this.headerProvider = downloadTaskHolder.headerProvider;
        this.connectionFactory = downloadTaskHolder.connectionFactory;
        this.notifier = downloadTaskHolder.notifier;
        this.interceptor = downloadTaskHolder.interceptor;
        this.retryPolicy = downloadTaskHolder.retryPolicy;
        this.cacheStore = downloadTaskHolder.cacheStore;
        this.callback = downloadTaskHolder.callback;
        this.infoFilter = downloadTaskHolder.infoFilter;
        this.speedProvider = downloadTaskHolder.speedProvider;
        this.chunkCntCalculator = downloadTaskHolder.chunkCntCalculator;
        synchronized (interceptors) {
            this.interceptors.clear();
            this.interceptors.addAll(downloadTaskHolder.interceptors);
        }
    }

    public void mergeFrom(DownloadTaskHolder srcHolder) {
        // Existing listenerMap entries win: only types this holder does not yet have are taken
        // from the source.
        Set<Map.Entry<ListenerType, DownloadEventListener>> objectMap = srcHolder.listenerMap.entrySet();
        Iterator<Map.Entry<ListenerType, DownloadEventListener>> objectIterator;


        Map.Entry<ListenerType, DownloadEventListener> objectEntry;

        for (objectIterator = objectMap.iterator(); objectIterator.hasNext();) {
            objectEntry = objectIterator.next();
            if (objectEntry != null) {
                if (!listenerMap.containsKey(objectEntry.getKey())) {
                    listenerMap.put(objectEntry.getKey(), objectEntry.getValue());
                }
            }
        }

        try {
            // Each non-empty source registry overwrites matching ids and adds new ones; for
            // example, this main {1:A, 2:B} merged with source {2:C, 3:D} gives {1:A, 2:C, 3:D}.
            // An empty source array leaves this one untouched.
            if (srcHolder.mainListeners.size() != 0) {
                synchronized (mainListeners) {
                    removeEntries(mainListeners, srcHolder.mainListeners);
                    copyEntries(srcHolder.mainListeners, mainListeners);
                }
            }

            if (srcHolder.subListeners.size() != 0) {
                synchronized (subListeners) {
                    removeEntries(subListeners, srcHolder.subListeners);
                    copyEntries(srcHolder.subListeners, subListeners);
                }
            }

            if (srcHolder.notificationListeners.size() != 0) {
                synchronized (notificationListeners) {
                    removeEntries(notificationListeners, srcHolder.notificationListeners);
                    copyEntries(srcHolder.notificationListeners, notificationListeners);
                }
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike copySparseArray, null values are copied as well, and the destination is not cleared
     * first.
     */
    private void copyEntries(SparseArray srcArray, SparseArray destArray) {
        if (srcArray != null && destArray != null) {
            int size = srcArray.size();
            int mapKey;
            for (int i = 0; i < size; i++) {
                mapKey = srcArray.keyAt(i);
                destArray.put(mapKey, srcArray.get(mapKey));
            }
        }
    }

    /**
     * Removes from the first array every key found in the second; keys missing from the first are
     * ignored.
     */
    private void removeEntries(SparseArray objectArray, SparseArray dArray) {
        if (objectArray != null && dArray != null) {

            int size = dArray.size();
            for (int mapKey, i = 0; i < size; i++) {
                mapKey = dArray.keyAt(i);
                objectArray.remove(mapKey);
            }
        }
    }

    /**
     * Returns the live list; a caller that walks it should lock on it as the other methods here
     * do.
     */
    public List<DownloadCallback> getInterceptors() {
        return interceptors;
    }

    public DownloadCallback getInterceptorAt(int index) {
        synchronized (interceptors) {
            // Only the upper bound is checked, so a negative index reaches ArrayList.get and
            // throws IndexOutOfBoundsException.
            if (index < interceptors.size()) {
                return interceptors.get(index);
            } else {
                return null;
            }
        }
    }

    public DownloadTaskHolder addInterceptor(DownloadCallback interceptor) {
        synchronized (interceptors) {
            // Null interceptors and ones already present by equals are not added.
            if (interceptor != null && !interceptors.contains(interceptor)) {
                interceptors.add(interceptor);
            }
        }

        return this;
    }

    public DownloadTaskHolder addInterceptors(List<DownloadCallback> interceptorList) {
        if (interceptorList == null || interceptorList.isEmpty()) {
            return this;
        }

        // Each element goes through addInterceptor, taking the lock separately, so null and
        // duplicate entries are dropped the same way.
        for (DownloadCallback interceptor : interceptorList) {
            addInterceptor(interceptor);
        }

        return this;
    }

    private void ensureResultCallback() {
        // When the info's threshold is above zero, this replaces any result callback set earlier
        // with one that returns 1 for every diffTime; otherwise the existing callback stays.
        if (downloadInfo.getResultThreshold() > 0) {
            setResultCallback(new ResultCallback() {
                @Override
                public int onResult(long diffTime) {
                    return 1;
                }
            });
        }
    }

}
