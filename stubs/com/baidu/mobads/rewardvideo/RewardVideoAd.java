// Stand-in for the Baidu Mobads SDK (not served): a reward video that "plays" for 5 s without a screen of its own.
package com.baidu.mobads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobads.BaiduPlaceholderAd;

/**
 * load: onVideoDownloadSuccess for a positive placement id, onAdFailed otherwise. show: onAdShow, and after
 * PLAY_MILLIS playCompletion and onAdClose(1).
 */
public class RewardVideoAd {

    public static final long PLAY_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placeId;
    private final RewardVideoAdListener listener;
    private boolean loaded;

    public RewardVideoAd(Context context, String placeId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.placeId = placeId;
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            // Decided from the id alone here; the Baidu SDK requests the ad over the network.
            if (!BaiduPlaceholderAd.hasAd(placeId)) {
                listener.onAdFailed("no ad for placement " + placeId);
                return;
            }
            loaded = true;
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        handler.post(() -> {
            if (!loaded) {
                return;
            }
            loaded = false;
            listener.onAdShow();
            handler.postDelayed(() -> {
                listener.playCompletion();
                listener.onAdClose(1f);
            }, PLAY_MILLIS);
        });
    }

    public interface RewardVideoAdListener {

        void onAdShow();

        void onAdClick();

        void onAdClose(float playProgress);

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
