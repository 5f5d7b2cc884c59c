// Stand-in for the CSJ mediation (GroMore) SDK (not served): the result of a banner load.
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

public interface TTAdBannerLoadCallBack {

    void onAdFailedToLoad(AdError adError);

    void onAdLoaded();
}
