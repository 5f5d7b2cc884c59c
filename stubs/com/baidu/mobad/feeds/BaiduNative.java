// Stand-in for the Baidu Mobads SDK (not served): the native template request; loads like BaiduNativeManager.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BaiduNative {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placeId;
    private final BaiduNativeLoadAdListener listener;

    public BaiduNative(Context context, String placeId, BaiduNativeLoadAdListener listener, boolean useCache) {
        this.placeId = placeId;
        this.listener = listener;
    }

    public void setCacheVideoOnlyWifi(boolean onlyWifi) {
    }

    /**
     * requestParameters is ignored in this stub; only placeId decides the result.
     */
    public void makeRequest(RequestParameters requestParameters) {
        handler.post(() -> BaiduNativeManager.load(placeId, listener));
    }

    public interface BaiduNativeLoadAdListener extends BaiduNativeManager.NativeLoadListener {

        void onADExposed(NativeResponse nativeResponse);

        void onADExposureFailed(NativeResponse nativeResponse, int reason);

        void onAdClick(NativeResponse nativeResponse);
    }
}
