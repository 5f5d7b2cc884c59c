// Stand-in for the Kuaishou ad SDK (not served): a draw ad whose view is a plain placeholder; onAdShow when the view is attached, onAdClicked on a tap.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsDrawAd {

    private final long posId;
    private View adView;
    private AdInteractionListener listener;
    private int bidEcpm;

    KsDrawAd(long posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (adView == null) {
            adView = KsPlaceholderAd.createView(context, posId);
            adView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            // Only onAdShow and onAdClicked fire here; the SDK also reports the draw video's play
            // events.
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
        }
        return adView;
    }

    public interface AdInteractionListener {

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();

        void onAdClicked();

        void onAdShow();
    }
}
