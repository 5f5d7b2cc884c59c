/*
 * Loads a full-screen video ad and attaches a download listener and an interaction listener, then
 * reports onAdLoaded. The interaction listener passes show, click, close, complete and skip on to
 * adListener and shows or hides the floating video tip. doShow attaches that same listener again
 * and shows the ad in the given activity. Load errors move to the next source through loadNext and
 * record "<code>-<message>".
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.CsjDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * TTFullScreenVideoAd 全屏视频广告
 */
public class CsjFullScreenVideoLoader extends CsjLoaderBase {

    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Kept as a field so doShow can set it again just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenInteractionListener;

    public CsjFullScreenVideoLoader(Context application, AdSource adSource, PositionConfigBean.PositionConfigItem adPosition, IAdListener adListener, AdWorkerParams params, String portionId) {
        super(application, adSource, adPosition, adListener, params, portionId);
    }


    @Override
    protected void loadAfterInit() {
        createAdNative2().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, toString() + " CSJLoader onError,sceneAdId:" + sceneAdId + ",position:" + positionId + ",code: " + code + ", message: " + message);
                // loadNext runs before the failure is recorded; the other loaders use the same
                // order.
                loadNext();
                loadFailStat(String.valueOf(code) + "-" + message);

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, toString() + " CSJLoader onFullScreenVideoAdLoad sceneAdId:" + sceneAdId + ",position:" + positionId);
                fullScreenVideoAd = ad;
                fullScreenVideoAd.setDownloadListener(new CsjDownloadListener(CsjFullScreenVideoLoader.this));
                fullScreenInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdShow sceneAdId:" + sceneAdId + ",position:" + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The tip text comes from params, or is empty when params is null. The tip
                        // is hidden again on close, completion or skip.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdVideoBarClick");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdClose");
                        if (adListener != null) {
                            // Each close reports onRewardFinish first and then onAdClosed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onVideoComplete");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onSkippedVideo");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenInteractionListener);
                // onAdLoaded fires only after both listeners are attached, so a show started from
                // it already has them in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                // Finished caching is only logged. Loading was already reported in
                // onFullScreenVideoAdLoad.
                LogUtils.logi(AD_LOG_TAG, toString() + " CSJLoader onFullScreenVideoCached");
            }

        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing until an ad has loaded, or when there is no activity.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenInteractionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    protected boolean isVideo() {
        // Marks this loader as a video ad for the base class.
        return true;
    }

}
