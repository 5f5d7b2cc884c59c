package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 直客广告（commonad）的信息流：按信息流取广告计划，展示时按原生样式渲染进 banner 容器。
 */
public class CommonAdLoader1 extends ZhikeBaseAdLoader {

    public CommonAdLoader1(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        LogUtils.logi(AD_LOG_TAG, "直客广告 信息流 开始加载");
        getAdPlanLoader().loadInfoFlow(positionId, new AdPlanCallback<AdViewBinder>() {
            @Override
            public void onError(String errorMsg) {
                LogUtils.loge(AD_LOG_TAG, "直客广告 信息流 加载失败： " + errorMsg);
                // Order: the next ad source is tried first, then the failure is reported.
                loadNext();
                loadFailStat(errorMsg);
            }

            @Override
            public void onAdPlan(AdViewBinder adBean, AdPlanDto adPlanDto) {
                LogUtils.logi(AD_LOG_TAG, "直客广告 信息流 加载成功");
                // Hands the ad and its plan to the shared native handling, which doShow later
                // renders.
                handleNativeAdLoaded(adBean, adPlanDto);
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows by rendering the loaded native view. The activity is not used.
        renderNativeView();
    }
}
