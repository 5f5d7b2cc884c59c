/*
 * Loads one interstitial ad through the TT ad SDK and shows it when asked. loadAfterInit builds
 * the default ad slot and requests the ad. On success it keeps the ad in interactionAd, attaches a
 * download listener and an interaction listener, then reports onAdLoaded. On error it moves on
 * with loadNext and records the failure. doShow only displays an ad that a successful load has
 * already stored, so calling it before the load callback does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.CsjDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 穿山甲 插屏广告
 */
public class CsjInteractionLoader extends CsjLoaderBase {

    /**
     * Set only in onInteractionAdLoad and null until then; doShow's null check depends on that.
     */
    private TTInteractionAd interactionAd;

    public CsjInteractionLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String adRequestId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
    }

    @Override
    protected void loadAfterInit() {
        //创建广告请求参数AdSlot
        AdSlot adSlot = createDefaultAdSlot();
        // The slot comes from createDefaultAdSlot, so the module flag read by the base class plays
        // no part in this request.
        createAdNative2().loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, "CSJLoader onError," +
                        "sceneAdId:" + sceneAdId + "," +
                        "position:" + positionId + "," +
                        "code: " + code + ", message: " + message);
                // Hands off to the next loader first, then records the failure as "code-message";
                // for example, code 40001 with message "x" is stored as "40001-x".
                loadNext();
                loadFailStat(code + "-" + message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                LogUtils.logi(AD_LOG_TAG, "CSJLoader onInteractionAdLoad "
                        + " sceneAdId:" + sceneAdId + ",position:" + positionId);

                // Kept in the field so a later doShow call can display this ad.
                interactionAd = ad;
                interactionAd.setDownloadListener(new CsjDownloadListener(
                        CsjInteractionLoader.this
                ));
                // Forwards each SDK event to adListener. The null checks are there because a
                // loader can be built without a listener.
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdClicked");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG,
                                "CSJLoader onAdShow" + " sceneAdId:" + sceneAdId + ",position:" + positionId
                        );
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdDismiss");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                });

                // Reported only after both listeners are attached, so a caller that shows the ad
                // in response to onAdLoaded still gets the click, show and dismiss events.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Returns quietly when no ad has loaded yet or no activity was given.
        if (interactionAd == null || activity == null) {
            return;
        }
        interactionAd.showInteractionAd(activity);
    }
}
