// Stand-in for the CSJ mediation (GroMore) SDK (not served): events of a shown interstitial.
package com.bytedance.msdk.api.interstitial;

public interface TTInterstitialAdListener {

    void onInterstitialAdClick();

    void onInterstitialShow();

    void onInterstitialClosed();

    void onAdOpened();

    void onAdLeftApplication();
}
