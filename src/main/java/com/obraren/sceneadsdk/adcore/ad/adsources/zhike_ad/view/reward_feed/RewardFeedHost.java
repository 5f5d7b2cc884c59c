/*
 * Callbacks a reward view uses to reach its screen: a context, an inflation parent and a way to
 * close the page.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed;

import android.content.Context;
import android.view.ViewGroup;

public interface RewardFeedHost {
    void closePage();
    ViewGroup getContainerView();
    Context getContext();
}
