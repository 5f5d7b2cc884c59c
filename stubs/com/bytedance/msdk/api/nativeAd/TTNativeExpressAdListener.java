// Stand-in for the CSJ mediation (GroMore) SDK (not served): events of a template native ad, which also reports its render.
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

public interface TTNativeExpressAdListener extends TTNativeAdListener {

    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(View view, float width, float height);
}
