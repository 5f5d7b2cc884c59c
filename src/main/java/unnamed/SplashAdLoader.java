/*
 * Loads and shows a splash ad through TTSplashAd and forwards its events to IAdListener.
 * loadAfterInit needs an Activity. It sets a fixed 1080 by 1920 image slot, attaches the event
 * listener and starts the load at once with a 3000 ms timeout, without going through
 * loadWhenConfigReady. A load failure and a timeout each call loadFailStat and then loadNext.
 * doShow draws the ad into the banner container from params and records a failure when there is
 * none.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 开屏广告混合加载器
 *
 * @see com.bytedance.msdk.api.splash.TTSplashAd
 */
public class SplashAdLoader extends BaseAdLoader {

    /**
     * Passed to loadAd as the timeout in milliseconds.
     */
    public static final int loadTimeoutMs = 3000;

    /**
     * Created only when an Activity is present; doShow and destroy check it for null.
     */
    private TTSplashAd splashAd;

    public SplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionInfo, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, adPositionInfo, adListener, params, positionId);
    }

    @Override
    protected void loadAfterInit() {
        // Without an Activity the method logs, calls loadNext and loadFailStat, shows a Toast only
        // in debug builds and returns.
        if (activity == null) {
            String message = "" + sceneAdId + " CSJ M聚合 开屏 不支持使用非Activity类型的context！";
            LogUtils.logi(AD_LOG_TAG, message);
            loadNext();
            loadFailStat(message);
            //仅在测试环境中弹出提醒
            if(SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, "" + sceneAdId + " " + message, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The image size is fixed at 1080 by 1920 whatever the screen size.
        AdSlot slot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize(1080, 1920)
                .build();
        splashAd = new TTSplashAd(activity, positionId);
        // The listener is attached before loadAd, so show and click events for this load reach it.
        splashAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader1 onAdClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader1 onAdShow");
                // Records the serving network and placement before onAdShowed is forwarded.
                initPlatformAndRit(splashAd.getAdNetworkPlatformId(),splashAd.getAdNetworkRitId());
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdSkip() {
                // Skip and dismiss both report onAdClosed, so a listener cannot tell them apart.
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader1 onAdClosed");
                if (adListener != null) {
                    adListener.onAdClosed();
                }

            }

            @Override
            public void onAdDismiss() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader1 onAdClosed");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });

        // Unlike the other loaders, the load starts immediately instead of through
        // loadWhenConfigReady.
        splashAd.loadAd(slot, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                String message = adError.code + "-" + adError.message + ", " + adError.thirdSdkErrorCode + " : " + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader1 onAdFail " + message);
                // The failure is recorded before loadNext, the reverse of the order on the
                // missing-Activity path.
                loadFailStat(message);
                loadNext();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader1 onAdLoaded ");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadTimeout() {
                // A timeout is handled like a failure, with the fixed message "onAdLoadTimeout".
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader1 onAdFail " + "onAdLoadTimeout");
                loadFailStat("onAdLoadTimeout");
                loadNext();
            }
        }, loadTimeoutMs);
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing needs a container from params; without one the failure is recorded with
        // loadFailStat and nothing is shown.
        if (params == null || params.getBannerContainer() == null) {
            loadFailStat("CSJ 聚合开屏广告 展示需要设置一个广告容器");
            LogUtils.loge(AD_LOG_TAG, "params.getBannerContainer() could not be null");
            return;
        }
        // splashAd is null if loadAfterInit found no Activity, and then the show is skipped.
        if (splashAd != null) {
            splashAd.showAd(params.getBannerContainer());
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is released if it exists.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

}
