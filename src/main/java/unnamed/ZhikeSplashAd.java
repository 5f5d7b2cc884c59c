/*
 * Loads a splash ad for positionId, keeps the returned AdBannerView, and on show adds its view to
 * the banner container taken from params. The banner's five callbacks are forwarded to
 * rewardListener, but the loaded event goes to adListener instead. A load error moves on to the
 * next loader and then records the failure.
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

public class ZhikeSplashAd extends ZhikeBaseAdLoader {

    /**
     * Null until onAdPlan runs; doShow skips adding a view while it is null.
     */
    private AdBannerView splashAd;

    public ZhikeSplashAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener listener, AdWorkerParams adWorkerParams, String adJson) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, adJson);
    }

    @Override
    protected void loadAfterInit() {
        LogUtils.logi(AD_LOG_TAG, "直客广告 开屏 开始加载");
        getAdPlanLoader().loadSplash(positionId, new AdPlanCallback<AdBannerView>() {
            @Override
            public void onError(String errorMsg) {
                LogUtils.loge(AD_LOG_TAG, "直客广告 开屏 加载失败： " + errorMsg);
                // The next loader is tried first, then the failure statistic is recorded.
                loadNext();
                loadFailStat(errorMsg);
            }

            @Override
            public void onAdPlan(AdBannerView adBean, AdPlanDto nativeAd) {
                LogUtils.logi(AD_LOG_TAG, "直客广告 开屏 加载成功");
                // The plan is stored before the view, so both exist before adListener is told of
                // the load.
                setAdPlan(nativeAd);

                splashAd = adBean;
                // The mapping as written: onShow and onDismiss both raise onAdClosed, onClick
                // raises onAdClicked, onClose raises onAdShowed, and onReload raises
                // onVideoFinish.
                splashAd.setListener(new AdBannerView.BannerListener() {
                    @Override
                    public void onShow() {
                        if (rewardListener != null) {
                            rewardListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onClick() {
                        if (rewardListener != null) {
                            rewardListener.onAdClicked();
                        }
                    }

                    // SplashView calls onClose when the ad is bound on screen and onClick on a tap.
                    @Override
                    public void onClose() {
                        if (rewardListener != null) {
                            rewardListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        if (rewardListener != null) {
                            rewardListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onReload() {
                        if (rewardListener != null) {
                            rewardListener.onVideoFinish();
                        }
                    }
                });

                // Unlike the other loaders here, success is reported through adListener rather
                // than rewardListener.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows nothing and raises no error when the ad, params or its banner container is
        // missing.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(splashAd.getView());
        }
    }
}
