// Stand-in for the Pangle (CSJ) ad SDK (not served): loads one plain placeholder ad for a positive code id, onError otherwise.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;

/**
 * Every load answers on the main thread: onError(ERROR_NO_AD) when the slot's code id is not a positive
 * number, else the ad (a list of one for the list forms). Video forms also send their "cached" callback.
 */
public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private boolean noAd(AdSlot slot, ErrorListener listener) {
        if (CsjPlaceholderAd.hasAd(slot.getCodeId())) {
            return false;
        }
        listener.onError(CsjPlaceholderAd.ERROR_NO_AD, "no ad for code id " + slot.getCodeId());
        return true;
    }

    private static String title(AdSlot slot) {
        return "CSJ ad " + slot.getCodeId();
    }

    /**
     * The timeout is ignored and onTimeout is never sent in this stub, unlike the real SDK.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        CsjPlaceholderAd.HANDLER.post(() -> {
            if (!noAd(slot, listener)) {
                listener.onSplashAdLoad(new TTSplashAd(context, title(slot)));
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        CsjPlaceholderAd.HANDLER.post(() -> {
            if (!noAd(slot, listener)) {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(title(slot)));
                // Cached follows the load at once in this stub; the real SDK sends it only after
                // the video is downloaded.
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        CsjPlaceholderAd.HANDLER.post(() -> {
            if (!noAd(slot, listener)) {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(title(slot)));
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        CsjPlaceholderAd.HANDLER.post(() -> {
            if (!noAd(slot, listener)) {
                listener.onInteractionAdLoad(new TTInteractionAd(title(slot)));
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    /**
     * Always a list of one, since setAdCount is ignored in this stub; the real SDK may return
     * several ads.
     */
    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        CsjPlaceholderAd.HANDLER.post(() -> {
            if (!noAd(slot, listener)) {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, title(slot))));
            }
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        CsjPlaceholderAd.HANDLER.post(() -> {
            if (!noAd(slot, listener)) {
                listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, title(slot))));
            }
        });
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        CsjPlaceholderAd.HANDLER.post(() -> {
            if (!noAd(slot, listener)) {
                listener.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd(context, title(slot))));
            }
        });
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        CsjPlaceholderAd.HANDLER.post(() -> {
            if (!noAd(slot, listener)) {
                listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(context, title(slot))));
            }
        });
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface InteractionAdListener extends ErrorListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(java.util.List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener extends ErrorListener {
        void onDrawFeedAdLoad(java.util.List<TTDrawFeedAd> ads);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(java.util.List<TTNativeAd> ads);
    }
}
