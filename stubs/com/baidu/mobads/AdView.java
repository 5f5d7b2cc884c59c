// Stand-in for the Baidu Mobads SDK (not served): a banner view that loads a plain placeholder ad for a positive placement id.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;

/**
 * Loads as soon as it is made: onAdReady with a solid view titled "Baidu ad {placeId}", or onAdFailed.
 * onAdShow is sent the first time the loaded view is on screen; a tap sends onAdClick.
 */
public class AdView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placeId;
    private AdViewListener listener;
    private boolean ready;
    private boolean showReported;

    public AdView(Context context, String placeId) {
        super(context);
        this.placeId = placeId;
        handler.post(this::loadAd);
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        removeAllViews();
    }

    private void loadAd() {
        if (listener == null) {
            return;
        }
        if (!BaiduPlaceholderAd.hasAd(placeId)) {
            listener.onAdFailed("no ad for placement " + placeId);
            return;
        }
        View adView = BaiduPlaceholderAd.createView(getContext(), "Baidu ad " + placeId);
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick(new JSONObject());
            }
        });
        addView(adView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ready = true;
        listener.onAdReady(this);
        reportShowIfShown();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        reportShowIfShown();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShowIfShown();
    }

    private void reportShowIfShown() {
        if (ready && !showReported && listener != null && isShown()) {
            showReported = true;
            listener.onAdShow(new JSONObject());
        }
    }
}
