/*
 * Contract for the video progress logic: attach the player and ad plan, poll playback once a
 * second, finish playback, and release references.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import android.media.MediaPlayer;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

public interface RewardVideoPresenter {
    void startPolling();

    void attachPlayer(MediaPlayer mediaPlayer);

    void setAdPlan(AdPlanDto adPlanDto);

    void stopPolling();

    void release();

    int getRemainingSeconds();

    void markPlaybackDone();

    void completePlayback();
}
