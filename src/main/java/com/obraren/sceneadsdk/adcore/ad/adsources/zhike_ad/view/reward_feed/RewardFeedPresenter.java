/*
 * Contract for the countdown logic behind the reward feed page: bind data, start ticking, ask
 * whether closing is allowed, and tear down.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

public interface RewardFeedPresenter {
    void startCountdown();

    void bind(AdPlanDto adPlanDto);

    void destroy();

    /**
     * 倒计时是否已经结束
     */
    boolean canClose();
}
