// Stand-in for the Pangle (CSJ) ad SDK (not served): a template ad whose plain view renders at once and reports its show once attached.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {

    private final String title;
    private final View expressView;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, String title) {
        this.title = title;
        expressView = CsjPlaceholderAd.createView(context, title);
        expressView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, 0);
            }
        });
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, 0);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /**
     * Renders on the main thread: onRenderSuccess with the view's size (0 x 0 before layout).
     */
    public void render() {
        // Sends the view's pixel size as it stands; the real SDK renders the template first.
        CsjPlaceholderAd.HANDLER.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(expressView, expressView.getWidth(), expressView.getHeight());
            }
        });
    }

    public View getExpressAdView() {
        return expressView;
    }

    /**
     * Shows the ad over the activity until its close button, which sends onAdDismiss to an AdInteractionListener.
     */
    public void showInteractionExpressAd(Activity activity) {
        boolean added = CsjPlaceholderAd.showOverlay(activity, title, () -> {
            if (listener != null) {
                listener.onAdClicked(expressView, 0);
            }
        }, () -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        if (added && listener != null) {
            listener.onAdShow(expressView, 0);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
