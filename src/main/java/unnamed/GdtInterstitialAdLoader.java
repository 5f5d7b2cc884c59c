/*
 * Loads and shows a GDT unified interstitial in full-screen mode. loadAfterInit needs the stored
 * Activity and builds the ad with a listener that records the eCPM and marks the load as
 * succeeded. That listener forwards exposure, click, video-complete and close events to the SDK
 * listener. doShow then displays the ad in the Activity passed at show time, and a missing
 * Activity is reported as a load failure so the next source is tried.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class GdtInterstitialAdLoader extends GdtActivityAdLoader {
    /**
     * Set in loadAfterInit and read by the callbacks, doShow and destroy. It stays null when no
     * Activity was found, so doShow and destroy then do nothing with it.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAdLoader(Context context, AdSource configSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adInteractionListener, AdWorkerParams params, String sourceAdId) {
        super(context, configSource, positionConfigItem, adInteractionListener, params, sourceAdId);
    }

    @Override
    protected void loadAfterInit() {
        if (activity == null) {
            LogUtils.logi(AD_LOG_TAG, "GDT 全屏视频 不支持使用非Activity类型的context！");
            // Same failure path as the banner loader: try the next source, record the reason, and
            // show a toast only in SDK debug mode.
            loadNext();
            loadFailStat("GDT 全屏视频 不支持使用非Activity类型的context！");
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, "广告位 " + sceneAdId + " GDT 全屏视频 不支持使用非Activity类型的context！", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        interstitialAd = new UnifiedInterstitialAD(activity, positionId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.logi(null, "GDTLoader12 onADReceive");
                try {
                    // The price comes from the ad's eCPM level. If the conversion throws, the
                    // error is printed and the load still counts as a success.
                    setCurADSourceEcpmPrice(Double.valueOf(interstitialAd.getECPMLevel()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set before the listener is told, so code run from onAdLoaded already sees
                // loadSucceed as true.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only once an ad has arrived. Of its callbacks,
                // only onVideoComplete reaches the SDK listener; the rest just log.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogUtils.logi(null, "GDTLoader12 onVideoInit");
                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtils.logi(null, "GDTLoader12 onVideoLoading");
                    }

                    @Override
                    public void onVideoReady(long l) {
                        LogUtils.logi(null, "GDTLoader12 onVideoReady,videoDuration:" + l);
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtils.logi(null, "GDTLoader12 onVideoStart");
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtils.logi(null, "GDTLoader12 onVideoPause");
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(null, "GDTLoader12 onVideoComplete");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // adError is null-checked, so a null error logs just the prefix.
                        LogUtils.logi(null, "GDTLoader12 onVideoError" + ((adError != null) ? "message：" + adError.getErrorMsg() + ",code" + adError.getErrorCode() : ""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogUtils.logi(null, "GDTLoader12 onVideoPageOpen");
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtils.logi(null, "GDTLoader12 onVideoPageClose");
                    }
                });
            }

            @Override
            public void onNoAD(AdError error) {
                LogUtils.logi(null, "GDTLoader12 onNoAD: " + error.getErrorMsg());
                // Each onNoAD call moves to the next source and records a failure; there is no
                // once-only flag here.
                loadNext();
                loadFailStat(error.getErrorCode() + "-" + error.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                LogUtils.logi(null, "GDTLoader12 onADOpened");
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(null, "GDTLoader12 onADExposure");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(null, "GDTLoader12 onADClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                LogUtils.logi(null, "GDTLoader12 onADClosed");
                if (adListener != null) {
                    // Closing reports the reward as finished before the close itself, whether or
                    // not the video was watched to the end.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null, "GDTLoader12 onVideoCached");
            }
        });
        // 加载全屏广告
        interstitialAd.loadFullScreenAD();
    }

    @Override
    protected void doShow(Activity activity) {
        // 全屏视频
        if (interstitialAd != null) {
            // Uses the Activity handed to doShow, not the one found at construction.
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * The eCPM is set from the received ad in onADReceive, and this loader reports support for
     * computing it.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}
