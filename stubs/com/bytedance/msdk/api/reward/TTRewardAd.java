// Stand-in for the CSJ mediation (GroMore) SDK (not served): a rewarded "video" that is a plain view over the activity; after PLAY_MILLIS it completes and grants the reward.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.MsdkPlaceholderAd;

public class TTRewardAd {

    private final String adUnitId;
    private boolean complete;

    public TTRewardAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        MsdkPlaceholderAd.HANDLER.post(() -> {
            // Decided from the id alone here; the GroMore SDK requests the ad over the network.
            if (!MsdkPlaceholderAd.hasAd(adUnitId)) {
                callback.onRewardVideoLoadFail(MsdkPlaceholderAd.noAd(adUnitId));
                return;
            }
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        complete = false;
        boolean shown = MsdkPlaceholderAd.showOverlay(activity, "Mediation rewarded video ad", listener::onRewardClick, () -> {
            if (!complete) {
                complete = true;
                listener.onSkippedVideo();
            }
            listener.onRewardedAdClosed();
        });
        if (!shown) {
            listener.onVideoError();
            return;
        }
        listener.onRewardedAdShow();
        MsdkPlaceholderAd.HANDLER.postDelayed(() -> {
            if (!complete) {
                complete = true;
                listener.onVideoComplete();
                listener.onRewardVerify(() -> true);
            }
        }, MsdkPlaceholderAd.PLAY_MILLIS);
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public void destroy() {
    }
}
