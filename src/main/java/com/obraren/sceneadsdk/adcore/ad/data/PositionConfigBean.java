package com.obraren.sceneadsdk.adcore.ad.data;

import java.util.List;

/**
 * 广告位配置：配置服务按广告位 id 下发，AdConfigStore 缓存。
 * {@link #getAdConfig()} 是瀑布流，按顺序加载，前一个失败再加载下一个。
 */
public class PositionConfigBean {

    /** 广告位 id */
    private String adPositionId;
    /** 加载成功的广告是否放进缓存池 */
    private boolean enableCache;
    /** 缓存有效期，分钟 */
    private int cacheExpireTime = 30;
    /**
     * May be null when the config lists no sources. The getter returns this list itself, so
     * sorting or removing from it changes the stored config.
     */
    private List<PositionConfigItem> adConfig;
    /** 是否取自本地缓存，不参与序列化的结果以服务端为准 */
    private boolean cache;

    public String getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    /**
     * The value is in minutes: the default of 30 is 1,800,000 ms.
     */
    public int getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheExpireTime(int cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * Separate from enableCache: enableCache decides whether loaded ads are pooled, while this
     * marks that the config came from local storage.
     */
    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    /**
     * 瀑布流里的一个广告源：平台、平台的广告位 id、广告类型和样式。
     */
    public static class PositionConfigItem {

        /** 广告平台，即 AdSource 的 sourceType */
        private String adPlatform;
        /** 平台上的广告位 id */
        private String adId;
        /** 平台内的广告类型，工厂按它选 loader */
        private int adType;
        /** 原生广告的渲染样式 */
        private int adStyle;
        /** 是否走平台模块的组件 loader */
        private boolean useModule;
        /** 配置的 ecpm，平台不返回价格时用它 */
        private double ecpm;
        /** 层级，越小越先用 */
        private int priority;
        /** 同层级内的权重，越小越先用 */
        private int weight;

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public boolean isUseModule() {
            return useModule;
        }

        public void setUseModule(boolean useModule) {
            this.useModule = useModule;
        }

        /**
         * The fallback price when the platform reports none; it is 0 if never set.
         */
        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        /**
         * Ordering is by priority, then weight, both ascending. For example, priority 1 weight 5
         * comes before priority 2 weight 0.
         */
        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
