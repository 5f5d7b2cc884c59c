/*
 * Loads a Kuaishou full-screen video, keeps the first returned ad and shows it on demand.
 * loadAfterInit builds a scene from the position id. On success it stores the ad in
 * fullScreenVideoAd, attaches the interaction listener at once, records the eCPM price and reports
 * onAdLoaded. An error or an empty result calls loadNext and then loadFailStat. doShow reads the
 * stored ad and the price set during load, passes the price back as the bid, and shows the video
 * in portrait.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * 快手全屏视频
 */
public class KuaishouFullScreenVideoLoader extends KuaishouBaseLoader {

    /**
     * Set only by a successful load. It stays null until then, and doShow does nothing while it is
     * null.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    public KuaishouFullScreenVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String clientStrategyId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, clientStrategyId);
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createScene(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, "KuaiShouLoader onError, " + "code: " + code + ", message: " + msg);
                loadNext();
                // The stat message joins code and SDK text, e.g. code 40003 with "no ad" gives
                // "40003-no ad".
                loadFailStat(code + "-" + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                LogUtils.loge(AD_LOG_TAG, "onRewardVideoAdLoad");
                // Only the first ad of the list is used. A null list, an empty list or a null
                // first element all count as a failed load.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenVideoAd = list.get(0);
                    // The interaction listener is attached here at load time, so doShow only needs
                    // to configure the play and show it.
                    fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            LogUtils.logi(AD_LOG_TAG, "ksloader onAdClicked");
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            LogUtils.logi(AD_LOG_TAG, "ksloader onPageDismiss");
                            if (adListener != null) {
                                // Closing the page reports onRewardFinish and then onAdClosed,
                                // whether or not the video was skipped.
                                adListener.onRewardFinish();
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            // Play errors are only logged; the listener hears nothing.
                            LogUtils.logi(AD_LOG_TAG, "ksloader onVideoPlayError code=" + code+",extra="+extra);
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            LogUtils.logi(AD_LOG_TAG, "ksloader onVideoPlayEnd");
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            LogUtils.logi(AD_LOG_TAG, "ksloader onVideoPlayStart");
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            LogUtils.logi(AD_LOG_TAG, "ksloader onSkippedVideo");
                            if (adListener != null) {
                                adListener.onSkippedVideo();
                            }
                        }
                    });
                    // The SDK eCPM is divided by 100 before storing, so 1250 becomes 12.5. A zero
                    // or negative eCPM leaves the inherited price untouched.
                    if (fullScreenVideoAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM()/100.0 );
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat("获取快手展示对象为空");
                }

            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded, still-enabled ad and a non-null activity, the call does nothing and no
        // listener is told.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            KsVideoPlayConfig video = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)//不使用横向的视频页面
                    .build();
            // The stored price is scaled back by 100 and truncated to int for the bid: 12.5 gives
            // 1250, and 12.345 gives 1234.
            if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
                fullScreenVideoAd.setBidEcpm((int) (curADSourceEcpmPrice*100));
            }
            fullScreenVideoAd.showFullScreenVideoAd(activity, video);
        }
    }
}
