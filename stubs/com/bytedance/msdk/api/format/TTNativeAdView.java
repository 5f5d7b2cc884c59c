// Stand-in for the CSJ mediation (GroMore) SDK (not served): the root frame a self-rendered native ad is drawn in.
package com.bytedance.msdk.api.format;

import android.content.Context;
import android.widget.FrameLayout;

public class TTNativeAdView extends FrameLayout {

    public TTNativeAdView(Context context) {
        super(context);
    }
}
