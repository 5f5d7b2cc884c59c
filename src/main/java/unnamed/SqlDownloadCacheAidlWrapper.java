/*
 * Presents a store of download infos and segments that lives in a bound service, reached through
 * an AIDL proxy, and forwards store calls to it. When the proxy is absent or a RemoteException is
 * thrown, a call returns null, false or nothing. The constructor binds. onServiceConnected keeps
 * the proxy and then, on the db executor, hands over any callback parked while unbound, releases
 * connectedLatch and links a death recipient. On binder death it tries a throttled rebind through
 * bindMainProcess, or else schedules rebindTask, which hands over to fallbackListener if still
 * disconnected. restoreDownloadState waits on the latch and reports through a one-shot callback.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.downloader.SqlDownloadCacheService;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.RestorableInfoStore;
import com.ss.android.socialbase.downloader.ipc.DownloadUtils;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.segment.DownloadSegment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SqlDownloadCacheAidlWrapper implements ServiceConnection, RestorableInfoStore {

    /**
     * This is static, so it is shared by all instances. It is set by connect, disconnect and
     * binder death, and read by bindMainProcess and rebindTask.
     */
    private static boolean isConnected = false;
    private SqlDownloadCacheInterface cacheService;
    private DownloadComponentManager.ComponentProvider.Callback2 fallbackListener;
    /**
     * Static count of rebinds scheduled by bindMainProcess. The check refuses once it passes 5, so
     * values 0 to 5 pass and at most six rebinds are ever scheduled in a process.
     */
    private static int bindAttempts = 0;
    /**
     * This is the future of the connect task submitted in onServiceConnected. restoreDownloadState
     * cancels it when the latch wait times out.
     */
    private Future<?> pendingTask;
    /**
     * This handler is bound to the main looper, so both the delayed bind and rebindTask run on the
     * main thread. onServiceConnected removes rebindTask from it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static wall-clock time of the last scheduled rebind. It starts at 0, so the first 15000 ms
     * spacing check always passes.
     */
    private static long lastBindTime = 0;
    /**
     * This holds a callback registered while no proxy existed. It is sent to the service by the
     * connect task. Each new parked registration overwrites it, so only the latest one survives.
     */
    private SqlDownloadCacheCallback pendingCallback = null;

    /**
     * This is posted 2000 ms after binder death when no rebind was scheduled. If a connection came
     * back in the meantime it does nothing, and onServiceConnected also removes it.
     */
    private Runnable rebindTask = new Runnable() {
        @Override
        public void run() {
            if (!isConnected && fallbackListener != null) {
                fallbackListener.onReady();
            }
        }
    };
    /**
     * Released only once, after the first connection's task ends, and never reset. After that,
     * every wait in restoreDownloadState returns at once, even while disconnected.
     */
    private CountDownLatch connectedLatch = new CountDownLatch(1);

    public SqlDownloadCacheAidlWrapper() {
        // Binding starts at construction. The connection arrives later and asynchronously through
        // onServiceConnected on this same object.
        SqlDownloadCacheService.bind(DownloadComponentManager.getAppContext(), this);
    }

    public void setFallbackListener(DownloadComponentManager.ComponentProvider.Callback2 fallbackListener) {
        this.fallbackListener = fallbackListener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        isConnected = true;
        // The connection is back, so any fallback hand-over still waiting after a binder death is
        // cancelled.
        mainHandler.removeCallbacks(rebindTask);

        try {
            // If the conversion throws, cacheService keeps its earlier value and the task below
            // still runs.
            cacheService = SqlDownloadCacheInterface.Stub.asInterface(service);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The registration and death link run on the db executor, not on the thread that delivers
        // onServiceConnected. restoreDownloadState waits on the latch this task releases.
        pendingTask = DownloadComponentManager.getDbExecutor().submit(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    try {
                        // 尝试注册回调
                        if (pendingCallback != null && cacheService != null) {
                            cacheService.registerCallback(pendingCallback);
                        }
                    } catch (Throwable throwable) {
                        // A failed registration hands work to fallbackListener at once, without
                        // waiting for a binder death.
                        DownloaderLog.error("SqlDownloadCacheAidlWra", "onServiceConnected fail", throwable);
                        if (fallbackListener != null) {
                            fallbackListener.onReady();
                        }
                    } finally {
                        // 确保countDown()和linkToDeath()正常执行
                        connectedLatch.countDown();
                        // The death link is set up after the latch release. If linkToDeath throws,
                        // no binderDied call will follow for this binder.
                        try {
                            service.linkToDeath(new IBinder.DeathRecipient() {
                                @Override
                                public void binderDied() {
                                    // binderDied marks the wrapper disconnected. When
                                    // bindMainProcess refuses, for example on API 26 or later,
                                    // after more than six tries or within 15 s of the last bind,
                                    // the fallback is posted after 2000 ms, but only if a listener
                                    // is set.
                                    isConnected = false;
                                    if(!bindMainProcess()){
                                        if(fallbackListener != null){
                                            mainHandler.postDelayed(rebindTask, 2000);
                                        }
                                    }
                                }
                            }, 0);
                        } catch (Throwable e) {
                            // 这里不再处理异常
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing the proxy makes every forwarder return its default. Unlike binderDied, this
        // path schedules no rebind and no fallback.
        cacheService = null;
        isConnected = false;
    }

    private boolean bindMainProcess() {
        // On API 26 and later a rebind is never scheduled, so a binder death always goes down the
        // fallback path.
        if (Build.VERSION.SDK_INT >= 26) {
            return false;
        }
        if (isConnected) {
            return false;
        }
        if (bindAttempts > 5) {
            DownloaderLog.warn("SqlDownloadCacheAidlWra", "bindMainProcess: bind too many times!!! ");
            return false;
        }
        // Example: with the last bind at 10000 ms, a death at 20000 ms gives a 10000 ms gap, which
        // is under 15000, so it is refused. At 25000 ms it is allowed and both counters update.
        long now = System.currentTimeMillis();
        if (now - lastBindTime < 15000) {
            DownloaderLog.warn("SqlDownloadCacheAidlWra", "bindMainProcess: time too short since last bind!!! ");
            return false;
        }
        bindAttempts++;
        lastBindTime = now;
        // The bind runs 1000 ms later on the main thread. Returning true means a bind was
        // scheduled, not that it succeeded.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SqlDownloadCacheService.bind(DownloadComponentManager.getAppContext(), SqlDownloadCacheAidlWrapper.this);
            }
        }, 1000);
        return true;
    }

    /**
     * Fills both arrays from one asynchronous result, waiting at most 5000 ms for the first
     * connection. On time-out, or when the callback cannot be registered, completion is called here
     * with the arrays untouched. Otherwise it is called from onResult, once either way.
     */
    @Override
    public void restoreDownloadState(SparseArray<DownloadInfo> downloadInfos, SparseArray<List<DownloadChunk>> segments, CompletionCallback completion) {
        // The whole restore runs on the db executor, so the caller never blocks for the 5000 ms
        // wait.
        DownloadComponentManager.getDbExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // Both onResult and the time-out path must win this compare-and-set to call
                // completion, which guards against a double call when the result races the
                // time-out.
                final AtomicBoolean completed = new AtomicBoolean(false);
                // 注册回调，接收查询结果
                boolean registered = tryRegisterCallback(new SqlDownloadCacheCallback.Stub() {
                    @Override
                    public void onResult(Map downloadInfoMap, Map segmentMap) {
                        if (completed.compareAndSet(false, true)) {
                            DownloadUtils.copyToSparseArray(downloadInfos, downloadInfoMap);
                            DownloadUtils.copyToSparseArray(segments, segmentMap);
                            completion.onComplete();
                        }
                        // This runs whether or not this call won the flag. Passing null through
                        // tryRegisterCallback either sends null to the service or overwrites a
                        // parked callback.
                        registerCallback(null);
                    }
                });
                boolean timeout = false;
                // 最多等待5秒服务连接
                try {
                    // await returns false only when the full 5000 ms pass without a countDown. An
                    // interrupt lands in the catch below and leaves timeout false.
                    if (!connectedLatch.await(5000, TimeUnit.MILLISECONDS)) {
                        timeout = true;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Future.cancel(true) stops the connect task if it has not started, and interrupts
                // it if it is running.
                if(timeout && pendingTask != null){
                    pendingTask.cancel(true);
                }
                // This asks the service to clearAll whenever a proxy is held, on both the success
                // and the time-out paths.
                unregisterCallback();
                // Example: registered is true and the latch opens in time, so this branch is
                // skipped and completion comes only from onResult.
                if((timeout || !registered) && completion != null && completed.compareAndSet(false, true)){
                    completion.onComplete();
                }
            }
        });
    }

    /**
     * The result of tryRegisterCallback is dropped, so a failed remote registration goes unnoticed
     * here.
     */
    public void registerCallback(SqlDownloadCacheCallback callback) {
        tryRegisterCallback(callback);
    }

    /**
     * This locks on the wrapper itself. With a proxy it sends the callback now and returns false
     * only on RemoteException. Without one it parks the callback and returns true.
     */
    private boolean tryRegisterCallback(SqlDownloadCacheCallback callback) {
        synchronized (this) {
            if (cacheService != null) {
                try {
                    cacheService.registerCallback(callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                pendingCallback = callback;
            }
            return true;
        }
    }

    public void unregisterCallback() {
        try {
            if (cacheService != null) {
                cacheService.clearAll();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * From here the forwarders follow one pattern: call the matching proxy method when
     * cacheService is non-null, and otherwise, or on RemoteException, return null, false or
     * nothing. Other exceptions are not caught and reach the caller.
     */
    @Override
    public DownloadInfo getInfoByKey(int taskKey) {
        try {
            if (cacheService != null) {
                return cacheService.findInfoByTaskKey(taskKey);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<DownloadInfo> getInfosByUrl(String url) {
        try {
            if (cacheService != null) {
                return cacheService.listInfosByUrl(url);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<DownloadInfo> getInfosByName(String tag) {
        try {
            if (cacheService != null) {
                return cacheService.listInfosByTag(tag);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<DownloadInfo> getInfosByGroup(String group) {
        try {
            if (cacheService != null) {
                return cacheService.listInfosByGroup(group);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<DownloadInfo> getInfosByDirectory(String status) {
        try {
            if (cacheService != null) {
                return cacheService.listInfosByStatus(status);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<DownloadInfo> getAllInfos() {
        try {
            if (cacheService != null) {
                return cacheService.listAllInfos();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<DownloadChunk> getSegmentList(int segmentId) {
        try {
            if (cacheService != null) {
                return cacheService.listSegments(segmentId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void removeInfoById(int i) {
        try {
            if (cacheService != null) {
                cacheService.removeInfo(i);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteSegment(DownloadChunk downloadSegment) {
        try {
            if (cacheService != null) {
                cacheService.insertSegment(downloadSegment);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveSegment(DownloadChunk i) {
        try {
            if (cacheService != null) {
                cacheService.saveSegment(i);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The arguments pass to updateSegmentSize unchanged and in the same order.
     */
    @Override
    public void updateChunkOffset(int segmentId, int index, long newSize) {
        try {
            if (cacheService != null) {
                cacheService.updateSegmentSize(segmentId, index, newSize);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Progress and completed size are sent in one remote call. A failure drops both updates
     * together.
     */
    @Override
    public void updateSegmentProgress(int segmentId, int index, int newProgress, long newCompletedSize) {
        try {
            if (cacheService != null) {
                cacheService.updateProgress(segmentId, index, newProgress, newCompletedSize);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateSegmentStatus(int segmentId, int index, int newState, int newProgress) {
        try {
            if (cacheService != null) {
                cacheService.updateStatusAndProgress(segmentId, index, newState, newProgress);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<DownloadSegment> getSegmentBlocks(int segmentId) {
        return loadChunkList(segmentId);
    }

    public ArrayList<DownloadSegment> loadChunkList(int segmentId) {
        return null;
    }

    @Override
    public DownloadInfo findInfo(int segmentId, int state) {
        try {
            if (cacheService != null) {
                return cacheService.findInfoByIdAndStatus(segmentId, state);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A false result can mean the service returned false, the proxy was absent or the call threw,
     * and the caller cannot tell these apart.
     */
    @Override
    public boolean updateInfo(DownloadInfo info) {
        try {
            if (cacheService != null) {
                return cacheService.updateInfo(info);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean hasInfo(int taskKey) {
        try {
            if (cacheService != null) {
                return cacheService.isTaskPaused(taskKey);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean removeInfo(int i) {
        try {
            if (cacheService != null) {
                return cacheService.isTaskDownloading(i);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean mergeChunks(int segmentId, Map<Long, DownloadSegment> chunkMap) {
        return false;
    }

    /**
     * This is the store-wide wipe, sent as removeAll. It is a different remote call from the
     * clearAll that unregisterCallback sends.
     */
    @Override
    public void clearAll() {
        try {
            if (cacheService != null) {
                cacheService.removeAll();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public DownloadInfo getDownloadInfo(int i) {
        try {
            if (cacheService != null) {
                return cacheService.findInfoById(i);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * All four arguments pass through to findInfoByKey. The method returns whatever the service
     * returns, or null when unbound.
     */
    @Override
    public DownloadInfo createInfo(int segmentId, long chunkIndex, String suffix, String expectedEtag) {
        try {
            if (cacheService != null) {
                return cacheService.findInfoByKey(segmentId, chunkIndex, suffix, expectedEtag);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo findInfoBySize(int segmentId, long chunkIndex) {
        try {
            if (cacheService != null) {
                return cacheService.findInfoByIdAndTime(segmentId, chunkIndex);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Map<Long, DownloadSegment> getSegmentMap(int i) {
        return null;
    }

    @Override
    public DownloadInfo getInfoForSegment(int segmentId, long chunkIndex) {
        try {
            if (cacheService != null) {
                return cacheService.findLatestInfo(segmentId, chunkIndex);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo getInfoCopy(int i) {
        try {
            if (cacheService != null) {
                return cacheService.findInfoByIndex(i);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo getInfoByPart(int segmentId, long chunkIndex) {
        try {
            if (cacheService != null) {
                return cacheService.findInfoByIdAndTimestamp(segmentId, chunkIndex);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo getInfoBySizeAndId(int segmentId, long chunkIndex) {
        try {
            if (cacheService != null) {
                return cacheService.findInfoByPosition(segmentId, chunkIndex);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo getLatestInfo(int i) {
        try {
            if (cacheService != null) {
                return cacheService.findInfoByGroup(i);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo getInfoByStatus(int i) {
        try {
            if (cacheService != null) {
                return cacheService.findInfoByStatus(i);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isDatabaseOpen() {
        try {
            if (cacheService != null) {
                return cacheService.isEmpty();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean hasInfos() {
        try {
            if (cacheService != null) {
                return cacheService.hasRunningTasks();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A save made while unbound is silently dropped. Nothing is queued for the next connection.
     */
    @Override
    public void saveInfo(DownloadInfo downloadInfo) {
        try {
            if (cacheService != null) {
                cacheService.saveInfo(downloadInfo);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteInfo(int i) {
    }

    @Override
    public void replaceSegments(int segmentId, List<DownloadChunk> chunks) {
        try {
            if (cacheService != null) {
                cacheService.replaceSegments(segmentId, chunks);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The segment id and list pass to saveSegments as given. With no proxy or on RemoteException,
     * nothing is stored.
     */
    @Override
    public void saveSegments(int segmentId, List<DownloadChunk> chunks) {
        try {
            if (cacheService != null) {
                cacheService.saveSegments(segmentId, chunks);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
