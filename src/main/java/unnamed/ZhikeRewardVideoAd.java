/*
 * Loads a reward video for portionId through the ad plan loader and maps the returned
 * DownloadTaskHandler's callbacks onto rewardListener events. A null handler and a load error both
 * move on to the next loader; the error case records the failure statistic first. Once loaded,
 * doShow attaches the stored handler to the activity. ZhikeFullScreenVideoAd subclasses this,
 * reuses rewardVideoAd and overrides loading with a full-screen request.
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

public class ZhikeRewardVideoAd extends ZhikeBaseAdLoader {

    /**
     * Package-private, so ZhikeFullScreenVideoAd stores its handler here too. It is null until a
     * load succeeds, and doShow calls attach on it directly, so showing must follow a successful
     * onAdPlan.
     */
    DownloadTaskHandler rewardVideoAd;

    public ZhikeRewardVideoAd(Context context, AdSource adSource,
                              PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener,
                              AdWorkerParams adWorkerParams, String adJson) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, adJson);
    }

    @Override
    protected void loadAfterInit() {
        getAdPlanLoader().loadRewardVideo(portionId,
                new AdPlanCallback<DownloadTaskHandler>() {
                    @Override
                    public void onError(String errorMsg) {
                        LogUtils.loge(AD_LOG_TAG, "直客广告 激励视频错误:" + errorMsg);
                        loadFailStat(errorMsg);
                        loadNext();
                    }

                    @Override
                    public void onAdPlan(DownloadTaskHandler adBean, AdPlanDto nativeAd) {
                        // A null handler counts as no fill: the next loader is tried and no
                        // failure statistic is recorded.
                        if (adBean == null) {
                            loadNext();
                            return;
                        }
                        // The plan is stored before the handler, so both are in place by the time
                        // onAdLoaded is raised.
                        setAdPlan(nativeAd);
                        rewardVideoAd = adBean;
                        rewardVideoAd.setCallback(new DownloadTaskHandler.DownloadCallback() {

                            // Each handler callback maps to a differently named listener event:
                            // onStart to reward finished then closed, onComplete to shown,
                            // onProgress to clicked, onCancel to skipped and onWait to video
                            // finish. onFailed, onPause, onResume and onSuccess only log.
                            @Override
                            public void onStart() {
                                LogUtils.logd(AD_LOG_TAG, "ZhikeLoader5 onClose");
                                if (rewardListener != null) {
                                    rewardListener.onRewardFinish();
                                    rewardListener.onAdClosed();
                                }
                            }

                            @Override
                            public void onComplete() {
                                LogUtils.logd(AD_LOG_TAG, "ZhikeLoader5 onShow");
                                if (rewardListener != null) {
                                    rewardListener.onAdShowed();
                                }
                            }

                            @Override
                            public void onFailed() {
                                LogUtils.logd(AD_LOG_TAG, "ZhikeLoader5 onVideoLoading");
                            }

                            @Override
                            public void onPause() {
                                LogUtils.logd(AD_LOG_TAG, "ZhikeLoader5 onVideoPlay");
                            }

                            @Override
                            public void onResume() {
                                LogUtils.logd(AD_LOG_TAG, "ZhikeLoader5 onVideoLoaded");
                            }

                            @Override
                            public void onProgress(String action, int progress) {
                                LogUtils.logd(AD_LOG_TAG, "ZhikeLoader5 onAdClick " + action + "   " + progress);
                                // Writes the click position and played time into the extra
                                // statistics map, when it exists, before the click is reported;
                                // for example, onProgress("download", 15) stores
                                // clickPosition=download and videoPlayedTime=15.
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
                                LogUtils.logd(AD_LOG_TAG, "ZhikeLoader5 onAdSkip");
                                if (rewardListener != null) {
                                    rewardListener.onSkippedVideo();
                                }
                            }

                            @Override
                            public void onWait() {
                                LogUtils.logd(AD_LOG_TAG, "ZhikeLoader5 onVideoFinish");
                                if (rewardListener != null) {
                                    rewardListener.onVideoFinish();
                                }
                            }

                            @Override
                            public void onSuccess(String msg) {
                                LogUtils.logd(AD_LOG_TAG, "ZhikeLoader5 onVideoFail " + msg);
                            }
                        });

                        // rewardListener receives onAdLoaded only when it is set; the handler and
                        // plan are stored either way.
                        if (rewardListener != null) {
                            rewardListener.onAdLoaded();
                        }
                    }
                });
    }


    /**
     * Overrides the base hook to mark this loader as a video ad.
     */
    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        rewardVideoAd.attach(activity);
    }
}
