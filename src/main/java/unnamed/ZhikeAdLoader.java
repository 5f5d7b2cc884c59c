/*
 * Loads each ad format by asking the plan manager for the position's plan, then tags the plan with
 * its use and wraps it in the matching ad handle for the callback. Feed and interstitial both
 * become FeedAdImpl, reward and full-screen video both become RewardVideoAdImpl, reward feed
 * becomes RewardFeedAdImpl and splash becomes SplashAdImpl. Failures from any load are posted to
 * the UI thread, and a null message is turned into an empty string. The use tag set here is what
 * the plan manager later reports as the ad type.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.base.net.NetCallback;

public class ZhikeAdLoader implements AdLoader2 {

    private final Context appContext;

    ZhikeAdLoader(Context context) {
        // Keeps only the application context, which is also what the plan manager receives on each
        // request.
        appContext = context.getApplicationContext();
    }
    
    @Override
    public void loadRewardFeed(String positionId, AdPlanCallback<AdInitializer> callback) {
        AdPlanManager.getInstance(appContext).requestAdPlan(positionId, new NetCallback<AdPlanDto>() {
            @Override
            public void onSuccess(AdPlanDto result) {
                // Success runs on whatever thread the network callback uses; unlike failures, it
                // is not posted to the UI thread here.
                handleAdPlan(result);
            }

            private void handleAdPlan(AdPlanDto adPlanDto) {
                if (callback != null) {
                    // The tag changes the plan object itself before wrapping, so the handle and
                    // later tracking both see it.
                    adPlanDto.setUseWith("信息激励广告");
                    // The handle starts its activity only when the caller later calls init.
                    AdInitializer adInitializer = new RewardFeedAdImpl(adPlanDto);
                    callback.onAdPlan(adInitializer, adPlanDto);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                reportFailure(callback, errorMsg);
            }
        });
    }

    @Override
    public void loadSplash(String positionId, AdPlanCallback<AdBannerView> callback) {
        AdPlanManager.getInstance(appContext).requestAdPlan(positionId, new NetCallback<AdPlanDto>() {
            @Override
            public void onSuccess(AdPlanDto result) {
                handleAdPlan(result);
            }

            private void handleAdPlan(AdPlanDto adPlanDto) {
                if (callback != null) {
                    adPlanDto.setUseWith("开屏");
                    // Building the splash view is deferred until the caller asks the handle for
                    // its view.
                    AdBannerView adBannerView = new SplashAdImpl(adPlanDto);
                    callback.onAdPlan(adBannerView, adPlanDto);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                reportFailure(callback, errorMsg);
            }
        });
    }
    
    @Override
    public void loadInfoFlow(String positionId, AdPlanCallback<AdViewBinder> callback) {
        AdPlanManager.getInstance(appContext).requestAdPlan(positionId, new NetCallback<AdPlanDto>() {
            @Override
            public void onSuccess(AdPlanDto result) {
                handleAdPlan(result);
            }

            private void handleAdPlan(AdPlanDto adPlanDto) {
                if (callback != null) {
                    adPlanDto.setUseWith("信息流");
                    AdViewBinder binder = new FeedAdImpl(adPlanDto);
                    callback.onAdPlan(binder, adPlanDto);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                reportFailure(callback, errorMsg);
            }
        });
    }

    @Override
    public void loadInterstitial(String positionId, AdPlanCallback<AdViewBinder> callback) {
        AdPlanManager.getInstance(appContext).requestAdPlan(positionId, new NetCallback<AdPlanDto>() {
            @Override
            public void onSuccess(AdPlanDto result) {
                handleAdPlan(result);
            }

            private void handleAdPlan(AdPlanDto adPlanDto) {
                if (callback != null) {
                    adPlanDto.setUseWith("插屏");
                    // Interstitials reuse the feed binder; only the use tag differs from
                    // loadInfoFlow.
                    AdViewBinder binder = new FeedAdImpl(adPlanDto);
                    callback.onAdPlan(binder, adPlanDto);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                reportFailure(callback, errorMsg);
            }
        });
    }

    @Override
    public void loadRewardVideo(String positionId, AdPlanCallback<DownloadTaskHandler> callback) {
        AdPlanManager.getInstance(appContext).requestAdPlan(positionId, new NetCallback<AdPlanDto>() {
            @Override
            public void onSuccess(AdPlanDto result) {
                handleAdPlan(result);
            }

            private void handleAdPlan(AdPlanDto adPlanDto) {
                // With no callback the plan is neither wrapped nor passed on, so no video preload
                // starts.
                if (callback != null) {
                    adPlanDto.setUseWith("激励视频");
                    DownloadTaskHandler handler = new RewardVideoAdImpl(adPlanDto);
                    callback.onAdPlan(handler, adPlanDto);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                reportFailure(callback, errorMsg);
            }
        });
    }
    
    @Override
    public void loadFullScreenVideo(String positionId, AdPlanCallback<DownloadTaskHandler> callback) {
        AdPlanManager.getInstance(appContext).requestAdPlan(positionId, new NetCallback<AdPlanDto>() {
            @Override
            public void onSuccess(AdPlanDto result) {
                handleAdPlan(result);
            }

            private void handleAdPlan(AdPlanDto adPlanDto) {
                if (callback != null) {
                    adPlanDto.setUseWith("全屏视频");
                    // Full-screen video reuses the reward video handle, so it also starts
                    // preloading on construction; only the tag differs.
                    DownloadTaskHandler handler = new RewardVideoAdImpl(adPlanDto);
                    callback.onAdPlan(handler, adPlanDto);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                reportFailure(callback, errorMsg);
            }
        });
    }

    /**
     * A null callback drops the error; otherwise the error is delivered on the UI thread.
     */
    private <T extends AdPlanCallback> void reportFailure(T callback, String errorMsg) {
        if (callback != null) {
            ThreadUtils.runOnUiThread(() -> dispatchError(callback, errorMsg));
        }
    }

    private static void dispatchError(AdPlanCallback callback, String errorMsg) {
        // A null message becomes an empty string, so onError never receives null.
        callback.onError(errorMsg != null ? errorMsg : "");
    }
    
}
