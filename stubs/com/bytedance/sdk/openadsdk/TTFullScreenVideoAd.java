// Stand-in for the Pangle (CSJ) ad SDK (not served): a full-screen "video" over the activity that completes after PLAY_MILLIS and closes by its button.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {

    private final String title;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd(String title) {
        this.title = title;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * onAdShow, onVideoComplete after PLAY_MILLIS; the close button sends onSkippedVideo first when the video has
     * not completed, then onAdClose. An ad shows once.
     */
    public void showFullScreenVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        final boolean[] complete = new boolean[1];
        final Runnable onComplete = () -> {
            complete[0] = true;
            if (listener != null) {
                listener.onVideoComplete();
            }
        };
        boolean added = CsjPlaceholderAd.showOverlay(activity, title, () -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }, () -> {
            CsjPlaceholderAd.HANDLER.removeCallbacks(onComplete);
            if (listener != null) {
                if (!complete[0]) {
                    listener.onSkippedVideo();
                }
                listener.onAdClose();
            }
        });
        if (!added) {
            return;
        }
        if (listener != null) {
            listener.onAdShow();
        }
        CsjPlaceholderAd.HANDLER.postDelayed(onComplete, CsjPlaceholderAd.PLAY_MILLIS);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
