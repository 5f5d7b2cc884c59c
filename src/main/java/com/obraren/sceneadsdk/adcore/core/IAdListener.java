package com.obraren.sceneadsdk.adcore.core;

/**
 * 广告回调。AdWorker 把广告的加载、展示、点击、关闭和视频、奖励事件交给它。
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    /**
     * A show failure is separate from a load failure, which arrives through onAdFailed.
     */
    void onAdShowFailed();

    void onAdClosed();

    void onVideoFinish();

    void onSkippedVideo();

    void onStimulateSuccess();

    void onRewardFinish();
}
