// Stand-in for the Kuaishou ad SDK (not served): loads one plain placeholder ad for a positive placement id, onError(40003) otherwise; callbacks on the main thread.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {

    public static final int ERROR_NO_AD = 40003;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Any positive id gets exactly one ad here, whatever the scene asks for; the SDK asks its
     * server, which can return several ads, none or an error.
     */
    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        handler.post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(ERROR_NO_AD, "no ad");
                return;
            }
            listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd(scene.getPosId())));
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        handler.post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(ERROR_NO_AD, "no ad");
                return;
            }
            listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(scene.getPosId())));
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        handler.post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(ERROR_NO_AD, "no ad");
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.getPosId()));
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        handler.post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(ERROR_NO_AD, "no ad");
                return;
            }
            listener.onRequestResult(1);
            listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd(scene.getPosId())));
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        handler.post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(ERROR_NO_AD, "no ad");
                return;
            }
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd(scene.getPosId())));
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        handler.post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(ERROR_NO_AD, "no ad");
                return;
            }
            listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd(scene.getPosId())));
        });
    }

    /**
     * The content page is made at once; it has no load callback.
     */
    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene.getPosId());
    }

    public interface FeedAdListener {

        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface NativeAdListener {

        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    public interface DrawAdListener {

        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> adList);
    }

    public interface SplashScreenAdListener {

        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface FullScreenVideoAdListener {

        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface RewardVideoAdListener {

        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }
}
