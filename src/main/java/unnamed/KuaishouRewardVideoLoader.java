/*
 * Loads a Kuaishou reward video and shows it with a listener that turns SDK playback events into
 * IAdListener calls. loadAfterInit keeps only the first returned ad, stores its eCPM divided by
 * 100 as the current price and reports onAdLoaded. Errors and empty results call loadNext and then
 * loadFailStat. Unlike the full-screen loader, the interaction listener is attached in doShow on
 * each show, before the bid is set and playback starts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * 快手激励视频
 */
public class KuaishouRewardVideoLoader extends KuaishouBaseLoader {

    /**
     * Holds the first ad from the last successful load. It is null until then, and doShow does
     * nothing while it is null.
     */
    private KsRewardVideoAd rewardVideoAd;

    public KuaishouRewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String clientStrategyId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, clientStrategyId);
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(createScene(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, "KuaiShouLoader onError, " + "code: " + code + ", message: " + msg);
                loadNext();
                loadFailStat(code + "-" + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                LogUtils.loge(AD_LOG_TAG, "onRewardVideoAdLoad");
                // A null list, an empty list or a null first element is treated like an error:
                // loadNext runs, then a fixed-message fail stat is recorded.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    rewardVideoAd = list.get(0);
                    // For an eCPM of 1250 the stored price is 12.5. A zero or negative eCPM stores
                    // nothing.
                    if (rewardVideoAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(rewardVideoAd.getECPM()/100.0 );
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
        // All three checks must pass; otherwise the call returns without showing and without
        // telling the listener.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            KsVideoPlayConfig video = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)//不使用横向的视频页面
                    .build();

            // Attaching the listener before showRewardVideoAd means events from this show are
            // routed through it.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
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
                        // Page dismissal reports onRewardFinish and then onAdClosed, regardless of
                        // whether onRewardVerify fired first.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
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
                public void onRewardVerify() {
                    // Reward verification is the only path to onStimulateSuccess here; the end of
                    // the video separately reports onVideoFinish.
                    LogUtils.logi(AD_LOG_TAG, "ksloader onRewardVerify");
                    if (adListener != null) {
                        adListener.onStimulateSuccess();
                    }
                }
            });

            // A stored price of 12.5 becomes a bid of 1250 after scaling by 100 and truncating to
            // int.
            if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
                rewardVideoAd.setBidEcpm((int) (curADSourceEcpmPrice*100));
            }

            rewardVideoAd.showRewardVideoAd(activity, video);
        }
    }
}
