/*
 * Loads a native ad for positionId through the ad plan loader's interstitial request, and shows it
 * by rendering a native interaction view. On failure it moves to the next loader before recording
 * the failure statistic. On success the returned AdViewBinder and plan go to handleNativeAdLoaded.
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

public class ZhikeNativeAd extends ZhikeBaseAdLoader {

    public ZhikeNativeAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener listener, AdWorkerParams adWorkerParams, String adJson) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, adJson);
    }

    @Override
    protected void loadAfterInit() {
        LogUtils.logi(AD_LOG_TAG, "直客广告 原生 开始加载");
        // Uses loadInterstitial rather than a native-specific call, and positionId rather than the
        // portionId used by the video loaders.
        getAdPlanLoader().loadInterstitial(positionId, new AdPlanCallback<AdViewBinder>() {
            @Override
            public void onError(String errorMsg) {
                LogUtils.loge(AD_LOG_TAG, "直客广告 插屏 加载失败： " + errorMsg);
                // loadNext runs before loadFailStat here, the reverse of the order in the video
                // loaders.
                loadNext();
                loadFailStat(errorMsg);
            }

            @Override
            public void onAdPlan(AdViewBinder adBean, AdPlanDto nativeAd) {
                LogUtils.logi(AD_LOG_TAG, "直客广告 插屏 加载成功");
                handleNativeAdLoaded(adBean, nativeAd);
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }
}
