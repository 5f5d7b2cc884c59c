package com.obraren.sceneadsdk.adcore.core;

import android.view.ViewGroup;

import unnamed.InteractionAdViewFactory;

/**
 * 广告展示参数：广告展示在哪个容器里。
 */
public class AdWorkerParams {

    /**
     * Every field starts at its Java default (null, false or 0) except useCache, which starts
     * true, so a fresh instance reads the cache pool first.
     */
    private ViewGroup bannerContainer;
    /** 加载时是否先取缓存池里同一广告位的广告 */
    private boolean useCache = true;
    /** 加载成功的广告是否一定放进缓存池，不管广告位配置是否允许 */
    private boolean forceCache;
    /** 视频广告播放时给用户的提示文字 */
    private String videoTips;
    /** draw 视频广告按钮的渐变色，null 时用默认色 */
    private int[] drawVideoBtnColors;
    /** draw 视频广告按钮的文字颜色，0 时用默认色 */
    private int drawVideoBtnTextColor;
    /** 应用自己的原生广告样式工厂，null 或它不给样式时用默认样式 */
    private InteractionAdViewFactory cusStyleRenderFactory;
    /** 原生广告样式是否显示跑马灯标识 */
    private boolean disPlayMarquee;

    /**
     * Null when no container was set.
     */
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public boolean isUseCache() {
        return useCache;
    }

    /**
     * Pass false to skip the cache pool and always load fresh.
     */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isForceCache() {
        return forceCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    /**
     * 0 is the value that means the default colour, so any other int is used as a colour.
     */
    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public InteractionAdViewFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public boolean isDisPlayMarquee() {
        return disPlayMarquee;
    }
}
