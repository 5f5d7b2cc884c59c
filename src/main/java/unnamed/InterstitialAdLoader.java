/*
 * Loads and shows an interstitial ad through TTInterstitialAd and reports its events to
 * IAdListener. loadAfterInit needs an Activity. It attaches the event listener and defers the
 * request through loadWhenConfigReady. The request asks for an image 90% of the screen width, with
 * a height chosen from the configured ad style. The load callback does not report success
 * directly: it starts ReadyCheckHandler, which polls isReady and calls onAdLoaded once the ad is
 * ready. destroy cancels pending checks and drops the handler, which ends the polling.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

/**
 * 插屏类广告加载器
 *
 * @see com.bytedance.msdk.api.interstitial.TTInterstitialAd
 */
public class InterstitialAdLoader extends BaseAdLoader {

    /**
     * Polls the loader's readiness. Each CHECK_MESSAGE either reports the ad loaded or posts
     * another check CHECK_DELAY_MS later, so checks repeat every 500 ms until the ad is ready, the
     * loader is gone, or cancelCheck removes pending messages. Built with Handler's no-argument
     * constructor, it uses the Looper of the thread that constructs the loader, so that thread
     * must have one.
     */
    private static final class ReadyCheckHandler extends Handler {

        public static final int CHECK_DELAY_MS = 500;
        public static final int CHECK_MESSAGE = 1;

        /**
         * Held weakly so that queued messages do not keep the loader alive; once the loader is
         * collected, handleMessage does nothing and polling stops.
         */
        private WeakReference<InterstitialAdLoader> owner;

        public ReadyCheckHandler(InterstitialAdLoader owner) {
            this.owner = new WeakReference<>(owner);
        }

        private void sendCheck() {
            // Runs the first check through the message queue rather than inline.
            sendEmptyMessage(CHECK_MESSAGE);
        }

        private void scheduleCheck() {
            LogUtils.loge(null, "CsjMediationLoader4 mTTInterstitialAd delay check : " + CHECK_DELAY_MS + "ms");
            sendEmptyMessageDelayed(CHECK_MESSAGE, CHECK_DELAY_MS);
        }

        private void cancelCheck() {
            // Removes immediate and delayed checks alike, since all of them share the same what
            // code.
            removeMessages(CHECK_MESSAGE);
        }

        @Override
        public void handleMessage(Message msg) {
            InterstitialAdLoader adapter = owner.get();
            if (adapter != null) {
                if (adapter.isInterstitialReady()) {
                    adapter.notifyAdLoaded();
                } else {
                    // While the ad is not ready the handler re-posts itself, so an ad that never
                    // becomes ready keeps being polled until cancelCheck runs.
                    scheduleCheck();
                }
            }
        }

    }

    /**
     * Shared by the load callback, doShow and destroy; destroy sets it to null, which is why every
     * use checks it first.
     */
    private ReadyCheckHandler readyHandler = new ReadyCheckHandler(this);

    /**
     * 广告样式类型：使用模板时为1，否则为2
     */
    private int adStyleType;
    /**
     * 广告位配置的广告样式，用于计算图片高度
     */
    private int adStyle;

    private TTInterstitialAd interstitialAd;

    public InterstitialAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionInfo, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, adPositionInfo, adListener, params, positionId);
        // The style type is 1 for template positions and 2 otherwise.
        adStyleType = adPositionInfo.isUseModule() ? 1 : 2;
        adStyle = adPositionInfo.getAdStyle();
    }

    @Override
    protected void loadAfterInit() {
        // Without an Activity the method logs, calls loadNext and loadFailStat, shows a Toast only
        // in debug builds and returns, leaving interstitialAd null.
        if (activity == null) {
            String message = "" + sceneAdId + " CSJ M聚合 模板插屏 不支持使用非Activity类型的context！";
            LogUtils.logi(AD_LOG_TAG, message);
            loadNext();
            loadFailStat(message);
            //仅在测试环境中弹出提醒
            if(SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        interstitialAd = new TTInterstitialAd(activity, positionId);
        interstitialAd.setTTAdInterstitialListener(new TTInterstitialAdListener() {

            @Override
            public void onInterstitialAdClick() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader4 onAdClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialShow() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader4 onAdShowed");
                // Records the serving network and placement at show time, before onAdShowed is
                // forwarded.
                initPlatformAndRit(interstitialAd.getAdNetworkPlatformId(),interstitialAd.getAdNetworkRitId());
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialClosed() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader4 onAdClosed");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            // onAdOpened and onAdLeftApplication are only logged; adListener is not told.
            @Override
            public void onAdOpened() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader4 onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader4 onAdLeftApplication");

            }

        });
        // The request may run after this method returns, whenever loadWhenConfigReady invokes it.
        Runnable runnable = () -> loadInterstitial();
        loadWhenConfigReady(runnable);
    }

    private void loadInterstitial() {
        // Width is 90% of the screen width in pixels, truncated; a 1080-pixel-wide screen gives
        // 972.
        int width = (int) (SceneAdSdk.getApplication().getResources().getDisplayMetrics().widthPixels * 0.9f);
        AdSlot slot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setAdStyleType(adStyleType)
                .setImageAdSize(width, computeImageHeight(width))
                .build();

        interstitialAd.loadAd(slot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                //由 Handler 检查广告就绪后再通知加载完成
                if (readyHandler != null) {
                    // After destroy, readyHandler is null, so a load callback arriving late does
                    // nothing.
                    readyHandler.sendCheck();
                }
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                String message = adError.code + "-" + adError.message + ", " + adError.thirdSdkErrorCode + ": " + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader4 loadFailStat " + message);
                // The failure is recorded with loadFailStat before loadNext is called.
                loadFailStat(message);
                loadNext();
            }

        });
    }

    /**
     * 根据广告样式计算图片高度，未知样式返回0
     */
    private int computeImageHeight(int width) {
        // Integer math on width 972 gives 972 for style 52, 972/2*3 = 1458 for style 53 and
        // 972/3*2 = 648 for style 54. Because the division comes first, a width of 973 under style
        // 53 still gives 1458.
        if (adStyle == 52) {
            return width;
        } else if (adStyle == 53) {
            return width / 2 * 3;
        } else if (adStyle == 54) {
            return width / 3 * 2;
        }
        return 0;
    }

    private void notifyAdLoaded() {
        LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader4 onAdLoaded");
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    private boolean isInterstitialReady() {
        // This is false before loadAfterInit creates the ad, or when there was no Activity, so the
        // handler and doShow never call into a null ad.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    protected void doShow(Activity activity) {
        // If the ad is not ready, nothing is shown now. A readiness check is scheduled instead,
        // and when it passes the handler calls notifyAdLoaded rather than showing the ad.
        if (isInterstitialReady()) {
            interstitialAd.showAd(activity);
        } else {
            LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader4 mTTInterstitialAd is not ready");
            if (readyHandler != null) {
                readyHandler.scheduleCheck();
            }
        }
    }

    @Override
    public void destroy() {
        // Pending checks are removed before the handler is nulled, so no queued message reaches
        // handleMessage after destroy.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (readyHandler != null) {
            readyHandler.cancelCheck();
            readyHandler = null;
        }
    }


}
