// Stand-in for the GDT (Tencent) ad SDK (not served): one express ad, rendered as a plain placeholder.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.GdtPlaceholderAd;

/**
 * render builds the placeholder and reports onRenderSuccess; the exposure is reported once the view is on screen,
 * a tap as a click.
 */
public class NativeExpressADView extends FrameLayout {

    private final ADSize adSize;
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize adSize, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.adSize = adSize;
        this.posId = posId;
        this.listener = listener;
    }

    public BoundData getBoundData() {
        return new BoundData();
    }

    public void render() {
        removeAllViews();
        TextView adView = GdtPlaceholderAd.createView(getContext(), posId);
        adView.setOnClickListener(v -> listener.onADClicked(this));
        int width = adSize.width > 0 ? adSize.width : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = adSize.height > 0 ? adSize.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(adView, new LayoutParams(width, height));
        // Always success, at once, in this stub; GDT renders asynchronously and can report
        // onRenderFail.
        listener.onRenderSuccess(this);
        GdtPlaceholderAd.onAttached(this, () -> listener.onADExposure(this));
    }

    public void destroy() {
        removeAllViews();
    }

    /**
     * The data behind the ad view.
     */
    public static class BoundData {

        /**
         * The ad's price; the placeholder has none (null), so the position's configured ecpm stays.
         */
        public String getECPMLevel() {
            return null;
        }
    }
}
