/*
 * Loads one native ad through the mediation SDK's unified native loader and shows it in the banner
 * container from the worker params. The load is deferred until the base config is ready. On
 * success, the first ad becomes nativeAd, is wrapped as nativeAdData, and gets either an express
 * (template) listener or a plain native listener. doShow then either renders the template, whose
 * view is added to the container in onRenderSuccess, or has the base class draw a native view.
 * Empty or failed loads are recorded and passed on with loadNext, and destroy releases every
 * returned ad.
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

public class NativeBannerLoader extends BaseAdLoader {

    /**
     * Style type sent in the ad slot: 1 when the config item uses a module, otherwise 2. It is
     * fixed at construction.
     */
    private final int adStyleType;
    private TTUnifiedNativeAd unifiedAd;
    /**
     * The whole list from the last load. It is kept so destroy can release every returned ad, not
     * only the one shown.
     */
    private List<TTNativeAd> adList;
    /**
     * The first ad of adList. It is null until a non-empty load and again after destroy, which is
     * why isExpressAd and isVideoAd check for null.
     */
    private TTNativeAd nativeAd;

    public NativeBannerLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String taskId) {
        super(context, adSource, configItem, adListener, params, taskId);
        // configItem is dereferenced here, so it must be non-null.
        adStyleType = configItem.isUseModule() ? 1 : 2;
    }

    @Override
    protected void loadAfterInit() {
        // Without a banner container there is nowhere to put the template view, so the load is
        // reported as failed and the next source is tried.
        if (params == null || params.getBannerContainer() == null) {
            LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader6 banner container could not be null");
            loadFailStat("banner container could not be null");
            loadNext();
            return;
        }
        // The unified loader is created only after the container check passes, so loadNativeAd can
        // rely on it being set.
        unifiedAd = new TTUnifiedNativeAd(context, positionId);
        loadWhenConfigReady(this::loadNativeAd);
    }

    private void loadNativeAd() {
        // Asks for a single ad at 640x320, with the shared video option and the style type chosen
        // in the constructor.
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
                // The list is stored before the empty check, so destroy sees whatever list the SDK
                // returned.
                adList = ttNativeAds;
                // A null or empty list counts as a failure. It is recorded with a message saying
                // the ad returned successfully but was empty, and the next source is tried.
                if (ttNativeAds == null || ttNativeAds.size() == 0) {
                    LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader6 " + "广告成功返回但为空");
                    loadFailStat("广告成功返回但为空");
                    loadNext();
                    return;
                }
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader6 onAdLoaded");

                nativeAd = ttNativeAds.get(0);
                // The filling network's platform and ad unit ids are recorded before the listener
                // hears of the load.
                initPlatformAndRit(nativeAd.getAdNetworkPlatformId(), nativeAd.getAdNetworkRitId());
                // The ad is wrapped for the base class before the listeners are attached and
                // before onAdLoaded is sent.
                nativeAdData = new CsjMediationNativeAd(nativeAd, sourceType, adListener);

                // Express ads need render callbacks to place their view, so they get the express
                // listener; other ads only report clicks and shows.
                if (isExpressAd()) {
                    nativeAd.setTTNativeAdListener(new TTNativeExpressAdListener() {
                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            // A render failure is reported as a show failure, and nothing is added
                            // to the container.
                            LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader6 onAdShowFailed " + i + "," + s);
                            if (adListener != null) {
                                adListener.onAdShowFailed();
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader6 onRenderSuccess");

                            // The view is first detached from any earlier parent, because an
                            // Android View can have only one parent and addView throws otherwise.
                            View expressView = nativeAd.getExpressView();
                            // 如果是模板广告，则将模板广告插入广告容器中
                            if (expressView.getParent() != null) {
                                ((ViewGroup) expressView.getParent()).removeView(expressView);
                            }
                            params.getBannerContainer().addView(expressView);
                        }

                        @Override
                        public void onAdClick() {
                            LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader6 onAdClicked");
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader6 onAdShow");
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    });
                } else {
                    nativeAd.setTTNativeAdListener(new TTNativeAdListener() {
                        @Override
                        public void onAdClick() {
                            LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader6 onAdClicked");
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader6 onAdShow");
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    });
                }

                // onAdLoaded is sent only after nativeAd, the ids, the wrapper and the listener
                // are all set, so a show started from that callback finds them ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                String error = adError.code + "-" + adError.message + ", " + adError.thirdSdkErrorCode + ": " + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader6 loadFailStat " + error);
                loadFailStat(error);
                loadNext();
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Precondition: a load has succeeded, since the non-express branch reads nativeAd
        // directly.
        if (isExpressAd()) {
            LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader6 doShow isExpressAd");
            // Express ads are only rendered here; their view reaches the container later, in
            // onRenderSuccess.
            nativeAd.render();
        } else {
            LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader6 doShow renderNativeView adMode : " + nativeAd.getAdImageMode());
            // Non-express ads are drawn by the base class, which is told whether the ad is a
            // video.
            renderNativeInteraction(isVideoAd());
        }
    }

    // image modes 5 and 15 are video ads
    private boolean isVideoAd() {
        // Returns false before any ad is loaded or after destroy.
        return nativeAd != null &&
                (nativeAd.getAdImageMode() == 5
                        || nativeAd.getAdImageMode() == 15);
    }

    @Override
    protected boolean isVideo() {
        // Gives the base class the video check for the loaded ad.
        return isVideoAd();
    }

    private boolean isExpressAd() {
        return nativeAd != null && nativeAd.isExpressAd();
    }

    @Override
    public void destroy() {
        super.destroy();

        // Each returned ad is destroyed, then the list is cleared and both references are dropped,
        // so isExpressAd and isVideoAd return false afterwards.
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
