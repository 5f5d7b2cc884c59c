/*
 * Loads a splash ad and reports onAdLoaded as soon as it arrives. It then attaches a download
 * listener and an interaction listener that pass click, show, skip and time-over events on. doShow
 * adds the SDK's splash view to the banner container. Errors and timeouts both call loadNext and
 * record a failure reason.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.CsjDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * TTSplashAd 开屏广告
 */
public class CsjSplashLoader extends CsjLoaderBase {

    /**
     * Package-private, set on load and read by doShow.
     */
    TTSplashAd splashAd;

    public CsjSplashLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosition, IAdListener adListener, AdWorkerParams params, String portionId) {
        super(context, adSource, adPosition, adListener, params, portionId);
    }


    @Override
    protected void loadAfterInit() {
        createAdNative2().loadSplashAd(createDefaultAdSlot(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                loadNext();
                loadFailStat(String.valueOf(errorCode) + "-" + message);
                LogUtils.logi(AD_LOG_TAG,"CSJLoader onError");

            }

            @Override
            public void onTimeout() {
                // A timeout is handled like an error: the next source is tried and the reason
                // "Timeout" is recorded.
                loadNext();
                loadFailStat("Timeout");
                LogUtils.logi(AD_LOG_TAG,"CSJLoader Timeout");

            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.logi(AD_LOG_TAG,"CSJLoader onSplashAdLoad");
                splashAd = ad;
                // onAdLoaded is reported before the download and interaction listeners below are
                // attached. Code that reacts to it at once runs before they exist.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                splashAd.setDownloadListener(new CsjDownloadListener(CsjSplashLoader.this));
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdClicked");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdShow");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        // skipSplash runs before onAdClosed. It is empty here, but a subclass in
                        // the same package can override it.
                        skipSplash();
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        // The end of the countdown is reported as onVideoFinish, not as a close.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }
                });

            }
        }, 5000);
    }

    void skipSplash() {
    }

    @Override
    protected void doShow(Activity activity) {
        // The parent check stops a repeated show from adding the same view twice. Android throws
        // if a view that already has a parent is added again.
        if (splashAd != null && splashAd.getSplashView().getParent() == null) {
            final View splashView = splashAd.getSplashView();
            // With no params or no banner container, nothing is shown and nothing is reported.
            if (params != null && params.getBannerContainer() != null) {
                final ViewGroup parent = params.getBannerContainer();
                parent.addView(splashView);
            }
        }
    }


}
