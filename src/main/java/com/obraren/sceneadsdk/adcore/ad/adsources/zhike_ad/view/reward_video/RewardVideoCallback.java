/*
 * Callbacks the video presenter uses to drive the page: countdown, skip, result view and
 * dismissal.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

/**
 * 激励视频的回调和方法呢
 */
public interface RewardVideoCallback {
    /**
     * 更新倒计时
     */
    void updateCountdown(int countdownSecond);

    /** 可以跳过了 */
    void enableSkip();

    void showResult();

    void dismiss();
}
