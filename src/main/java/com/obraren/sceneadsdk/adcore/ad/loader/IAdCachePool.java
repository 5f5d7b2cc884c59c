package com.obraren.sceneadsdk.adcore.ad.loader;

/**
 * 已加载广告的缓存池，按广告位 id 存取。
 */
public interface IAdCachePool {

    /**
     * Takes a loader from the cache for the given position.
     */
    AdLoader obtainFromCache(String adPositionId);

    void addToCache(String adPositionId, AdLoader loader);

    void removeFromCache(String adPositionId, AdLoader loader);

    boolean hasCache(String adPositionId);
}
