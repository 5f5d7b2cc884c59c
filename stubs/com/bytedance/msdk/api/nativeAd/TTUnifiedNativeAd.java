// Stand-in for the CSJ mediation (GroMore) SDK (not served): loads the slot's count of stand-in native ads, template ones for style type 1.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.MsdkPlaceholderAd;

import java.util.ArrayList;
import java.util.List;

public class TTUnifiedNativeAd {

    private final Context context;
    private final String adUnitId;

    public TTUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
        MsdkPlaceholderAd.HANDLER.post(() -> {
            // Decided from the id alone here, unlike the GroMore SDK's network request.
            if (!MsdkPlaceholderAd.hasAd(adUnitId)) {
                callback.onAdLoadedFial(MsdkPlaceholderAd.noAd(adUnitId));
                return;
            }
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                ads.add(new TTNativeAd(context, adUnitId, adSlot.getAdStyleType() == 1));
            }
            callback.onAdLoaded(ads);
        });
    }
}
