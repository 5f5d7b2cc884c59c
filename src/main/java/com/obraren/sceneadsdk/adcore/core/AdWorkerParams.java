package com.obraren.sceneadsdk.adcore.core;

import android.view.ViewGroup;

/**
 * 广告展示参数：广告展示在哪个容器里。
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;
    /** 加载时是否先取缓存池里同一广告位的广告 */
    private boolean useCache = true;
    /** 加载成功的广告是否一定放进缓存池，不管广告位配置是否允许 */
    private boolean forceCache;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isForceCache() {
        return forceCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }
}
