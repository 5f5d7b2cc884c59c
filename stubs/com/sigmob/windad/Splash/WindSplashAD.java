// Stand-in for the Sigmob ad SDK (not served): a splash that loads a plain placeholder for a positive placement id and shows it in the given container.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sigmob.windad.WindAdError;

/**
 * The splash closes by itself after SPLASH_MILLIS unless the request disabled auto hiding.
 */
public class WindSplashAD {

    public static final long SPLASH_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;

    public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        handler.post(() -> {
            long id = 0;
            try {
                id = Long.parseLong(request.getPlacementId());
            } catch (Exception ignore) {
            }
            if (id <= 0) {
                listener.onSplashAdFailToLoad(new WindAdError(500, "no ad"), request.getPlacementId());
                return;
            }
            ready = true;
            listener.onSplashAdSuccessLoad();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(ViewGroup container) {
        if (!ready || container == null) {
            return;
        }
        ready = false;
        TextView adView = new TextView(activity);
        adView.setText("Sigmob ad " + request.getPlacementId());
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
        adView.setGravity(Gravity.CENTER);
        adView.setOnClickListener(v -> listener.onSplashAdClicked());
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onSplashAdSuccessPresent();
        if (!request.isDisableAutoHideAd()) {
            handler.postDelayed(() -> {
                container.removeView(adView);
                listener.onSplashClosed();
            }, SPLASH_MILLIS);
        }
    }
}
