// Stand-in for the Pangle (CSJ) ad SDK (not served): a reward "video" over the activity that completes and verifies the reward after PLAY_MILLIS.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {

    private final String title;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(String title) {
        this.title = title;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * onAdShow; after PLAY_MILLIS onVideoComplete and onRewardVerify(true, 1, "", 0, ""); the close button sends
     * onSkippedVideo first when the video has not completed, then onAdClose. An ad shows once.
     */
    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        final boolean[] complete = new boolean[1];
        final Runnable onComplete = () -> {
            complete[0] = true;
            if (listener != null) {
                listener.onVideoComplete();
                // Fixed amount 1 and empty name in this stub; the real SDK passes the reward set
                // up for the slot.
                listener.onRewardVerify(true, 1, "", 0, "");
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
            if (listener != null) {
                listener.onVideoError();
            }
            return;
        }
        if (listener != null) {
            listener.onAdShow();
        }
        CsjPlaceholderAd.HANDLER.postDelayed(onComplete, CsjPlaceholderAd.PLAY_MILLIS);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
