/*
 * Loads and plays a Baidu rewarded video. loadAfterInit creates a RewardVideoAd with a listener
 * and starts loading at once, and doShow calls show on that same object. The SDK callbacks are
 * forwarded to adListener: show, click, close, video download success (reported as loaded) and
 * play completion (reported as reward finished). A failed ad or a failed video download calls
 * loadFailStat and then loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 激励视屏广告
 *
 */
public class BaiduRewardVideoLoader extends AdLoader {

    /**
     * Null until loadAfterInit runs, and replaced on every load.
     */
    private RewardVideoAd rewardVideoAd;

    public BaiduRewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener iAdListener, AdWorkerParams adWorkerParams, String platform) {
        super(context, adSource, positionConfig, iAdListener, adWorkerParams, platform);
    }

    @Override
    protected void loadAfterInit() {

        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader6 onAdShowed");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader6 onAdClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float playProgress) {
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader6 onAdClosed");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String message) {
                LogUtils.loge(AD_LOG_TAG, "BaiduLoader6 onAdFailed " + message);
                loadFailStat(message);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader6 onVideoDownloadSuccess");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(AD_LOG_TAG, "BaiduLoader6 onVideoDownloadFailed");
                loadFailStat("BaiduLoader6 onVideoDownloadFailed");
                loadNext();
            }

            @Override
            public void playCompletion() {
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader6 onRewardFinish");
                if (adListener != null) {
                    adListener.onRewardFinish();
                }
            }
        }, true);
        // Loading starts as soon as the object is built.
        rewardVideoAd.load();

    }

    @Override
    protected void doShow(Activity activity) {
        // Requires loadAfterInit to have run first; otherwise rewardVideoAd is null and show()
        // throws a NullPointerException.
        rewardVideoAd.show();
    }

    @Override
    protected boolean isVideo() {
        // Always true for this loader.
        return true;
    }
}
