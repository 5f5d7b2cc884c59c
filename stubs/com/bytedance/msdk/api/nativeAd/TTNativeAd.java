// Stand-in for the CSJ mediation (GroMore) SDK (not served): one native ad with plain text and one image (the app's placeholder asset); a template ad renders to a plain view, a self-rendered one reports clicks on the views it is given.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.MsdkPlaceholderAd;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {

    private final Context context;
    private final String adUnitId;
    private final boolean expressAd;
    private TTNativeAdListener listener;
    private View expressView;

    TTNativeAd(Context context, String adUnitId, boolean expressAd) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.expressAd = expressAd;
    }

    public void setTTNativeAdListener(TTNativeAdListener listener) {
        this.listener = listener;
    }

    public boolean isExpressAd() {
        return expressAd;
    }

    /**
     * Rendering here always succeeds at once; the GroMore SDK can report onRenderFail instead.
     */
    public void render() {
        expressView = MsdkPlaceholderAd.createView(context, "Mediation native ad");
        expressView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        expressView.addOnAttachStateChangeListener(showOnAttach());
        if (listener instanceof TTNativeExpressAdListener) {
            ((TTNativeExpressAdListener) listener).onRenderSuccess(expressView, -1, -2);
        }
    }

    public View getExpressView() {
        return expressView;
    }

    public void registerView(ViewGroup container, List<View> creativeViews, List<View> clickViews, TTViewBinder viewBinder) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
        }
        container.addOnAttachStateChangeListener(showOnAttach());
        if (container.isAttachedToWindow() && listener != null) {
            listener.onAdShow();
        }
    }

    private View.OnAttachStateChangeListener showOnAttach() {
        return new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
    }

    /**
     * 3: large image; the stand-in never serves video (5 or 15)
     */
    public int getAdImageMode() {
        return 3;
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getTitle() {
        return "Mediation native ad";
    }

    public String getDescription() {
        return "Stand-in ad " + adUnitId;
    }

    public String getIconUrl() {
        return null;
    }

    public List<String> getImageList() {
        return Collections.singletonList("file:///android_asset/ad_placeholder.png");
    }

    public String getImageUrl() {
        return null;
    }

    /**
     * 3: opens a landing page (4 would be a download, 5 a phone call)
     */
    public int getInteractionType() {
        return 3;
    }

    public String getSource() {
        return "stand-in";
    }

    public void destroy() {
        listener = null;
    }
}
