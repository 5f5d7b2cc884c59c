// Stand-in for the Baidu Mobads SDK (not served): a splash ad that loads a plain placeholder for a positive placement id and shows it in the given container.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * The splash ends by itself after SPLASH_MILLIS: its view is removed and onAdDismissed is sent.
 */
public class SplashAd {

    public static final long SPLASH_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final ViewGroup container;
    private final SplashAdListener listener;
    private final String placeId;
    private boolean loaded;

    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String placeId,
                    boolean canClick, Object requestParameters, int timeoutMs, boolean displayDownloadInfo,
                    boolean popDialogIfDownload) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.placeId = placeId;
    }

    public void load() {
        handler.post(() -> {
            // This stub decides from the id alone, unlike the Baidu SDK, which requests the ad
            // over the network.
            if (!BaiduPlaceholderAd.hasAd(placeId)) {
                listener.onAdFailed("no ad for placement " + placeId);
                return;
            }
            loaded = true;
            listener.onADLoaded();
        });
    }

    public void show() {
        handler.post(() -> {
            if (!loaded) {
                return;
            }
            View adView = BaiduPlaceholderAd.createView(context, "Baidu ad " + placeId);
            adView.setOnClickListener(v -> listener.onAdClick());
            container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdPresent();
            handler.postDelayed(() -> {
                container.removeView(adView);
                listener.onAdDismissed();
            }, SPLASH_MILLIS);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
