// Stand-in for the CSJ mediation (GroMore) SDK (not served): an interstitial that is a plain view over the activity with a close button.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.MsdkPlaceholderAd;

public class TTInterstitialAd {

    private final String adUnitId;
    private TTInterstitialAdListener listener;
    private boolean ready;

    public TTInterstitialAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        MsdkPlaceholderAd.HANDLER.post(() -> {
            // Decided from the id alone here; the GroMore SDK requests the ad over the network.
            if (!MsdkPlaceholderAd.hasAd(adUnitId)) {
                callback.onInterstitialLoadFail(MsdkPlaceholderAd.noAd(adUnitId));
                return;
            }
            ready = true;
            callback.onInterstitialLoad();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        ready = false;
        boolean shown = MsdkPlaceholderAd.showOverlay(activity, "Mediation interstitial ad", () -> {
            if (listener != null) {
                listener.onInterstitialAdClick();
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialClosed();
            }
        });
        if (shown && listener != null) {
            listener.onInterstitialShow();
        }
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public void destroy() {
        listener = null;
    }
}
