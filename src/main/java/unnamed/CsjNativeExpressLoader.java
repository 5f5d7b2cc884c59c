/*
 * Loads a template interstitial ad through the TT ad SDK, sizing the template from the position's
 * ad style, and shows it when asked. loadAfterInit requests one ad, keeps the first result in
 * expressAd, attaches download and interaction listeners and then calls render. onAdLoaded is
 * reported only from onRenderSuccess. A load error, an empty result and a render failure each fall
 * through to loadNext. doShow displays the stored ad after that.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.CsjDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * 穿山甲 模板插屏广告
 */
public class CsjNativeExpressLoader extends CsjLoaderBase {

    private TTNativeExpressAd expressAd;
    /**
     * Read from the position config once; it selects the height ratio in calculateExpressHeight.
     */
    private int adStyle;

    public CsjNativeExpressLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String adRequestId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
        adStyle = positionConfig.getAdStyle();
    }

    @Override
    protected void loadAfterInit() {
        // Built here instead of with the base class helpers. Width is 350 with the height taken
        // from the ad style, the image size is 640x320, and no user id or orientation is set.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                // 是否支持 DeepLink
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, calculateExpressHeight(350))
                .setImageAcceptedSize(640, 320)
                .build();

        createAdNative2().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, "CSJLoader onError " + "i : " + i + ", s: " + s);
                // Records the failure as "code-message" before moving to the next loader.
                loadFailStat(i + "-" + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list moves on without recording a failure stat.
                if (list == null || list.size() == 0) {
                    loadNext();
                    return;
                }
                // Only the first ad is used, which matches setAdCount(1).
                expressAd = list.get(0);
                expressAd.setDownloadListener(new CsjDownloadListener(
                        CsjNativeExpressLoader.this
                ));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdDismiss");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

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
                    public void onRenderFail(View view, String message, int code) {
                        LogUtils.loge(AD_LOG_TAG, "CSJLoader onError 模板draw 渲染出错 ： " + message);
                        // Moves to the next loader. No failure stat is recorded and no listener is
                        // told.
                        loadNext();
                    }

                    // The load counts as complete only once the template has rendered, not when
                    // the ad data arrives.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });
                // Called after the interaction listener is set, so the render success or failure
                // callbacks reach the handlers above.
                expressAd.render();
            }
        });
    }

    // 按广告样式的宽高比计算模板高度
    private int calculateExpressHeight(int width) {
        // Uses integer arithmetic. With width 350: style 52 gives 350; style 53 gives 350/2*3 =
        // 175*3 = 525; style 54 gives 350/3*2 = 116*2 = 232, because the division truncates first.
        // Any other style gives a height of 0.
        if (adStyle == 52) {
            return width;
        } else if (adStyle == 53) {
            return width / 2 * 3;
        } else if (adStyle == 54) {
            return width / 3 * 2;
        }
        return 0;
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing when no ad has loaded or no activity was given.
        if (expressAd == null || activity == null) {
            return;
        }
        expressAd.showInteractionExpressAd(activity);
    }
}
