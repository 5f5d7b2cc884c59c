/*
 * Keeps at most one loaded ad per position string, stamped with its load time and treated as stale
 * after cacheValidMillis (45 minutes by default). cacheAdWithForce starts a BannerAdWorker load
 * for a position only when the position has no fresh entry and no load in flight. At most
 * maxCacheSize loads run at once, and extra requests wait in a FIFO queue. Each load's success or
 * failure callback releases the position, starts the next queued request against the current top
 * activity, and calls checkCachePool. checkCachePool reloads expired entries at most once per
 * validity interval, and only when nothing is loading or queued. Callers read entries with
 * getCachedAd, take them with pollCachedAd, or drop one exact loader with removeCachedAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.listener.AdListenerAdapter;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.config.ConfigManager;
import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.BannerAdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.net.NetRequestListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告缓存管理类
 */
public class AdCacheManager {
    
    /**
     * Limit on loads in flight: while five positions are loading, a sixth request goes to
     * waitingQueue instead of starting.
     */
    private static final int maxCacheSize = 5;
    
    private static final String TAG = "AdCacheManager";

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile AdCacheManager instance;

    /**
     * Static and shared by all entries, so setCacheValidMinutes also changes the lifetime of ads
     * already cached. It is also the minimum gap between checkCachePool sweeps.
     */
    private static long cacheValidMillis = TimeUnit.MINUTES.toMillis(45);

    /**
     * Starts at 0, so the first callback can sweep at once unless preloadCachePositions has set it
     * first.
     */
    private volatile long lastCheckTime;

    /**
     * Position to the loader returned by toCache(); set only by a successful load.
     */
    private ConcurrentMap<String, AdLoader> adLoaders = new ConcurrentHashMap<>();

    /**
     * Load time per position. pollCachedAd and removeCachedAd leave this entry in place, so after
     * a take the missing loader alone makes the position count as expired.
     */
    private ConcurrentMap<String, Long> cacheTimes = new ConcurrentHashMap<>();

    /**
     * Requests whose load is in flight; every add, remove and scan of it holds cacheLock.
     */
    private volatile Set<SceneAdRequest> cachingRequests = new HashSet<>();
    private ReadWriteLock cacheLock = new ReentrantReadWriteLock();

    /**
     * Unbounded and FIFO with no de-duplication; a queued request is checked again against the
     * fresh and in-flight rules when it is dequeued.
     */
    private Queue<SceneAdRequest> waitingQueue = new LinkedBlockingQueue<>();

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Minutes to milliseconds, for example 30 gives 1,800,000. 0 makes every entry count as
     * expired at once.
     */
    public void setCacheValidMinutes(int minutes) {
        cacheValidMillis = TimeUnit.MINUTES.toMillis(minutes);
    }

    /**
     * The boundary counts as expired: with the default 2,700,000 ms, an ad stored at t=0 is
     * already stale at t=2,700,000.
     */
    private boolean isCacheExpired(String position) {
        Long cacheTime = cacheTimes.get(position);
        if (cacheTime == null) {
            return true;
        }
        return System.currentTimeMillis() - cacheTime >= cacheValidMillis;
    }

    /**
     * Matches on position, not on the request object, so two different requests for one position
     * count as the same load.
     */
    private boolean isCaching(SceneAdRequest adRequest) {
        cacheLock.readLock().lock();
        try {
            for (SceneAdRequest request : cachingRequests) {
                if (request.getPosition().equals(adRequest.getPosition())) {
                    return true;
                }
            }
            return false;
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    private void addCaching(SceneAdRequest adRequest) {
        cacheLock.writeLock().lock();
        try {
            cachingRequests.add(adRequest);
        } finally {
            cacheLock.writeLock().unlock();
        }
    }

    /**
     * Collects matches first and removes them afterwards, because removing from a HashSet while
     * iterating it throws ConcurrentModificationException.
     */
    private void removeCaching(String position) {
        cacheLock.writeLock().lock();
        try {
            List<SceneAdRequest> sceneAdRequests = new ArrayList<>();
            for (SceneAdRequest sceneAdRequest : cachingRequests) {
                if (sceneAdRequest.getPosition().equals(position)) {
                    sceneAdRequests.add(sceneAdRequest);
                }
            }
            cachingRequests.removeAll(sceneAdRequests);
        } finally {
            cacheLock.writeLock().unlock();
        }
    }

    public void cacheAd(Activity activity, SceneAdRequest adRequest) {
        cacheAdWithForce(activity, adRequest, false);
    }

    public void cacheAdWithForce(final Activity activity, final SceneAdRequest adRequest, final boolean forceCache) {
        if (activity == null || activity.getApplicationContext() == null) {
            LogUtils.logw(null, "cache ad but activity is null");
            return;
        }
        // adRequest must not be null, and its position must not be null either, because
        // ConcurrentHashMap.get rejects null keys with NullPointerException.
        final String position = adRequest.getPosition();
        AdLoader cachedLoader = adLoaders.get(position);
        boolean cacheExpired = cachedLoader == null || isCacheExpired(position);
        if (!cacheExpired) {
            LogUtils.logv(TAG, TAG + " -- 广告缓存没过期，position：" + position);
            return;
        }
        if (isCaching(adRequest)) {
            LogUtils.logv(TAG, TAG + " -- 这个广告位正在缓存中, 不要重复缓存，position：" + position);
            return;
        }
        // The limit is checked only after the fresh and in-flight checks, so only new work is ever
        // queued.
        if (cachingRequests.size() >= maxCacheSize) {
            enqueueCache(adRequest);
            LogUtils.logv(TAG, TAG + " -- 缓存队列满了，先等一下再缓存, 加入等待队列， position ："+ position);
            return;
        }
        LogUtils.logv(TAG, TAG + " -- 开始缓存广告，position：" + position);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setUseCache(true);
        adWorkerParams.setForceCache(forceCache);
        // A new worker per load; the listener below captures position, so the callbacks update
        // that position's entries.
        final BannerAdWorker helper = new BannerAdWorker(activity, adRequest, adWorkerParams);
        helper.setAdListener(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                // With a null loader nothing is cached, but the position is still released and the
                // queue advanced.
                AdLoader cacheLoader = helper.getLoadedLoader();
                if (cacheLoader != null) {
                    adLoaders.put(position, cacheLoader.toCache());
                    cacheTimes.put(position, System.currentTimeMillis());
                    LogUtils.logv(TAG, TAG + " -- 广告缓存成功，position：" + position);
                }
                // The position is released before the queue advances, so the freed slot is counted
                // and a queued request for the same position is not turned away as in flight.
                removeCaching(position);
                cacheNextFromQueue();
                // Runs after release and dequeue, so the sweep sees the pool counts that follow
                // this load.
                checkCachePool();
            }
            @Override
            public void onAdFailed(String reason) {
                removeCaching(position);
                cacheNextFromQueue();
                LogUtils.loge(TAG, TAG + " -- 广告缓存失败，position：" + position);
                checkCachePool();
            }
        });
        // Marked in flight before load() and after the listener is set, so even a callback that
        // fires during load() removes a mark that already exists.
        addCaching(adRequest);
        helper.load();
    }

    private void enqueueCache(SceneAdRequest adRequest) {
        waitingQueue.add(adRequest);
    }

    /**
     * Advances at most one request per finished load. With no top activity nothing is polled, and
     * the queue keeps waiting for the next callback.
     */
    private void cacheNextFromQueue() {
        Activity activity = SceneAdSdk.getTopActivity();
        if (activity == null) {
            return;
        }
        SceneAdRequest adRequest = waitingQueue.poll();
        if (adRequest != null && !TextUtils.isEmpty(adRequest.getPosition())) {
            cacheAd(activity, adRequest);
        }
    }

    /**
     * Each position goes through cacheAd's checks in list order, so with seven new positions the
     * first five load and the last two are queued.
     */
    public void cacheAds(Activity activity, List<String> positions) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        for (String position : positions) {
            cacheAd(activity, new SceneAdRequest(position));
        }
    }

    /**
     * Setting lastCheckTime here delays the first pool sweep by a full validity interval. A failed
     * config request does nothing.
     */
    public void preloadCachePositions(final Context context) {
        lastCheckTime = System.currentTimeMillis();
        ConfigManager.getInstance(context).requestConfig(new NetRequestListener() {
            @Override
            public void onSuccess(Object result) {
                handleConfig((ConfigBean) result);
            }

            @Override
            public void onFail(String errorMessage) {
            }

            public void handleConfig(ConfigBean configBean) {
                if (configBean == null) {
                    return;
                }
                final List<String> cachePositionList = configBean.getCachePositionList();
                if (cachePositionList == null || cachePositionList.isEmpty()) {
                    return;
                }
                // Loading starts from a worker thread, and the top activity is read there when the
                // task runs, not when the config arrives.
                ThreadUtils.runOnWorkThread(() -> cacheAtPositions(cachePositionList));
            }

            private void cacheAtPositions(List<String> cachePositionList) {
                Activity activity = SceneAdSdk.getTopActivity();
                if (activity != null) {
                    cacheAds(activity, cachePositionList);
                }
            }
        });
    }


    /**
     * 获取缓存的广告请求
     *
     * @param position  position
     * @return AdLoader
     */
    public AdLoader getCachedAd(String position) {
        // An expired entry is reported as absent but left in the map, so checkCachePool can still
        // find its request and reload it.
        AdLoader cacheLoader = adLoaders.get(position);
        if (cacheLoader == null || isCacheExpired(position)) {
            return null;
        }
        return cacheLoader;
    }

    /**
     * 取出缓存的广告请求
     *
     * @param position  position
     * @return AdLoader
     */
    public AdLoader pollCachedAd(String position) {
        if (position == null) {
            return null;
        }
        // The freshness check comes first, so a stale entry is never handed out; the value removed
        // from the map is what gets returned.
        AdLoader cache = getCachedAd(position);
        if (cache != null) {
            return adLoaders.remove(position);
        }
        return null;
    }

    /**
     * Compares by reference, so if a newer load has already replaced the entry, the newer one is
     * kept.
     */
    public void removeCachedAd(String position, AdLoader adLoader) {
        AdLoader savedAdLoader = adLoaders.get(position);
        if (savedAdLoader == adLoader) {
            adLoaders.remove(position);
        }
    }

    /**
     * 检查缓存池，简单来说就是给配置的缓存广告位重新缓存下广告
     */
    private void checkCachePool() {
        long time = System.currentTimeMillis();
        // Skips the sweep until a full interval has passed since the last sweep or preload, and
        // while any load is in flight or queued.
        if (time - lastCheckTime < cacheValidMillis || cachingRequests.size() != 0 || waitingQueue.size() != 0) {
            return;
        }
        LogUtils.logi(TAG, "==========缓存检查间隔时间到了，检查缓存池并更新=========");
        lastCheckTime = time;
        // keySet is a live view of the ConcurrentHashMap, so iteration tolerates entries being put
        // or removed during the sweep.
        Set<String> cacheKeys = adLoaders.keySet();
        for(String key : cacheKeys) {
            AdLoader adLoader = adLoaders.get(key);
            // Fresh entries are skipped. An expired one passes cacheAd's expiry check and is
            // reloaded with the request stored in its loader.
            if (adLoader != null && !isCacheExpired(key)) {
                continue;
            }
            Activity activity = SceneAdSdk.getTopActivity();
            if (activity == null) {
                continue;
            }
            // Read again because a concurrent pollCachedAd or removeCachedAd may have removed the
            // entry since the check above.
            AdLoader cacheLoader = adLoaders.get(key);
            if (cacheLoader == null) {
                continue;
            }
            cacheAd(activity, cacheLoader.getSceneAdRequest());
        }
    }

}
