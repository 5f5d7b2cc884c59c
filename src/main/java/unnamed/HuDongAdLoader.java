package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 互动广告（HuDong）：加载时向 HdAdManager 取广告位的互动规则，展示时按规则的跳转协议打开互动页面。
 */
public class HuDongAdLoader extends AdLoader {

    private HdAdData hdAdData;

    public HuDongAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        HdAdManager.getInstance(context).requestConfig(positionId, new EmptyHdAdCallback() {
            @Override
            public void onSuccess(HdAdData data) {
                // hdAdData is stored before loadSucceed and onAdLoaded, so a show started from the
                // loaded callback finds the rule.
                hdAdData = data;
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFail(String message) {
                LogUtils.loge(AD_LOG_TAG, "互动广告 加载失败： " + message);
                // loadNext runs before the fail stat is sent, and adListener is not told of the
                // failure here.
                loadNext();
                loadFailStat(message);
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // When no activity is given, the page opens from the loader's context. hdAdData is set
        // only by onSuccess, so this depends on a load that succeeded.
        RouteLauncher.launch(activity != null ? activity : context, hdAdData.getHdAdBean().getJumpProtocol());
        // onAdShowed fires right after the launch call, without waiting for the page to appear.
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }
}
