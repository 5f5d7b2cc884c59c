// Stand-in for the GDT (Tencent) ad SDK (not served): a banner view that loads a plain placeholder for a positive position id.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.GdtPlaceholderAd;

/**
 * loadAD puts the placeholder in the view and reports onADReceive, or onNoAD; the exposure is reported once the
 * view is on screen, a tap on the placeholder as a click.
 */
public class UnifiedBannerView extends FrameLayout {

    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Seconds between automatic refreshes, 0 for none: the stand-in never refreshes.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        GdtPlaceholderAd.load(posId, () -> {
            removeAllViews();
            android.widget.TextView adView = GdtPlaceholderAd.createView(getContext(), posId);
            adView.setOnClickListener(v -> listener.onADClicked());
            addView(adView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            listener.onADReceive();
            GdtPlaceholderAd.onAttached(this, listener::onADExposure);
        }, listener::onNoAD);
    }

    public void destroy() {
        removeAllViews();
    }
}
