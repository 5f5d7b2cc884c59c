// Stand-in for the GDT (Tencent) ad SDK (not served): self-rendered ads, placeholders for a positive position id.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.GdtPlaceholderAd;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {

    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * onADLoaded with count ads, or onNoAD.
     */
    public void loadData(int count) {
        GdtPlaceholderAd.load(posId, () -> {
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeUnifiedADData(posId));
            }
            listener.onADLoaded(ads);
        }, listener::onNoAD);
    }
}
