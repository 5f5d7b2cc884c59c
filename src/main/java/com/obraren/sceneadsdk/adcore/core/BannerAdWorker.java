package com.obraren.sceneadsdk.adcore.core;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * 横幅广告：展示在 AdWorkerParams 的 banner 容器里。
 */
public class BannerAdWorker extends AdWorker {

    /**
     * Both constructors pass straight to AdWorker. The params should carry the banner container.
     */
    public BannerAdWorker(Context context, SceneAdRequest sceneAdRequest, AdWorkerParams params) {
        super(context, sceneAdRequest, params);
    }

    /**
     * Use this form to get load and show events through adListener.
     */
    public BannerAdWorker(Context context, SceneAdRequest sceneAdRequest, AdWorkerParams params, IAdListener adListener) {
        super(context, sceneAdRequest, params, adListener);
    }
}
