/*
 * View side of the reward feed page: supplies the root view, shows a countdown value, fills ad
 * material and releases its references on detach.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;

public interface RewardFeedView {

    View getView();

    void updateCountdown(int countdownSecond);

    void bindData(MaterialDto materialDto);

    /**
     * 组件内部涉及回收的都在这里做
     */
    void detach();
}
