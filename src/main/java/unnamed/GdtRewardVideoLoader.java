/*
 * Loads and shows a GDT reward video through the RewardVideoAD API and turns its callbacks into
 * adListener events. The first onADLoad records the eCPM, sets loadSucceed and tells adListener,
 * while video caching is only logged. onReward is forwarded as onStimulateSuccess. onError uses
 * adLoaded to tell a show failure, reported with a stat and onAdShowFailed, from a load failure,
 * reported with a stat and loadNext. doShow plays the ad at most once, guarded by adShown and the
 * SDK's hasShown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Map;

/**
 * 广点通激励视频
 */
public class GdtRewardVideoLoader extends GdtActivityAdLoader {

    /**
     * Created in loadAfterInit and read by the callbacks, doShow and isShow.
     */
    private RewardVideoAD rewardVideoAd;

    /**
     * Set on the first onADLoad; it also decides in onError whether an error is a show failure or
     * a load failure.
     */
    private boolean adLoaded = false;
    /**
     * Set just before showAD, so later doShow calls return early.
     */
    private boolean adShown = false;

    public GdtRewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appId) {
        super(context, adSource, adPosItem, adListener, adWorkerParams, appId);
    }

    @Override
    protected void loadAfterInit() {
        // The callbacks read rewardVideoAd, which this statement assigns before loadAD below
        // starts the request.
        rewardVideoAd = new RewardVideoAD(application, positionId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                LogUtils.logd(AD_LOG_TAG, GdtRewardVideoLoader.this.toString() + " 广点通激励视频：onADLoad,sceneAdId:" + sceneAdId + ",position:" + positionId);
                // A repeated load callback is ignored after its log line, so adListener hears
                // onAdLoaded at most once per loader.
                if(adLoaded) {
                    return;
                }
                adLoaded = true;
                try {
                    // A missing or non-numeric level throws; the exception is caught, the price
                    // stays unset, and the load still succeeds.
                    setCurADSourceEcpmPrice(Double.valueOf(rewardVideoAd.getECPMLevel()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.logd(AD_LOG_TAG, GdtRewardVideoLoader.this.toString() + " 广点通激励视频：onVideoCached");
            }

            @Override
            public void onADShow() {
                LogUtils.logd(AD_LOG_TAG, GdtRewardVideoLoader.this.toString() + " 广点通激励视频：onADShow,sceneAdId:" + sceneAdId + ",position:" + positionId);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {
                LogUtils.logd(AD_LOG_TAG, GdtRewardVideoLoader.this.toString() + " 广点通激励视频：onADExpose,sceneAdId:" + sceneAdId + ",position:" + positionId);
            }

            @Override
            public void onReward(Map<String, Object> info) {
                LogUtils.logd(AD_LOG_TAG, GdtRewardVideoLoader.this.toString() + " 广点通激励视频：onReward");
                // The reward is forwarded as onStimulateSuccess, separate from the onRewardFinish
                // sent on close.
                if (adListener != null){
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onADClick() {
                LogUtils.logd(AD_LOG_TAG, "广点通激励视频：onADClick");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logd(AD_LOG_TAG, GdtRewardVideoLoader.this.toString() + " 广点通激励视频：onVideoComplete");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                LogUtils.logd(AD_LOG_TAG, GdtRewardVideoLoader.this.toString() + " 广点通激励视频：onADClose");
                // onRewardFinish is sent before onAdClosed.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError error) {
                LogUtils.logd(AD_LOG_TAG, GdtRewardVideoLoader.this.toString() + " 广点通激励视频：sceneAdId:" + sceneAdId + ",position:" + positionId
                        + "onError： "
                        + (error != null ? error.getErrorMsg() : ""));
                // A null error is only logged, with no stat, no listener call and no loadNext.
                if (error != null) {
                    // For example, an error after onADLoad gives showFailStat as code-message plus
                    // onAdShowFailed; an error before any onADLoad gives loadFailStat and then
                    // loadNext.
                    if (adLoaded) {
                        // 展示失败
                        showFailStat(error.getErrorCode() + "-" + error.getErrorMsg());
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    } else {
                        loadFailStat(error.getErrorCode() + "-" + error.getErrorMsg());
                        // 尝试下一个广告位配置
                        loadNext();
                    }
                }
            }
        });
        // Starts the request, and the result arrives through onADLoad or onError.
        rewardVideoAd.loadAD();
    }

    @Override
    public boolean isShow() {
        // Returns true once doShow has started a show; otherwise it defers to the SDK's hasShown,
        // and it returns false when the ad was never created.
        if (!adShown) {
            return rewardVideoAd != null && rewardVideoAd.hasShown();
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // First guard: a show this loader has already started.
        if (adShown) {
            LogUtils.logw(null, "gdt reward video has been show once before 1");
            return;
        }

        if (rewardVideoAd != null) {
            // Second guard: the SDK reports the ad as already shown; adShown stays false then, but
            // isShow still returns true.
            if (!rewardVideoAd.hasShown()) {
                adShown = true;
                // showAD takes no argument here, so the activity passed to doShow is not used.
                rewardVideoAd.showAD();
            } else {
                LogUtils.logw(null, "gdt reward video has been show once before 2");
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}
