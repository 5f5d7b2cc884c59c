// Stand-in for the GDT (Tencent) ad SDK (not served): a reward "video" over the top activity that completes and rewards after PLAY_MILLIS.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtPlaceholderAd;

import java.util.HashMap;

/**
 * loadAD reports onADLoad and onVideoCached, or onError. showAD covers the top activity: onADShow and onADExpose,
 * after PLAY_MILLIS onVideoComplete and onReward, the close button onADClose; with no activity on screen onError.
 * An ad shows once.
 */
public class RewardVideoAD {

    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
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
            listener.onADLoad();
            listener.onVideoCached();
        }, listener::onError);
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        if (!loaded || shown) {
            return;
        }
        Runnable complete = () -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
        };
        boolean added = GdtPlaceholderAd.showOverlay(ActivityUtils.getTopActivity(), posId, listener::onADClick, () -> {
            GdtPlaceholderAd.HANDLER.removeCallbacks(complete);
            listener.onADClose();
        });
        if (!added) {
            listener.onError(new AdError(4014, "no activity to show the video in"));
            return;
        }
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        GdtPlaceholderAd.HANDLER.postDelayed(complete, GdtPlaceholderAd.PLAY_MILLIS);
    }
}
