// Stand-in for the GDT (Tencent) ad SDK (not served): a splash that loads a plain placeholder for a positive position id and shows it in the given container.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.GdtPlaceholderAd;

/**
 * fetchAdOnly reports onADLoaded, or onNoAD. showAd puts the placeholder in the container (onADPresent,
 * onADExposure), ticks the time left every second (onADTick) and after PLAY_MILLIS removes it (onADDismissed); a tap
 * is a click. An ad shows once.
 */
public class SplashAD {

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;

    /**
     * fetchDelay is ignored here; in the GDT SDK it bounds the fetch time.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The ad's price; the placeholder has none (null), so the position's configured ecpm stays.
     */
    public String getECPMLevel() {
        return null;
    }

    public void fetchAdOnly() {
        GdtPlaceholderAd.load(posId, () -> {
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
        }, listener::onNoAD);
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        loaded = false;
        TextView adView = GdtPlaceholderAd.createView(context, posId);
        adView.setOnClickListener(v -> listener.onADClicked());
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        for (long left = GdtPlaceholderAd.PLAY_MILLIS - 1000; left >= 0; left -= 1000) {
            final long millisLeft = left;
            GdtPlaceholderAd.HANDLER.postDelayed(() -> listener.onADTick(millisLeft), GdtPlaceholderAd.PLAY_MILLIS - left);
        }
        GdtPlaceholderAd.HANDLER.postDelayed(() -> {
            container.removeView(adView);
            listener.onADDismissed();
        }, GdtPlaceholderAd.PLAY_MILLIS);
    }
}
