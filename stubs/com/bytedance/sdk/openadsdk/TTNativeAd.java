// Stand-in for the Pangle (CSJ) ad SDK (not served): a self-rendered ad with a title, a description, one image (the app's placeholder asset) and a plain view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * registerViewForInteraction reports the show once the container is attached and a click on each given view.
 */
public class TTNativeAd {

    private final String title;
    private final View adView;

    TTNativeAd(Context context, String title) {
        this.title = title;
        adView = CsjPlaceholderAd.createView(context, title);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Gives the title in this stub; the real SDK gives a separate description.
     */
    public String getDescription() {
        return title;
    }

    /**
     * A plain URL string in this stub, unlike the real SDK, which returns TTImage objects.
     */
    public List<String> getImageList() {
        return Collections.singletonList("file:///android_asset/ad_placeholder.png");
    }

    public String getButtonText() {
        return "View";
    }

    public String getSource() {
        return "CSJ";
    }

    /**
     * 4 = an app download ad; the stand-in ads are not.
     */
    public int getInteractionType() {
        return 3;
    }

    public View getAdView() {
        return adView;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        if (container.isAttachedToWindow()) {
            CsjPlaceholderAd.HANDLER.post(() -> listener.onAdShow(this));
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                container.removeOnAttachStateChangeListener(this);
                listener.onAdShow(TTNativeAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
