/*
 * Loads a full-screen video instead of a reward video, while keeping the parent's rewardVideoAd
 * field and rewardListener wiring. The load result goes through the same steps as in
 * ZhikeRewardVideoAd: a null handler or an error moves on to the next loader. Otherwise the plan
 * and the DownloadTaskHandler are stored, the callbacks are wired, and loadSucceed is set before
 * onAdLoaded. doShow attaches the handler to the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Map;

/**
 * Reuses the parent's constructor and rewardVideoAd field; loadAfterInit, isVideo and doShow are
 * all overridden, the last two with the same bodies as the parent.
 */
public class ZhikeFullScreenVideoAd extends ZhikeRewardVideoAd {


    public ZhikeFullScreenVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String adJson) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, adJson);
    }

    @Override
    protected void loadAfterInit() {
        // Uses portionId, as the parent does, whereas the native, reward-feed and splash loaders
        // use positionId.
        getAdPlanLoader().loadFullScreenVideo(portionId, new AdPlanCallback<DownloadTaskHandler>() {
            @Override
            public void onError(String errorMsg) {
                LogUtils.loge(AD_LOG_TAG, "直客广告 全屏视频错误:" + errorMsg);
                // The failure is recorded before the next loader is tried.
                loadFailStat(errorMsg);
                loadNext();
            }

            @Override
            public void onAdPlan(DownloadTaskHandler adBean, AdPlanDto nativeAd) {
                // No fill: the next loader is tried without recording a failure.
                if (adBean == null) {
                    loadNext();
                    return;
                }
                setAdPlan(nativeAd);
                rewardVideoAd = adBean;
                rewardVideoAd.setCallback(new DownloadTaskHandler.DownloadCallback() {

                    // The log labels name the listener event each callback is treated as, not the
                    // callback itself: onStart is handled as close, onComplete as show, onProgress
                    // as click, onCancel as skip, and onWait as video finish.
                    @Override
                    public void onStart() {
                        LogUtils.logd(AD_LOG_TAG, "直客广告 全屏视频 onClose");
                        if (rewardListener != null) {
                            rewardListener.onRewardFinish();
                            rewardListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.logd(AD_LOG_TAG, "直客广告 全屏视频 onShow");
                        if (rewardListener != null) {
                            rewardListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onFailed() {
                        LogUtils.logd(AD_LOG_TAG, "直客广告 全屏视频 onVideoLoading");
                    }

                    @Override
                    public void onPause() {
                        LogUtils.logd(AD_LOG_TAG, "直客广告 全屏视频 onVideoPlay");
                    }

                    @Override
                    public void onResume() {
                        LogUtils.logd(AD_LOG_TAG, "直客广告 全屏视频 onVideoLoaded");
                    }

                    @Override
                    public void onProgress(String action, int progress) {
                        LogUtils.logd(AD_LOG_TAG, "直客广告 全屏视频 onAdClick " + action + "   " + progress);
                        // Stores the click position and played time only if the statistics map
                        // exists; for example, action "button" with progress 8 gives
                        // clickPosition=button and videoPlayedTime=8.
                        Map<String, Object> statisticsMap = getExtraStatistics();
                        if (statisticsMap != null) {
                            statisticsMap.put("clickPosition", action);
                            statisticsMap.put("videoPlayedTime", progress);
                        }
                        if (rewardListener != null) {
                            rewardListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.logd(AD_LOG_TAG, "直客广告 全屏视频 onAdSkip");
                        if (rewardListener != null) {
                            rewardListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onWait() {
                        LogUtils.logd(AD_LOG_TAG, "直客广告 全屏视频 onVideoFinish");
                        if (rewardListener != null) {
                            rewardListener.onVideoFinish();
                        }
                    }

                    // onSuccess, like onFailed, onPause and onResume, only logs and raises no
                    // listener event.
                    @Override
                    public void onSuccess(String msg) {
                        LogUtils.logd(AD_LOG_TAG, "直客广告 全屏视频 onVideoFail " + msg);
                    }
                });

                // Set even when rewardListener is null, so the loaded flag does not depend on a
                // listener being attached.
                loadSucceed = true;
                if (rewardListener != null) {
                    rewardListener.onAdLoaded();
                }
            }
        });
    }


    @Override
    protected boolean isVideo() {
        return true;
    }


    @Override
    protected void doShow(Activity activity) {
        // Expects a prior successful load, since rewardVideoAd is null before one.
        rewardVideoAd.attach(activity);
    }
}
