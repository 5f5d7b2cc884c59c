// Stand-in for the GDT (Tencent) ad SDK (not served): one self-rendered ad with a title, a button text, one image (the app's placeholder asset) and a plain placeholder view.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.GdtPlaceholderAd;

import java.util.Collections;
import java.util.List;

/**
 * bindAdToView reports the exposure once the container is on screen and a click on each given view.
 */
public class NativeUnifiedADData {

    private final String posId;
    private View adView;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    /**
     * The ad's price; the placeholder has none (null), so the position's configured ecpm stays.
     */
    public String getECPMLevel() {
        return null;
    }

    public String getTitle() {
        return "GDT ad " + posId;
    }

    public String getDesc() {
        return "GDT ad " + posId;
    }

    public List<String> getImageList() {
        return Collections.singletonList("file:///android_asset/ad_placeholder.png");
    }

    public String getButtonText() {
        return "View";
    }

    /**
     * Whether the ad downloads an app; the placeholders don't.
     */
    public boolean isAppAd() {
        return false;
    }

    public View getAdView(Context context) {
        if (adView == null) {
            adView = GdtPlaceholderAd.createView(context, posId);
        }
        return adView;
    }

    public void bindAdToView(ViewGroup container, List<View> clickViews, NativeADEventListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onADClicked());
        }
        GdtPlaceholderAd.onAttached(container, listener::onADExposed);
    }

    public interface NativeADEventListener {

        void onADExposed();

        void onADClicked();
    }
}
