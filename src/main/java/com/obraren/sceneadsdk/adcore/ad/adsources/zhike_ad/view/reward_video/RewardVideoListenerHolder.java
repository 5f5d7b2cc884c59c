/*
 * Process-wide single slot that carries a DownloadTaskHandler.DownloadCallback to
 * RewardVideoAdActivity. takeListener returns the stored callback and empties the slot, so a later
 * take returns null until setListener runs again.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import unnamed.DownloadTaskHandler;

public class RewardVideoListenerHolder {

    private static volatile RewardVideoListenerHolder instance = null;

    public static RewardVideoListenerHolder getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (RewardVideoListenerHolder.class) {
                if (instance == null) {
                    instance = new RewardVideoListenerHolder();
                }
            }
        }
        return instance;
    }

    private RewardVideoListenerHolder() {
    }

    private DownloadTaskHandler.DownloadCallback listener;

    public void setListener(DownloadTaskHandler.DownloadCallback listener) {
        this.listener = listener;
    }

    public DownloadTaskHandler.DownloadCallback takeListener() {
        DownloadTaskHandler.DownloadCallback temp = listener;
        listener = null;
        return temp;
    }
}
