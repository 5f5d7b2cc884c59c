/*
 * Loads a Sigmob splash ad in two stages. loadAfterInit() requests the ad without showing it, and
 * doShow() later displays it in the banner container from the worker params once the SDK reports
 * it ready. SDK callbacks are relayed to the loader's IAdListener, while a load failure calls
 * loadNext() and records the reason with loadFailStat().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class SigmobSplashLoader extends ActivityAdLoader {

    private WindSplashAD splashAd;

    public SigmobSplashLoader(Context context, AdSource adSourceConfig, PositionConfigBean.PositionConfigItem baiduConfig, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSourceConfig, baiduConfig, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // The Sigmob splash needs an Activity. When ActivityAdLoader found none, the failure is
        // reported the same way as an SDK load failure, with a toast added only when the SDK
        // params are in debug mode.
        if (activity == null) {
            LogUtils.logi(AD_LOG_TAG, "Sigmob 全屏视频 不支持使用非Activity类型的context！");
            loadNext();
            loadFailStat("Sigmob 全屏视频 不支持使用非Activity类型的context！");
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, "广告位 " + sceneAdId + " Sigmob 全屏视频 不支持使用非Activity类型的context！", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The request is built from portionId, and the other two constructor arguments are left
        // null.
        WindSplashAdRequest request = new WindSplashAdRequest(portionId, null, null);
        request.setDisableAutoHideAd(false);
        request.setFetchDelay(5);
        splashAd = new WindSplashAD(activity, request, new WindSplashADListener() {

            @Override
            public void onSplashAdSuccessPresent() {
                LogUtils.logi(AD_LOG_TAG, "SigmobLoader1 onSplashAdSuccessPresent");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSplashAdSuccessLoad() {
                LogUtils.logi(AD_LOG_TAG, "SigmobLoader1 onSplashAdSuccessPresentScreen");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onSplashAdFailToLoad(WindAdError windAdError, String s) {
                String msg = "开屏广告加载失败";
                if(windAdError != null){
                    // The message becomes code-message, so code 5 with message "timeout" gives
                    // "5-timeout". The callback's second argument is not used.
                    msg = windAdError.getErrorCode() + "-" + windAdError.getMessage();
                }
                LogUtils.logi(AD_LOG_TAG, "SigmobLoader1 onSplashAdFailToPresent " + msg);
                loadNext();
                loadFailStat(msg);
            }

            @Override
            public void onSplashAdClicked() {
                LogUtils.logi(AD_LOG_TAG, "SigmobLoader1 onSplashAdClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onSplashClosed() {
                LogUtils.logi(AD_LOG_TAG, "SigmobLoader1 onSplashClosed");
                if (adListener != null) {
                    // Closing is reported as both reward finish and close, in that order.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }
        });
        // Loads only; nothing appears until doShow() is called.
        splashAd.loadAdOnly();
    }

    @Override
    protected void doShow(Activity activity) {
        // If the load hasn't finished, or it failed, doShow() does nothing and no show callback
        // follows.
        if (splashAd != null && splashAd.isReady()) {
            splashAd.showAd(params.getBannerContainer());
        }
    }
}
