// Stand-in for the Pangle (CSJ) ad SDK (not served): an interstitial shown over the activity until its close button.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTInteractionAd {

    private final String title;
    private AdInteractionListener listener;

    TTInteractionAd(String title) {
        this.title = title;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        boolean added = CsjPlaceholderAd.showOverlay(activity, title, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
        if (added && listener != null) {
            listener.onAdShow();
        }
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
