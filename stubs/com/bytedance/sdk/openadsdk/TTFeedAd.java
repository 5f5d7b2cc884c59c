// Stand-in for the Pangle (CSJ) ad SDK (not served): a feed ad, a self-rendered ad like TTNativeAd.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {

    TTFeedAd(Context context, String title) {
        super(context, title);
    }
}
