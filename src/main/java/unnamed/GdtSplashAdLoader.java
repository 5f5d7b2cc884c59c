/*
 * Loads a GDT splash ad in two phases. loadAfterInit only fetches the ad and reports the result
 * through adListener. doShow later places it in the banner container from params, if that
 * container and the activity allow it. SDK callbacks forward dismissal, display and clicks to
 * adListener, record the eCPM on load, and pass errors to loadNext with a failure stat. The loaded
 * flag links the two phases and decides whether an error counts as a load failure or a show
 * failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class GdtSplashAdLoader extends GdtActivityAdLoader {

    private SplashAD splashAd;

    /**
     * 是否已经加载完成
     */
    private boolean loaded;
    /**
     * Ensures onVideoFinish is sent at most once per loader, even though ticks keep arriving.
     */
    private boolean videoFinishSent;

    public GdtSplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String dspRit) {
        super(context, adSource, positionConfigItem, adListener, params, dspRit);
    }

    @Override
    protected void loadAfterInit() {
        splashAd = new SplashAD(context, getPositionId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADDismissed: ");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                LogUtils.loge(AD_LOG_TAG, "GDTLoader onADError: " + error.getErrorCode() + ", " + error.getErrorMsg());
                loadSucceed = false;
                loadNext();
                // An error that arrives after onADLoaded has set loaded is reported as a show
                // failure; one that arrives earlier is a load failure.
                if (loaded) {
                    showFailStat(error.getErrorCode() + "-" + error.getErrorMsg());
                } else {
                    loadFailStat(error.getErrorCode() + "-" + error.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADPresent: ");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADClicked: ");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADTick(long l) {
                // Ticks above 900 are ignored. Example: ticks of 1000 do nothing, the first tick
                // of 800 sends onVideoFinish, and later ticks are skipped by videoFinishSent.
                if (l > 900) {
                    return;
                }

                if (adListener != null && !videoFinishSent) {
                    LogUtils.logi(AD_LOG_TAG, "GDTLoader onADTick: " + l);
                    adListener.onVideoFinish();
                    videoFinishSent = true;
                }
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADExposure: ");
            }

            @Override
            public void onADLoaded(long l) {
                try {
                    // Reading the price is best effort: a parse or SDK error is logged, and
                    // loading is still reported.
                    setCurADSourceEcpmPrice(Double.valueOf(splashAd.getECPMLevel()));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                loaded = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }, 5000);
        // Only fetches the ad; nothing is displayed until doShow calls showAd.
        splashAd.fetchAdOnly();
    }

    private void showSplashAd(Activity activity) {
        // 1. 检测是否可以显示广告
        boolean canAdShow = false;
        // Showing needs params whose banner container is attached to a window, plus an activity
        // that is not finishing. If any of these is missing, loadSucceed is cleared and loadNext
        // is called instead.
        boolean canShowByParams = params != null
                && params.getBannerContainer() != null;
        boolean canShowByState = activity != null && !activity.isFinishing();

        if (canShowByParams
                && params.getBannerContainer().isAttachedToWindow()
                && canShowByState) {
            canAdShow = true;
        }

        LogUtils.logi(AD_LOG_TAG, "GDTLoader onADLoaded: " + ", canAdShow " + canAdShow);

        // 2. 显示广告
        if (canAdShow) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            LogUtils.loge(null, "开屏容器不可见");
            loadSucceed = false;
            loadNext();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        showSplashAd(activity);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

}
