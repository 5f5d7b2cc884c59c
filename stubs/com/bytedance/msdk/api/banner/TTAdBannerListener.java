// Stand-in for the CSJ mediation (GroMore) SDK (not served): events of a shown banner.
package com.bytedance.msdk.api.banner;

public interface TTAdBannerListener {

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();

    void onAdClicked();

    void onAdShow();
}
