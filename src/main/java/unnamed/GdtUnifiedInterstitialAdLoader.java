/*
 * Loads and shows a GDT unified interstitial ad, which needs an Activity; without one the load is
 * abandoned at once. The SDK listener records the eCPM and marks success on receipt, forwards
 * exposure, click and close to adListener, and passes errors to loadNext with a failure stat.
 * doShow and destroy both act on the interstitialAd created during loading.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class GdtUnifiedInterstitialAdLoader extends GdtActivityAdLoader {
    private UnifiedInterstitialAD interstitialAd;

    public GdtUnifiedInterstitialAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String dspRit) {
        super(context, adSource, positionConfigItem, adListener, params, dspRit);
    }

    @Override
    protected void loadAfterInit() {
        // Without an Activity, this calls loadNext, records the failure stat and, only in debug
        // mode, shows a toast naming sceneAdId. interstitialAd then stays null.
        if (activity == null) { // Context必须是Activity
            LogUtils.logi(AD_LOG_TAG, "GDT 插屏 不支持使用非Activity类型的context！");
            loadNext();
            loadFailStat("GDT 插屏 不支持使用非Activity类型的context！");
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, "广告位 " + sceneAdId + " GDT 插屏 不支持使用非Activity类型的context！", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 开启加载流程
        interstitialAd = new UnifiedInterstitialAD(activity, positionId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADReceiv");
                try {
                    // Reading the eCPM is best effort; if it fails, the ad is still marked as
                    // loaded.
                    setCurADSourceEcpmPrice(Double.valueOf(interstitialAd.getECPMLevel()));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onNoAD: " + adError.getErrorMsg());
                // loadNext runs before the stat is recorded, and loadSucceed is not changed here.
                loadNext();
                loadFailStat(adError.getErrorCode() + "-" + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                // Exposure, not onADOpened, is what reports the ad as shown.
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADExposure");

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                LogUtils.logi(null, "GDTLoader onADClosed");

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });

        // 加载广告
        interstitialAd.loadAD();
    }

    @Override
    protected void doShow(Activity activity) {
        // interstitialAd is null when loading was skipped for lack of an Activity, and then
        // nothing is shown.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is released.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns true; onADReceive records a price from getECPMLevel.
        return true;
    }


}
