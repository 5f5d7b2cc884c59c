package com.obraren.sceneadsdk.adcore.config.data;

import java.util.List;

/**
 * SDK 的全局配置，由配置服务下发。
 */
public class ConfigBean {

    /** 启动后预加载、放进缓存的广告位 */
    private List<String> cachePositionList;
    /** 原生广告是否显示跑马灯 */
    private boolean showAdMarqueeView;

    public List<String> getCachePositionList() {
        // Null when the service sent no list.
        return cachePositionList;
    }

    public void setCachePositionList(List<String> cachePositionList) {
        this.cachePositionList = cachePositionList;
    }

    public boolean isShowAdMarqueeView() {
        // False when the service leaves the field out, since false is the Java default.
        return showAdMarqueeView;
    }

    public void setShowAdMarqueeView(boolean showAdMarqueeView) {
        this.showAdMarqueeView = showAdMarqueeView;
    }
}
