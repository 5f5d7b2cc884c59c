// Stand-in for the CSJ mediation (GroMore) SDK (not served): the result of a native ad load (the SDK's own spelling onAdLoadedFial).
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface TTNativeAdLoadCallback {

    void onAdLoaded(List<TTNativeAd> ads);

    void onAdLoadedFial(AdError adError);
}
