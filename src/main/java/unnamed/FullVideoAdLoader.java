/*
 * Loads and shows a full-screen video ad through the mediation SDK's TTFullVideoAd and forwards
 * its events to the shared IAdListener. loadAfterInit needs an Activity. It builds the ad and a
 * playback listener, then defers the actual request through loadWhenConfigReady. A load failure
 * calls loadFailStat and then loadNext, while a successful load reports onAdLoaded. doShow passes
 * the stored listener to showFullAd, so loadAfterInit must have run first and found an Activity;
 * destroy releases the ad if one was created.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 全屏视频广告混合加载器
 *
 * @see com.bytedance.msdk.api.fullVideo.TTFullVideoAd
 */
public class FullVideoAdLoader extends BaseAdLoader {


    /**
     * Created in loadAfterInit only when an Activity is present and null otherwise, which destroy
     * checks for.
     */
    private TTFullVideoAd fullVideoAd;

    /**
     * Built once per loadAfterInit and handed to showFullAd in doShow; it receives playback events
     * only, not load results.
     */
    private TTFullVideoAdListener fullVideoListener;

    public FullVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionInfo, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, adPositionInfo, adListener, params, positionId);
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // Without an Activity no ad object is created: the method logs, calls loadNext and
        // loadFailStat, shows a Toast only in debug builds and returns, leaving fullVideoAd null.
        if (activity == null) {
            String message = "" + sceneAdId + " CSJ M聚合 全屏视频 不支持使用非Activity类型的context！";
            LogUtils.logi(AD_LOG_TAG, message);
            loadNext();
            loadFailStat(message);
            //仅在测试环境中弹出提醒
            if(SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        fullVideoAd = new TTFullVideoAd(activity, portionId);

        fullVideoListener = new TTFullVideoAdListener() {

            @Override
            public void onVideoComplete() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader3 onVideoComplete");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoError() {
                // Playback errors are only logged; adListener is not told.
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader3 onVideoError");
            }

            @Override
            public void onFullVideoAdShow() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader3 onAdShowed");
                // Records which network and placement actually served the ad, read from the ad at
                // show time, before onAdShowed is forwarded.
                initPlatformAndRit(fullVideoAd.getAdNetworkPlatformId(),fullVideoAd.getAdNetworkRitId());
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader3 onSkippedVideo");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onFullVideoAdClosed() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader3 onAdClosed");
                if (adListener != null) {
                    // Every close fires onAdClosed and then onRewardFinish, in that order.
                    adListener.onAdClosed();
                    adListener.onRewardFinish();
                }
            }

            @Override
            public void onFullVideoAdClick() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader3 onAdClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        };
        // The request goes through loadWhenConfigReady, so loadFullVideo may run after this method
        // has returned.
        Runnable runnable = () -> loadFullVideo();
        loadWhenConfigReady(runnable);

    }

    private void loadFullVideo() {
        // The slot comes from the base class's buildSlot with createVideoOption; this callback
        // handles only load outcomes.
        fullVideoAd.loadFullAd(buildSlot(createVideoOption()), new TTFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // The text joins the mediation code and message with the third-party code and
                // message, in the form "code-message, thirdCode: thirdMessage".
                String message = adError.code + "-" + adError.message + ", " + adError.thirdSdkErrorCode + ": " + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader3 loadFailStat " + message);
                // The failure is recorded before loadNext is called.
                loadFailStat(message);
                loadNext();
            }

            @Override
            public void onFullVideoAdLoad() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader3 onAdLoaded");
                if (adListener != null) {
                    // Loaded is reported as soon as the ad loads; the later cached callback only
                    // logs.
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullVideoCached() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader3 onFullVideoCached");
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // There is no null check here, so this relies on loadAfterInit having created both
        // fullVideoAd and fullVideoListener.
        fullVideoAd.showFullAd(activity, fullVideoListener);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is released if it exists.
        super.destroy();
        if (fullVideoAd != null) {
            fullVideoAd.destroy();
        }
    }

}
