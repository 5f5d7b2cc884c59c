package com.obraren.sceneadsdk.adcore.core;

import android.view.ViewGroup;

/**
 * 广告展示参数：广告展示在哪个容器里。
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }
}
