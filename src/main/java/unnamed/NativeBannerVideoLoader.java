/*
 * Loads one native ad through the mediation SDK's unified native loader for a banner container
 * given in the worker params. The flow matches the plain native banner loader, with two
 * differences. If the container is missing, it only logs and returns, without recording a failure
 * or calling loadNext. Non-express ads are shown through the base class's showNativeInteraction
 * with the activity, while express ads are rendered and then added to the container in
 * onRenderSuccess. destroy releases every ad the SDK returned.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

public class NativeBannerVideoLoader extends BaseAdLoader {

    /**
     * Style type for the ad slot: 1 when the config item uses a module, otherwise 2. It is set
     * once in the constructor.
     */
    private final int adStyleType;
    private TTUnifiedNativeAd unifiedAd;
    private List<TTNativeAd> adList;
    /**
     * The first loaded ad. It is null before a non-empty load and after destroy.
     */
    private TTNativeAd nativeAd;

    public NativeBannerVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String taskId) {
        super(context, adSource, configItem, adListener, params, taskId);
        // The constructor dereferences configItem, so a null config item fails here.
        adStyleType = configItem.isUseModule() ? 1 : 2;
    }

    @Override
    protected void loadAfterInit() {
        // With no container, this loader logs and stops. No failure is recorded and the next
        // source is not tried.
        if (params == null || params.getBannerContainer() == null) {
            LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader7 banner container could not be null");
            return;
        }
        // Created only once the container exists, so loadNativeAd always has a loader to call.
        unifiedAd = new TTUnifiedNativeAd(context, positionId);
        loadWhenConfigReady(this::loadNativeAd);
    }

    private void loadNativeAd() {
        // One ad at 640x320, using the shared video option and the constructor's style type.
        AdSlot adSlot5 = new AdSlot.Builder()
                .setTTVideoOption(createVideoOption())
                .setAdStyleType(adStyleType)
                .setSupportDeepLink(true)
                .setImageAdSize(640, 320)
                .setAdCount(1)
                .build();
        unifiedAd.loadAd(adSlot5, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> ttNativeAds) {
                // Kept even when null or empty, so destroy works from the same reference the SDK
                // handed back.
                adList = ttNativeAds;
                // An empty result is treated as a failed load: it is logged, recorded and handed
                // to the next source.
                if (ttNativeAds == null || ttNativeAds.size() == 0) {
                    LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader7 " + "广告成功返回但为空");
                    loadFailStat("广告成功返回但为空");
                    loadNext();
                    return;
                }
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader7 onAdLoaded");

                nativeAd = ttNativeAds.get(0);
                // Records which network and ad unit filled the request before any listener is
                // notified.
                initPlatformAndRit(nativeAd.getAdNetworkPlatformId(), nativeAd.getAdNetworkRitId());
                // The wrapper is built before onAdLoaded is sent, so the base class can use it
                // during the show.
                nativeAdData = new CsjMediationNativeAd(nativeAd, sourceType, adListener);

                // Express ads need the render callbacks to put their view in the container; other
                // ads only need click and show events.
                if (isExpressAd()) {
                    nativeAd.setTTNativeAdListener(new TTNativeExpressAdListener() {
                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            // A render failure becomes a show failure for the listener, and the
                            // container is left unchanged.
                            LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader7 onAdShowFailed " + i + "," + s);
                            if (adListener != null) {
                                adListener.onAdShowFailed();
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader7 onRenderSuccess");

                            // The express view is removed from any current parent first, because
                            // addView throws for a child that already has one.
                            View expressView = nativeAd.getExpressView();
                            // 如果是模板广告，则将模板广告插入广告容器中
                            if (expressView.getParent() != null) {
                                ((ViewGroup) expressView.getParent()).removeView(expressView);
                            }
                            params.getBannerContainer().addView(expressView);
                        }

                        @Override
                        public void onAdClick() {
                            LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader7 onAdClicked");
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader7 onAdShow");
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    });
                } else {
                    nativeAd.setTTNativeAdListener(new TTNativeAdListener() {
                        @Override
                        public void onAdClick() {
                            LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader7 onAdClicked");
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader7 onAdShow");
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    });
                }

                // Sent last, after the ad, the ids and the event listener are in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                String error = adError.code + "-" + adError.message + ", " + adError.thirdSdkErrorCode + ": " + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader7 loadFailStat " + error);
                loadFailStat(error);
                loadNext();
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Needs a prior successful load, since the non-express branch calls nativeAd without a
        // null check.
        if (isExpressAd()) {
            LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader7 doShow isExpressAd");
            // Rendering only starts here; the view is added to the container when onRenderSuccess
            // arrives.
            nativeAd.render();
        } else {
            LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader7 doShow " + " renderNativeView adMode : " + nativeAd.getAdImageMode());
            // Non-express ads go to the base class's showNativeInteraction with the activity and
            // the video flag.
            showNativeInteraction(activity, isVideoAd());
        }
    }

    @Override
    protected boolean isVideo() {
        // Exposes the video check on the loaded ad to the base class.
        return isVideoAd();
    }

    // image modes 5 and 15 are video ads
    private boolean isVideoAd() {
        // False whenever no ad is loaded.
        return nativeAd != null &&
                (nativeAd.getAdImageMode() == 5
                        || nativeAd.getAdImageMode() == 15);
    }

    private boolean isExpressAd() {
        return nativeAd != null && nativeAd.isExpressAd();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Every returned ad is destroyed before the list is cleared and the references are nulled,
        // so the express and video checks report false afterwards.
        if (adList != null && adList.size() > 0) {
            for (TTNativeAd ttNativeAd : adList) {
                ttNativeAd.destroy();
            }
        }
        if (adList != null) {
            adList.clear();
        }
        adList = null;
        nativeAd = null;
    }
}
