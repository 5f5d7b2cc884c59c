// Stand-in for the GDT (Tencent) ad SDK (not served): a half-screen or full-screen interstitial, a placeholder over the activity for a positive position id.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.GdtPlaceholderAd;

/**
 * loadAD / loadFullScreenAD report onADReceive (and onVideoCached for the full-screen form), or onNoAD.
 * show / showFullScreenAD cover the activity: onADOpened, onADExposure, a tap is a click, the close button
 * onADClosed. The full-screen form's "video" completes after PLAY_MILLIS. An ad shows once.
 */
public class UnifiedInterstitialAD {

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The ad's price; the placeholder has none (null), so the position's configured ecpm stays.
     */
    public String getECPMLevel() {
        return null;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        GdtPlaceholderAd.load(posId, () -> {
            loaded = true;
            listener.onADReceive();
        }, listener::onNoAD);
    }

    public void loadFullScreenAD() {
        GdtPlaceholderAd.load(posId, () -> {
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
        }, listener::onNoAD);
    }

    public void show(Activity activity) {
        show(activity, false);
    }

    public void showFullScreenAD(Activity activity) {
        show(activity, true);
    }

    private void show(Activity activity, boolean video) {
        if (!loaded) {
            return;
        }
        Runnable complete = () -> {
            if (mediaListener != null) {
                mediaListener.onVideoComplete();
            }
        };
        boolean shown = GdtPlaceholderAd.showOverlay(activity, posId, listener::onADClicked, () -> {
            GdtPlaceholderAd.HANDLER.removeCallbacks(complete);
            listener.onADClosed();
        });
        if (!shown) {
            return;
        }
        loaded = false;
        listener.onADOpened();
        listener.onADExposure();
        if (video) {
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
            GdtPlaceholderAd.HANDLER.postDelayed(complete, GdtPlaceholderAd.PLAY_MILLIS);
        }
    }

    public void destroy() {
        loaded = false;
    }
}
