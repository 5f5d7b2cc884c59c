// Stand-in for the CSJ mediation (GroMore) SDK (not served): a splash that puts a plain view in the given container and dismisses itself after PLAY_MILLIS.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.MsdkPlaceholderAd;

public class TTSplashAd {

    private final Activity activity;
    private final String adUnitId;
    private TTSplashAdListener listener;
    private boolean dismissed;

    public TTSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * The timeout is ignored and onAdLoadTimeout is never sent in this stub; the real SDK sends it
     * when loading runs past the timeout.
     */
    public void loadAd(AdSlot adSlot, TTSplashAdLoadCallback callback, int timeoutMs) {
        MsdkPlaceholderAd.HANDLER.post(() -> {
            if (!MsdkPlaceholderAd.hasAd(adUnitId)) {
                callback.onSplashAdLoadFail(MsdkPlaceholderAd.noAd(adUnitId));
                return;
            }
            callback.onSplashAdLoadSuccess();
        });
    }

    public void showAd(ViewGroup container) {
        View splashView = MsdkPlaceholderAd.createView(activity, "Mediation splash ad");
        splashView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onAdShow();
        }
        MsdkPlaceholderAd.HANDLER.postDelayed(() -> {
            if (!dismissed && listener != null) {
                dismissed = true;
                listener.onAdDismiss();
            }
        }, MsdkPlaceholderAd.PLAY_MILLIS);
    }

    /**
     * Always 0 in this stub; the real SDK reports the network that served the ad.
     */
    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public void destroy() {
        dismissed = true;
        listener = null;
    }
}
