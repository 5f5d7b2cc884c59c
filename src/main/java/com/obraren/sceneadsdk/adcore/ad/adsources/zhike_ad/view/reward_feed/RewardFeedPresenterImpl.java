/*
 * Drives the reward feed countdown on the UI thread. bind loads the award time and material into
 * the view, and startCountdown starts a one-second tick that counts down to zero. canClose reports
 * when zero has been reached, and destroy stops further ticks and detaches the view.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import unnamed.ThreadUtils;

public class RewardFeedPresenterImpl implements RewardFeedPresenter {
    private static final int INTERVAL_MS = 1000;

    private RewardFeedView view;

    /**
     * 倒计时秒
     */
    private int remainingSeconds;

    private AdPlanDto adPlan;

    private boolean destroyed;

    protected RewardFeedPresenterImpl(RewardFeedView viewImpl) {
        this.view = viewImpl;
    }

    @Override
    public void startCountdown() {
        ThreadUtils.runOnUiThreadDelayed(tickRunnable, INTERVAL_MS);
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // destroy does not remove the queued tick; this flag makes it exit without touching
            // the view.
            if (destroyed) {
                return;
            }
            // Example with award time 3: bind shows 3, ticks at 1 s, 2 s and 3 s show 2, 1 and 0,
            // and the chain stops at 0. An award time of 0 or less is clamped to 0 on the first
            // tick.
            remainingSeconds--;
            if (remainingSeconds <= 0) {
                remainingSeconds = 0;
            } else {
                ThreadUtils.runOnUiThreadDelayed(this, INTERVAL_MS);
            }
            notifyCountdown(remainingSeconds);
        }
    };

    private void notifyCountdown(int countdown) {
        if (view != null) {
            view.updateCountdown(countdown);
        }
    }


    @Override
    public boolean canClose() {
        return remainingSeconds <= 0;
    }

    @Override
    public void bind(AdPlanDto adPlanDto) {
        this.adPlan = adPlanDto;
        remainingSeconds = adPlan.getAwardTime();
        notifyCountdown(remainingSeconds);
        if (view != null) {
            view.bindData(adPlanDto.getMaterialDto());
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        if (view != null) {
            view.detach();
            view = null;
        }
    }
}
