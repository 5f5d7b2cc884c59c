/*
 * Loads and shows a rewarded video through TTRewardAd and passes its events to IAdListener. Unlike
 * the full-screen and interstitial loaders, loadAfterInit does not require an Activity and builds
 * the ad from the plain Context. The request is deferred through loadWhenConfigReady and uses a
 * muted video option. onAdLoaded is reported only when the SDK says the video is cached, not when
 * it first loads. doShow hands the stored reward listener to showRewardAd, so loadAfterInit must
 * have run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 激励视频广告加载器
 *
 * @see com.bytedance.msdk.api.reward.TTRewardAd
 */
public class RewardAdLoader extends BaseAdLoader {

    public static final int loadTimeoutMs = 3000;

    /**
     * Created in loadAfterInit; destroy checks it for null.
     */
    private TTRewardAd rewardAd;

    private TTRewardedAdListener rewardListener;

    public RewardAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionInfo, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, adPositionInfo, adListener, params, positionId);
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // No Activity check is made, so any Context is accepted here.
        rewardAd = new TTRewardAd(context, positionId);

        rewardListener  = new TTRewardedAdListener() {

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onRewardFinish");
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onSkippedVideo");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onVideoComplete");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoError() {
                // Playback errors are only logged; adListener is not told.
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader2 onVideoError");
            }

            @Override
            public void onRewardedAdShow() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onAdShowed");
                // Records the serving network and placement from the ad at show time, before
                // onAdShowed is forwarded.
                initPlatformAndRit(rewardAd.getAdNetworkPlatformId(),rewardAd.getAdNetworkRitId());
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onRewardedAdClosed() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onAdClosed");
                if (adListener != null) {
                    // On close, onRewardFinish comes before onAdClosed, the reverse of the
                    // full-screen loader's order.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRewardClick() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onAdClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        };
        Runnable runnable = () -> loadRewardVideo();
        loadWhenConfigReady(runnable);
    }

    private void loadRewardVideo() {
        // Requests muted playback with an AdMob app volume of 0.0.
        TTVideoOption option = new TTVideoOption.Builder()
                .setMuted(true)
                .setAdmobAppVolume(0.0F).build();
        rewardAd.loadRewardAd(buildSlot(option), new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                String message = adError.code + "-" + adError.message + ", " + adError.thirdSdkErrorCode + ": " + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader2 loadFailStat " + message);
                // The failure is recorded with loadFailStat before loadNext is called.
                loadFailStat(message);
                loadNext();
            }

            @Override
            public void onRewardVideoAdLoad() {
                // This callback only logs; the loaded event waits for onRewardVideoCached.
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onAdLoaded");
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onRewardVideoCached");
                // Listeners hear onAdLoaded only once the SDK reports the video cached.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // There is no null check here, so this relies on loadAfterInit having built both rewardAd
        // and rewardListener.
        rewardAd.showRewardAd(activity, rewardListener);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is released if it was created.
        super.destroy();
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

}
