// Stand-in for the GDT (Tencent) ad SDK (not served): an express reward "video" over the activity that completes and rewards after PLAY_MILLIS.
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtPlaceholderAd;

import java.util.HashMap;

/**
 * loadAD reports onAdLoaded and onVideoCached, or onError. showAD covers the activity: onShow and onExpose, after
 * PLAY_MILLIS onVideoComplete and onReward, the close button onClose; without activity content onError. An ad
 * shows once.
 */
public class ExpressRewardVideoAD {

    private final String posId;
    private final ExpressRewardVideoAdListener listener;
    private boolean loaded;
    private boolean shown;

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The ad's price; the placeholder has none (null), so the position's configured ecpm stays.
     */
    public String getECPMLevel() {
        return null;
    }

    public void loadAD() {
        GdtPlaceholderAd.load(posId, () -> {
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoCached();
        }, listener::onError);
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD(Activity activity) {
        if (!loaded || shown) {
            return;
        }
        Runnable complete = () -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
        };
        boolean added = GdtPlaceholderAd.showOverlay(activity, posId, listener::onClick, () -> {
            GdtPlaceholderAd.HANDLER.removeCallbacks(complete);
            listener.onClose();
        });
        if (!added) {
            listener.onError(new AdError(4014, "no activity to show the video in"));
            return;
        }
        shown = true;
        listener.onShow();
        listener.onExpose();
        GdtPlaceholderAd.HANDLER.postDelayed(complete, GdtPlaceholderAd.PLAY_MILLIS);
    }

    public void destroy() {
        loaded = false;
    }
}
