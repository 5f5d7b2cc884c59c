/*
 * Loads and shows a GDT 2.0 express reward video through ExpressRewardVideoAD and turns its
 * callbacks into adListener events. loadAfterInit builds the ad and starts the request. The first
 * onAdLoaded records the eCPM and sets loadSucceed, but adListener hears onAdLoaded only when the
 * video is cached. doShow plays the ad at most once, guarded by the adShown flag and the SDK's
 * hasShown, and isShow reports the same state. Every onError calls loadNext, with a failure stat
 * when an error object is given, whether or not the ad had already loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Map;

/**
 * 广点通2.0激励视频
 */
public class GdtExpressRewardVideoLoader extends GdtActivityAdLoader {

    /**
     * Created in loadAfterInit and used by the load callback, doShow, isShow and destroy; it is
     * null until loadAfterInit runs.
     */
    private ExpressRewardVideoAD rewardVideoAd;

    /**
     * Set by the first onAdLoaded callback, so a repeated callback neither records the price again
     * nor flags success again.
     */
    private boolean adLoaded = false;
    /**
     * Set just before showAD, so a second doShow returns early even before the SDK reports
     * hasShown.
     */
    private boolean adShown = false;

    public GdtExpressRewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appId) {
        super(context, adSource, adPosItem, adListener, adWorkerParams, appId);
    }

    @Override
    protected void loadAfterInit() {
        // The callbacks read rewardVideoAd, which this statement assigns before loadAD below
        // starts the request.
        rewardVideoAd = new ExpressRewardVideoAD(application, positionId, new ExpressRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.logd(AD_LOG_TAG, GdtExpressRewardVideoLoader.class.getSimpleName() + " 广点通激励视频2.0：onADLoad,sceneAdId:" + sceneAdId + ",position:" + positionId);
                // A repeated load callback is ignored after its log line.
                if(adLoaded) {
                    return;
                }
                adLoaded = true;
                // The level is parsed as a number; on a missing or non-numeric level the exception
                // is caught, curADSourceEcpmPrice keeps its previous value, and the load still
                // counts as succeeded.
                try {
                    curADSourceEcpmPrice = Double.valueOf(rewardVideoAd.getECPMLevel());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // adListener is not told here; it receives onAdLoaded from onVideoCached, so
                // callers wait until the video is cached.
                loadSucceed = true;
            }

            @Override
            public void onVideoCached() {
                LogUtils.logd(AD_LOG_TAG, GdtExpressRewardVideoLoader.class.getSimpleName() + " 广点通激励视频2.0：onVideoCached");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onShow() {
                LogUtils.logd(AD_LOG_TAG, GdtExpressRewardVideoLoader.class.getSimpleName() + " 广点通激励视频2.0：onADShow,sceneAdId:" + sceneAdId + ",position:" + positionId);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onExpose() {
                LogUtils.logd(AD_LOG_TAG, GdtExpressRewardVideoLoader.class.getSimpleName() + " 广点通激励视频2.0：onADExpose,sceneAdId:" + sceneAdId + ",position:" + positionId);
            }

            @Override
            public void onReward(Map<String, Object> info) {
                StringBuilder detailInfo = new StringBuilder();
                // A null or empty map gives an empty detail string; otherwise each entry adds one
                // line, so key amount with value 10 gives "param map item : amount , 10" followed
                // by a newline.
                if (info != null && info.size() > 0) {
                    for (Map.Entry<String, Object> entry : info.entrySet()) {
                        detailInfo.append(String.format("param map item : %s , %s\n", entry.getKey(), entry.getValue()));
                    }
                }
                // The reward is only logged; adListener receives no reward event from this
                // callback.
                LogUtils.logd(AD_LOG_TAG, GdtExpressRewardVideoLoader.class.getSimpleName() + " 广点通激励视频2.0：onReward " + detailInfo.toString());
            }

            @Override
            public void onClick() {
                LogUtils.logd(AD_LOG_TAG, "广点通激励视频2.0：onADClick");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logd(AD_LOG_TAG, GdtExpressRewardVideoLoader.class.getSimpleName() + " 广点通激励视频2.0：onVideoComplete");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onClose() {
                LogUtils.logd(AD_LOG_TAG, GdtExpressRewardVideoLoader.class.getSimpleName() + " 广点通激励视频2.0：onADClose");
                if (adListener != null) {
                    // onRewardFinish is sent before onAdClosed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError error) {
                LogUtils.logd(AD_LOG_TAG, GdtExpressRewardVideoLoader.class.getSimpleName() + " 广点通激励视频2.0：sceneAdId: " + sceneAdId + ", position: " + positionId
                        + " onError："
                        + (error != null ? error.getErrorMsg() : ""));
                // A null error skips the stat but still reaches loadNext, and this path runs the
                // same way for errors that come after the ad has loaded.
                if (error != null) {
                    loadFailStat(error.getErrorCode() + "-" + error.getErrorMsg());
                }
                // 尝试下一个广告位配置
                loadNext();
            }
        });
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
            LogUtils.logw(null, "广点通激励视频2.0已经展示过了，无法重复展示");
            return;
        }

        if (rewardVideoAd != null) {
            // Second guard: the SDK reports the ad as already shown; adShown stays false in that
            // case, but isShow still returns true through hasShown.
            if (!rewardVideoAd.hasShown()) {
                adShown = true;
                // The activity is passed to showAD; when rewardVideoAd is null, doShow does
                // nothing.
                rewardVideoAd.showAD(activity);
            } else {
                LogUtils.logw(null, "广点通激励视频2.0已经展示过了，无法重复展示！！");
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Identifies this loader to the base class as a reward video source.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first and then the SDK ad object is released; the null check covers a
        // loader that never ran loadAfterInit.
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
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
