/*
 * Loads and shows a banner through the mediation SDK's TTBannerView. loadAfterInit creates the
 * view and attaches a listener that forwards close, click and show events to the IAdListener. It
 * then defers the actual load until the base class reports that the config is ready. A failed load
 * is recorded and passed to the next source with loadNext; a successful one signals onAdLoaded.
 * doShow later adds the loaded banner to the container in the worker params, and destroy releases
 * the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerView;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class BannerAdLoader extends BaseAdLoader {

    /**
     * Created in loadAfterInit and then used by the show, destroy and show-event paths. It stays
     * null until loadAfterInit runs.
     */
    private TTBannerView bannerView;

    public BannerAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String taskId) {
        super(context, adSource, configItem, adListener, params, taskId);
    }

    @Override
    protected void loadAfterInit() {
        bannerView = new TTBannerView(context, positionId);
        bannerView.setRefreshTime(9999);
        bannerView.setAllowShowCloseBtn(true);
        bannerView.setTTAdBannerListener(new TTAdBannerListener() {
            @Override
            public void onAdOpened() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader5 onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader5 onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader5 onAdClosed");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader5 onAdClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader5 onAdShow");
                // Platform and ad unit ids are read from the view at show time, before the
                // listener is told, so they are set by the time onAdShowed runs.
                initPlatformAndRit(bannerView.getAdNetworkPlatformId(), bannerView.getAdNetworkRitId());
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        });

        // The load runs through loadWhenConfigReady. By then the banner view and its event
        // listener above are already in place.
        loadWhenConfigReady(this::loadBanner);
    }

    private void loadBanner() {
        // Requests banner size 6 with a 300x150 image size and deep-link support.
        AdSlot adSlot5 = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setBannerSize(6)
                .setImageAdSize(300, 150)
                .build();
        bannerView.loadAd(adSlot5, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                // The error text has the form "code-message, thirdCode: thirdMessage". It joins
                // the mediation error with the underlying network SDK's own code and message.
                String error = adError.code + "-" + adError.message + ", " + adError.thirdSdkErrorCode + ": " + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader5 loadFailStat " + error);
                loadFailStat(error);
                // After the failure is recorded, loadNext hands the position on to the next ad
                // source.
                loadNext();
            }

            @Override
            public void onAdLoaded() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader5 onAdLoaded");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Requires a banner container in params; doShow does not check for one.
        params.getBannerContainer().addView(bannerView.getBannerView());
    }

    @Override
    public void destroy() {
        super.destroy();
        // bannerView is still null if destroy is called before loadAfterInit has run.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
