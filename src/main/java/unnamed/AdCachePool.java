/*
 * Keeps one pool of ready ad loaders per ad position id, so a later request can reuse a loaded ad
 * instead of loading it again. Each pool is a concurrent sorted set of CacheEntry, ordered by
 * priority value, then weight, then hash. addToCache wraps the loader's cached copy, inserts it
 * and renumbers impression order across the pool. obtainFromCache and hasCache first prune entries
 * that are expired or already shown, and obtainFromCache then hands out the first remaining entry
 * and bumps its reference count without removing it. Bidding loaders use the same pools under ids
 * prefixed with BIDDING_PREFIX, which keeps them apart from ordinary loaders of the same position.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdCachePool;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdLoaderStore;
import com.obraren.sceneadsdk.adcore.core.BannerAdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 提供{@link AdLoader}的缓存能力，将请求得到的{@link AdLoader}进行缓存，在需要使用的时候直接使用
 */
public class AdCachePool implements IAdCachePool, IAdLoaderStore {

    /** Tag */
    private static final String LOG_TAG = "xmscenesdk_StratifyGroup_";
    /** 竞价广告id的前缀 */
    private static final String BIDDING_PREFIX = "bidding_";

    /**
     * Maps an ad position id, or a BIDDING_PREFIX id, to its pool. A pool is created on the first
     * add, and the shown code only ever puts into this map, so a pool that has been emptied stays
     * as an empty set.
     */
    private final Map<String, ConcurrentSkipListSet<CacheEntry>> mGroupCache = new ConcurrentHashMap<>();

    private AdCachePool() {
    }

    /**
     * Lazy holder: INSTANCE is built on the first getInstance call, and class initialization
     * guarantees that this creation runs once.
     */
    private static class Holder {
        private static final AdCachePool INSTANCE = new AdCachePool();
    }

    public static AdCachePool getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 删除过期与展示过的广告
     */
    private void removeExpired(ConcurrentSkipListSet<CacheEntry> concurrentSkipListSet) {
        // A null pool is ignored, so callers may pass the result of get straight in.
        if (concurrentSkipListSet == null) {
            return;
        }
        // Removing from the set while iterating over it is allowed, because ConcurrentSkipListSet
        // iterators are weakly consistent and never throw ConcurrentModificationException.
        for (CacheEntry entry : concurrentSkipListSet) {
            if (entry.isExpired()) {
                // 缓存过期
                concurrentSkipListSet.remove(entry);
            } else if (entry.loader.isHasTransferShow()) {
                // 移除展示过的广告
                concurrentSkipListSet.remove(entry);
            }
        }
    }

    /**
     * Scans one position's pool in order for a live, not yet shown loader with the given session
     * id. Unlike obtainFromCache, it neither prunes the pool nor bumps the reference count. It
     * returns null for a null session id, an unknown position or no match.
     */
    public AdLoader findLoaderBySessionId(String adPositionId, String sessionId) {
        if (sessionId == null) {
            return null;
        }
        if (!mGroupCache.containsKey(adPositionId)) {
            return null;
        }
        final ConcurrentSkipListSet<CacheEntry> mCache = mGroupCache.get(adPositionId);
        if (mCache == null) {
            return null;
        }

        for (CacheEntry entry : mCache) {
            if (entry.isExpired()) {
                continue;
            }
            AdLoader loader = entry.loader;
            // Expired and shown entries are skipped here but left in the pool until a later prune.
            if (loader != null
                    && !loader.isHasTransferShow()) {
                if (sessionId.equals(loader.getSessionId())) {
                    return loader;
                }
            }
        }
        return null;
    }

    @Override
    public AdLoader obtainFromCache(String adPositionId) {
        if (!mGroupCache.containsKey(adPositionId)) {
            // 该组没有缓存信息
            return null;
        }
        final ConcurrentSkipListSet<CacheEntry> mCache = mGroupCache.get(adPositionId);
        if (mCache == null || mCache.isEmpty()) {
            return null;
        }
        // Pruning first means the head taken below is normally live. If nothing survives, the
        // position has no usable ad.
        removeExpired(mCache);
        if (mCache.isEmpty()) {
            return null;
        }

        // first() is the lowest-ordering entry: lowest priority value, then lowest weight.
        // Example: entries with priority 1 and weight 5, and priority 1 and weight 3, yield the
        // weight-3 loader.
        CacheEntry firest = mCache.first();
        AdLoader loader = firest.loader;
        // Time passes after pruning, so the head is checked again. A failing head is removed
        // before the method calls itself, so each round either removes one entry or returns.
        if (firest.isExpired()) {
            // 缓存过期
            LogUtils.logi(LOG_TAG + adPositionId, "[缓存池]，广告组[" + adPositionId + "]，从缓存池获取，缓存已过期，" + loader.getPositionId());
            mCache.remove(firest);
            // 再次重新获取
            return obtainFromCache(adPositionId);
        }
        if (loader.isHasTransferShow()) {
            LogUtils.logi(LOG_TAG + adPositionId, "[缓存池]，广告组[" + adPositionId + "]，从缓存池获取，该广告已经展示，" + loader.getPositionId());
            // 已经展示过,在缓存中移除，重新获取
            mCache.remove(firest);
            return obtainFromCache(adPositionId);
        }
        LogUtils.logi(LOG_TAG + adPositionId, "[缓存池]，广告组[" + adPositionId + "]，从缓存池获取，" + loader.getPositionId());
        if (SceneAdSdk.isDebug()) {
            LogUtils.logi(LOG_TAG + adPositionId, "[缓存池]，广告组[" + adPositionId + "]，" + mCache.toString());
        }
        // 引用数++
        loader.addCacheQuoteCount();
        // The loader stays in the pool. Only removeFromCache, or a later prune once it has expired
        // or been shown, takes it out.
        return loader;
    }

    @Override
    public void removeFromCache(String adPositionId, AdLoader loader) {
        if (!mGroupCache.containsKey(adPositionId)) {
            // 该广告组没有缓存
            return;
        }
        // Removal matches by compareTo, not equals. A fresh CacheEntry wrapping the same loader
        // object compares as 0, so the loader passed in must be the very object held in the pool,
        // such as the one obtainFromCache returned.
        ConcurrentSkipListSet<CacheEntry> mCache = mGroupCache.get(adPositionId);
        if (mCache.isEmpty()) {
            // 广告组没有缓存了
            return;
        }

        // 相同元素的判断
        if (mCache.remove(CacheEntry.of(loader))) {
            LogUtils.logi(LOG_TAG + adPositionId, "[缓存池]，广告组[" + adPositionId + "]，从缓存池移除，" + loader.getPositionId());
        }

        if (SceneAdSdk.isDebug()) {
            LogUtils.logi(LOG_TAG + adPositionId, "[缓存池]，广告组[" + adPositionId + "]，" + mCache.toString());
        }
    }

    @Override
    public boolean hasCache(String adPositionId) {
        // A null id answers false before the map is touched, because ConcurrentHashMap rejects
        // null keys with a NullPointerException.
        if (adPositionId == null) {
            return false;
        }
        if (!mGroupCache.containsKey(adPositionId)) {
            return false;
        }

        ConcurrentSkipListSet<CacheEntry> mCache = mGroupCache.get(adPositionId);
        // The check also prunes, so calling hasCache drops expired and shown entries as a side
        // effect.
        removeExpired(mCache);
        return mCache != null && !mCache.isEmpty();
    }

    @Override
    public void addToCache(String adPositionId, AdLoader loader) {
        if (loader == null) {
            return;
        }

        // A loader that cannot be cached is dropped, with only a log line.
        if (!loader.isSupportCache()) {
            // 不支持
            LogUtils.logi(LOG_TAG + adPositionId, "[缓存池]，广告组[" + adPositionId + "]，此广告类型不支持缓存，" + loader.getPositionId());
            return;
        }

        // 将广告加入缓存
        AdLoader cacheLoader = loader.toCache();

        // The pool stores the toCache result, while the worker and succeeded-loader checks below
        // still read the original loader.
        ConcurrentSkipListSet<CacheEntry> mCache;
        if (mGroupCache.containsKey(adPositionId)) {
            mCache = mGroupCache.get(adPositionId);
        } else {
            mCache = new ConcurrentSkipListSet<>();
            mGroupCache.put(adPositionId, mCache);
        }
        // This is a set insert: an entry that compares equal to one already present, such as one
        // wrapping the same loader object, is not added twice.
        mCache.add(CacheEntry.of(cacheLoader));
        BannerAdWorker bannerAdWorker = loader.getTargetWorker();

        // Numbering starts at 1 when the original loader's worker has not finished loading but
        // already has a succeeded loader. Otherwise it starts at 0, and also at 0 when there is no
        // worker.
        boolean hasSucceedLoader = false;
        if (bannerAdWorker != null) {
            boolean loadFin = bannerAdWorker.loadFin();
            if (!loadFin && loader.getSucceedLoader() != null) {
                hasSucceedLoader = true;
            }
        }

        assignImpressionOrder(mCache, hasSucceedLoader ? 1 : 0);

        LogUtils.logi(LOG_TAG + adPositionId, "[缓存池]，广告组[" + adPositionId + "]，添加到缓存池，" + cacheLoader.getPositionId());
        mGroupCache.put(adPositionId, mCache);

        if (SceneAdSdk.isDebug()) {
            LogUtils.logi(LOG_TAG + adPositionId, "[缓存池]，广告组[" + adPositionId + "]，" + mCache.toString());
        }
    }

    /**
     * Walks the pool in sort order and gives consecutive impression orders from the start value.
     * Every add renumbers every entry, so an entry's number shifts as better-ordered entries
     * arrive. Example: start 1 with three entries gives 1, 2, 3 from first to last.
     */
    private void assignImpressionOrder(ConcurrentSkipListSet<CacheEntry> mCache, int order) {
        if (mCache == null) {
            return;
        }

        int index = order;
        for (CacheEntry entry : mCache) {
            entry.loader.setImpressionOrder(index);
            index += 1;
        }
    }

    // ------------------------------------------------ 竞价广告需要单独给缓存ID -------------------------------------------------

    @Override
    public AdLoader obtainBiddingLoader(String adPositionId) {
        // Each bidding method reuses the plain method under the prefixed id, so expiry, pruning
        // and ordering work exactly as for ordinary loaders.
        return obtainFromCache(BIDDING_PREFIX + adPositionId);
    }

    @Override
    public void addBiddingLoader(String adPositionId, AdLoader loader) {
        addToCache(BIDDING_PREFIX + adPositionId, loader);
    }

    @Override
    public void removeBiddingLoader(String adPositionId, AdLoader loader) {
        removeFromCache(BIDDING_PREFIX + adPositionId, loader);
    }

    @Override
    public boolean hasBiddingLoader(String positionId) {
        return hasCache(BIDDING_PREFIX + positionId);
    }
}
