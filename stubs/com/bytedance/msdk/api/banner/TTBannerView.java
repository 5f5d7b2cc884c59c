// Stand-in for the CSJ mediation (GroMore) SDK (not served): a banner whose plain view reports its show once attached and its click on a tap.
package com.bytedance.msdk.api.banner;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.MsdkPlaceholderAd;

public class TTBannerView {

    private final Context context;
    private final String adUnitId;
    private TTAdBannerListener listener;
    private View bannerView;

    public TTBannerView(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, TTAdBannerLoadCallBack callBack) {
        MsdkPlaceholderAd.HANDLER.post(() -> {
            // Decided from the id alone here; the GroMore SDK requests the ad over the network.
            if (!MsdkPlaceholderAd.hasAd(adUnitId)) {
                callBack.onAdFailedToLoad(MsdkPlaceholderAd.noAd(adUnitId));
                return;
            }
            bannerView = MsdkPlaceholderAd.createView(context, "Mediation banner ad");
            bannerView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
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
            callBack.onAdLoaded();
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public void destroy() {
        listener = null;
    }
}
