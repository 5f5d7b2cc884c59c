// Stand-in for the CSJ mediation (GroMore) SDK (not served): events of a shown native ad.
package com.bytedance.msdk.api.nativeAd;

public interface TTNativeAdListener {

    void onAdClick();

    void onAdShow();
}
