/*
 * Loads a reward feed ad for positionId and forwards its lifecycle to rewardListener. onAdPlan
 * stores the plan and the AdInitializer, wires its three listener callbacks, sets loadSucceed and
 * reports onAdLoaded. doShow later calls init on the stored AdInitializer with the activity.
 * Errors move on to the next loader and then record the failure.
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

public class ZhikeRewardInfoAd extends ZhikeBaseAdLoader {

    /**
     * Set only in onAdPlan, so it stays null until a load succeeds; doShow checks for that.
     */
    private AdInitializer rewardAd;

    public ZhikeRewardInfoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener listener, AdWorkerParams adWorkerParams, String adJson) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, adJson);
    }

    @Override
    protected void loadAfterInit() {
        LogUtils.logd(AD_LOG_TAG, "直客广告 激励信息类型开始加载");
        getAdPlanLoader().loadRewardFeed(positionId, new AdPlanCallback<AdInitializer>() {
            @Override
            public void onError(String errorMsg) {
                LogUtils.loge(AD_LOG_TAG, "直客广告 激励信息类型 加载失败： " + errorMsg);
                loadNext();
                loadFailStat(errorMsg);
            }

            @Override
            public void onAdPlan(AdInitializer adBean, AdPlanDto nativeAd) {
                LogUtils.logd(AD_LOG_TAG, "直客广告 激励信息类型 加载成功");
                setAdPlan(nativeAd);

                rewardAd = adBean;
                rewardAd.setListener(new AdInitializer.InitListener() {
                    // onStart is forwarded as reward finished, then closed, in that order.
                    @Override
                    public void onStart() {
                        if (rewardListener != null) {
                            rewardListener.onRewardFinish();
                            rewardListener.onAdClosed();
                        }
                    }

                    // onError reports the ad as shown, and onFinish reports a click.
                    @Override
                    public void onError() {
                        if (rewardListener != null) {
                            rewardListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (rewardListener != null) {
                            rewardListener.onAdClicked();
                        }
                    }
                });
                // The flag is set before rewardListener is notified, and it is set even when
                // rewardListener is null.
                loadSucceed = true;
                if (rewardListener != null) {
                    rewardListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        if (rewardAd != null)
            rewardAd.init(activity);
    }
}
