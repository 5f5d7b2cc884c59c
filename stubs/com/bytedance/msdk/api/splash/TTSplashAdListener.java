// Stand-in for the CSJ mediation (GroMore) SDK (not served): events of a shown splash.
package com.bytedance.msdk.api.splash;

public interface TTSplashAdListener {

    void onAdClicked();

    void onAdShow();

    void onAdSkip();

    void onAdDismiss();
}
