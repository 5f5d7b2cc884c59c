// Stand-in for the Kuaishou ad SDK (not served): a self-rendered ad with a description, one image (the app's placeholder asset) and a plain placeholder view.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * registerViewForInteraction reports the show once the container is attached and a click on each given view.
 */
public class KsNativeAd {

    private final long posId;
    private View adView;
    private int bidEcpm;

    KsNativeAd(long posId) {
        this.posId = posId;
    }

    /**
     * A fixed 0 here; the SDK gives the loaded ad's price.
     */
    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    public String getAdDescription() {
        return "Kuaishou ad " + posId;
    }

    public List<String> getImageList() {
        return Collections.singletonList("file:///android_asset/ad_placeholder.png");
    }

    public String getActionDescription() {
        return "View";
    }

    public String getAdSource() {
        return "Kuaishou";
    }

    /**
     * 1 = an app download ad; the stand-in ads are not.
     */
    public int getInteractionType() {
        return 2;
    }

    public View getVideoView(Context context) {
        if (adView == null) {
            adView = KsPlaceholderAd.createView(context, posId);
        }
        return adView;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        if (container.isAttachedToWindow()) {
            container.post(() -> listener.onAdShow(this));
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                container.removeOnAttachStateChangeListener(this);
                listener.onAdShow(KsNativeAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface AdInteractionListener {

        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }
}
