// Stand-in for the CSJ mediation (GroMore) SDK (not served): a full-screen "video" that is a plain view over the activity, complete after PLAY_MILLIS.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.MsdkPlaceholderAd;

public class TTFullVideoAd {

    private final String adUnitId;
    private boolean complete;

    public TTFullVideoAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadFullAd(AdSlot adSlot, TTFullVideoAdLoadCallback callback) {
        MsdkPlaceholderAd.HANDLER.post(() -> {
            // Decided from the id alone here; the GroMore SDK requests the ad over the network.
            if (!MsdkPlaceholderAd.hasAd(adUnitId)) {
                callback.onFullVideoLoadFail(MsdkPlaceholderAd.noAd(adUnitId));
                return;
            }
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        });
    }

    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
        complete = false;
        Runnable onComplete = () -> {
            if (!complete) {
                complete = true;
                listener.onVideoComplete();
            }
        };
        boolean shown = MsdkPlaceholderAd.showOverlay(activity, "Mediation full-screen video ad", listener::onFullVideoAdClick, () -> {
            if (!complete) {
                complete = true;
                listener.onSkippedVideo();
            }
            listener.onFullVideoAdClosed();
        });
        if (!shown) {
            listener.onVideoError();
            return;
        }
        listener.onFullVideoAdShow();
        MsdkPlaceholderAd.HANDLER.postDelayed(onComplete, MsdkPlaceholderAd.PLAY_MILLIS);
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
