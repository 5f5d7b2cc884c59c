// Stand-in for the Kuaishou ad SDK (not served): a video ad that "plays" a plain placeholder over the activity for 5 s, then closes its page.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class KsFullScreenVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long posId;
    private FullScreenVideoAdInteractionListener listener;
    private int bidEcpm;
    private boolean shown;

    KsFullScreenVideoAd(long posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The config is ignored and onSkippedVideo never fires here; the SDK applies the config and
     * reports a skip.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (shown || content == null) {
            return;
        }
        shown = true;
        View adView = KsPlaceholderAd.createView(activity, posId);
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        content.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onVideoPlayStart();
        }
        handler.postDelayed(() -> {
            content.removeView(adView);
            if (listener != null) {
                listener.onVideoPlayEnd();
                listener.onPageDismiss();
            }
        }, KsPlaceholderAd.PLAY_MILLIS);
    }

    public interface FullScreenVideoAdInteractionListener {

        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
