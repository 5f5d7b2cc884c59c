/*
 * Loads a rewarded video ad and plays it in a given Activity, translating the SDK's playback
 * callbacks into IAdListener events. On load, the ad and a newly built interaction listener are
 * kept in fields, and onAdLoaded fires without waiting for onRewardVideoCached. doShow reattaches
 * that same listener and shows the ad. A floating tip managed by VideoAdFloatController is shown
 * when the ad appears and hidden on completion or video error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.CsjDownloadListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 穿山甲激励视频加载器
 */
public class CsjRewardVideoLoader extends CsjLoaderBase {

	/**
	 * Null until onRewardVideoAdLoad runs; doShow does nothing until then.
	 */
	private TTRewardVideoAd rewardVideoAd;
	/**
	 * Kept so doShow can attach the same listener again right before showing.
	 */
	private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

	public CsjRewardVideoLoader(Context context, com.obraren.sceneadsdk.adcore.ad.source.AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, com.obraren.sceneadsdk.adcore.core.IAdListener adListener, com.obraren.sceneadsdk.adcore.core.AdWorkerParams adWorkerParams, String sceneTag) {
		super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneTag);
	}

	@Override
	protected void loadAfterInit() {

		// The slot comes from createAdSlot in the base class rather than being built here.
		createAdNative2().loadRewardVideoAd(createAdSlot(), new TTAdNative.RewardVideoAdListener() {

			@Override
			public void onError(int code, String message) {
				LogUtils.loge(AD_LOG_TAG, CsjRewardVideoLoader.this.toString() + " CSJLoader onError,sceneAdId:" + sceneAdId + ",position:" + positionId + ",code: " + code + ", message: " + message);
				loadNext();
				loadFailStat(code + "-" + message);
			}

			// 视频缓存成功的回调
			@Override public void onRewardVideoCached() {
			}

			// 视频广告素材加载到的回调
			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				LogUtils.logi(AD_LOG_TAG, CsjRewardVideoLoader.this.toString() + " CSJLoader onRewardVideoAdLoad,sceneAdId:" + sceneAdId + ",position:" + positionId);
				rewardVideoAd = ad;
				//下载监听
				rewardVideoAd.setDownloadListener(new CsjDownloadListener(CsjRewardVideoLoader.this));

				rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
					@Override
					public void onAdShow() {
						LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdShow,sceneAdId:" + sceneAdId + ",position:" + positionId);
						if (adListener != null) {
							adListener.onAdShowed();
						}
						//显示全局浮标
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
						LogUtils.logi(AD_LOG_TAG, CsjRewardVideoLoader.this.toString() + " CSJLoader onAdClose");
						if (adListener != null) {
							// On close, onRewardFinish is always sent before onAdClosed, whether
							// or not the reward was verified.
							adListener.onRewardFinish();
							adListener.onAdClosed();
						}
					}

					@Override
					public void onVideoComplete() {
						LogUtils.logi(AD_LOG_TAG, CsjRewardVideoLoader.this.toString() + " CSJLoader onVideoComplete");
						if (adListener != null) {
							adListener.onVideoFinish();
						}
						// Hides the tip when the video finishes; onAdClose and onSkippedVideo
						// leave the tip alone.
						VideoAdFloatController.getIns(application).hideTip();
					}

					@Override
					public void onVideoError() {
						LogUtils.logi(AD_LOG_TAG, CsjRewardVideoLoader.this.toString() + " CSJLoader onVideoError sceneAdId:" + sceneAdId + ",position:" + positionId);
						//关闭全局浮标
						VideoAdFloatController.getIns(application).hideTip();
					}

					@Override
					public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errCode, String errMsg) {
						LogUtils.logi(AD_LOG_TAG, "CSJLoader onRewardVerify");
						// Only a verified reward triggers onStimulateSuccess; amount, name and
						// error fields are ignored.
						if (adListener != null && rewardVerify) {
							adListener.onStimulateSuccess();
						}
					}

					@Override
					public void onSkippedVideo() {
						if (adListener != null) {
							adListener.onSkippedVideo();
						}
					}
				};
				rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
				if (adListener != null) {
					adListener.onAdLoaded();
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
		// Both the loaded ad and a non-null Activity are required; otherwise the show is skipped
		// without logging.
		if (rewardVideoAd != null && activity != null) {
			rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
			rewardVideoAd.showRewardVideoAd(activity);
		}
	}

}
