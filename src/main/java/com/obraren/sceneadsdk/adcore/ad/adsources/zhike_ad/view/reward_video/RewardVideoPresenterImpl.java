/*
 * Reads a MediaPlayer's position once a second on the UI thread and turns it into countdown, skip
 * and completion calls on a RewardVideoCallback. setAdPlan must come before attachPlayer or
 * polling, because updateProgress reads the plan whenever the player reports a usable duration.
 * Completion happens once: it shows 0, may show the result view and schedules dismissal after the
 * plan's close delay. release marks the presenter as released and drops the view and player.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import unnamed.ThreadUtils;

public class RewardVideoPresenterImpl implements RewardVideoPresenter {
    private static final int POLL_INTERVAL_MS = 1000;

    private RewardVideoCallback view;

    private AdPlanDto adPlan;

    /**
     * 已播放的秒数
     */
    private int remainingSeconds;

    private boolean released;

    private boolean playbackDone;

    private MediaPlayer mediaPlayer;

    protected RewardVideoPresenterImpl(RewardVideoCallback viewImpl) {
        this.view = viewImpl;
    }

    @Override
    public void attachPlayer(MediaPlayer player) {
        this.mediaPlayer = player;
        updateProgress();
    }

    @Override
    public void completePlayback() {
        // Runs at most once, and markPlaybackDone also blocks it; without a plan there is no delay
        // or result flag to read, so it does nothing.
        if (playbackDone || adPlan == null) {
            return;
        }
        playbackDone = true;

        // 最后进度更新0
        view.updateCountdown(0);

        // Example: a close delay of 3 dismisses after 3000 ms; a negative delay is treated as 0.
        long delayMillis = Math.max(adPlan.getCloseDelayTime(), 0) * 1000;
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // view is null after release, so the delayed dismiss is skipped if release happens
                // first.
                if (view != null) {
                    view.dismiss();
                }
            }
        }, delayMillis);

        if (adPlan.isShowResultView()) {  // 仅当此字段为true时才显示结果页
            view.showResult();
        }
    }

    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (released || playbackDone) {
                return;
            }
            // Rescheduled before updating, so if this update completes playback the queued tick
            // sees playbackDone and stops.
            ThreadUtils.runOnUiThreadDelayed(this, POLL_INTERVAL_MS);
            updateProgress();
        }
    };

    private void updateProgress() {
        if (mediaPlayer == null) {
            return;
        }
        // Durations of zero or less, or above 100 seconds, are ignored and no progress is
        // reported.
        if (mediaPlayer.getDuration() <= 0 || mediaPlayer.getDuration() > 100 * 1000)  {
            return;
        }
        int duration = mediaPlayer.getDuration();
        // Example: a 30000 ms video with close delay 3 and no result view ends at 27000 ms; at
        // position 20500 remainingSeconds becomes 20 and, outside full-screen mode or before the
        // skip time, the countdown shows 6.
        if (!adPlan.isShowResultView()) { // 仅当此字段为true时才显示结果页
            duration -= adPlan.getCloseDelayTime() * 1000;
        }
        int currentPosition = mediaPlayer.getCurrentPosition();
        remainingSeconds = currentPosition / 1000;
        int remainingMillis = duration - currentPosition;
        if (currentPosition >= duration) {
            // 播放完成
            completePlayback();
        } else {
            if (TextUtils.equals(adPlan.getUseWith(), "全屏视频")) {
                // 全屏视频
                if (currentPosition > adPlan.getSkipTime() * 1000) {
                    // 显示跳过按钮
                    view.enableSkip();
                } else {
                    // 未到可跳过时间，更新倒计时
                    view.updateCountdown(remainingMillis / 1000);
                }
            } else {
                view.updateCountdown(remainingMillis / 1000);
            }
        }
    }

    @Override
    public void startPolling() {
        if (playbackDone) {
            return;
        }
        ThreadUtils.runOnUiThreadDelayed(pollRunnable, POLL_INTERVAL_MS);
    }

    @Override
    public void setAdPlan(AdPlanDto adPlanDto) {
        this.adPlan = adPlanDto;
    }

    @Override
    public void release() {
        released = true;
        if (view != null) {
            view = null;
        }
        mediaPlayer = null;
    }

    @Override
    public void stopPolling() {
        ThreadUtils.removeFromUiThread(pollRunnable);
    }

    @Override
    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    @Override
    public void markPlaybackDone() {
        playbackDone = true;
    }
}
