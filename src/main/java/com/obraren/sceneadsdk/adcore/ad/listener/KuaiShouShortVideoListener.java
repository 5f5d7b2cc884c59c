package com.obraren.sceneadsdk.adcore.ad.listener;

import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 请求快手内容页的调用方用的监听：内容页加载好时收到 {@link #onContentLoaded}。
 */
public interface KuaiShouShortVideoListener extends IAdListener {

    /**
     * Arrives alongside the normal IAdListener callbacks, which still apply.
     */
    void onContentLoaded(IKuaiShouContentProxy contentProxy);
}
