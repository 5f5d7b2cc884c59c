package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

/**
 * 广告返回监听
 */
public interface AdPlanCallback<T> {


    /**
     * 广告计划返回
     */
    void onAdPlan(T adData, AdPlanDto adPlanDto);

    /**
     * 下载包名返回
     */
    void onError(String errorMsg);

}
