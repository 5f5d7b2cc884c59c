package com.obraren.sceneadsdk.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 穿山甲下载类广告的下载状态，记在日志里，带上是哪个 loader（广告位）的广告。
 */
public class CsjDownloadListener implements TTAppDownloadListener {

    private final AdLoader adLoader;

    public CsjDownloadListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    private void log(String state) {
        // The prefix is the loader's toString, so each line names the loader class, source and
        // positionId.
        LogUtils.logi(AdLoader.AD_LOG_TAG, adLoader + " CSJ download " + state);
    }

    @Override
    public void onIdle() {
        log("idle");
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Progress is logged as bytes, e.g. "512/2048" for a quarter of the download.
        log("active " + appName + " " + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        log("paused " + appName + " " + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // Only the app name is logged; byte counts are dropped on failure.
        log("failed " + appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        log("finished " + appName + " " + fileName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        log("installed " + appName);
    }
}
