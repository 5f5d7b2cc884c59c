/*
 * Loads one GDT native express ad through NativeExpressAD and places it in the banner container
 * from params when shown. loadAfterInit builds the request with a listener. A non-empty onADLoaded
 * keeps the first view in expressAdView, records its eCPM, sets loadSucceed and notifies
 * adListener. An empty result or onNoAD goes to loadNext instead. doShow works only after such a
 * load: it renders the stored view, attaches it, and registers destroyView so the view can be
 * released with its container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.controller.AdContainerHelper;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

public class GdtExpressNativeLoader extends GdtActivityAdLoader {

    /**
     * Holds the view kept by the latest successful onADLoaded and is read by doShow and
     * destroyView; it stays null until a load returns a non-empty list.
     */
    private NativeExpressADView expressAdView;

    public GdtExpressNativeLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appId) {
        super(context, adSource, adPosItem, adListener, adWorkerParams, appId);
    }

    @Override
    protected void loadAfterInit() {
        // FULL_WIDTH with AUTO_HEIGHT asks the SDK for a view that fills the container's width and
        // sizes its own height; the listener forwards load, exposure, click and close to
        // adListener and only logs the other events.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(application, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), positionId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADLoaded");
                // A null or empty list counts as no fill: it goes to loadNext without a failure
                // stat and without notifying adListener.
                if (adList != null && !adList.isEmpty()) {
                    // Only the first view is kept, because loadAD below asks for a single ad.
                    expressAdView = adList.get(0);

                    // The level is parsed as a number; a missing or non-numeric level throws, the
                    // exception is caught and the price stays unset, and the load is still marked
                    // as succeeded below.
                    try {
                        setCurADSourceEcpmPrice(Double.valueOf(expressAdView.getBoundData().getECPMLevel()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loadSucceed = true;

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
            }

            // Render results are only logged and are not passed to adListener.
            @Override
            public void onRenderFail(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADExposure");
                if (adListener!= null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADClicked");
                if (adListener!= null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADClosed");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADCloseOverlay");
            }

            // Unlike an empty list, this path also records a failure stat after loadNext, built as
            // code-dash-message; for example code 12 with message timeout becomes 12-timeout.
            @Override
            public void onNoAD(AdError adError) {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onNoAD");
                // 尝试下一个广告位配置
                loadNext();

                loadFailStat(adError.getErrorCode() + "-" + adError.getErrorMsg());
            }
        });
        // Video options are set before loadAD is called, and autoplay starts muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)	//视频自动播放时是否静音
                .build());
        // Requests one ad, and the result arrives later through the listener above.
        nativeExpressAD.loadAD(1);
    }

    @Override
    protected void doShow(Activity activity) {
        // Proceeds only when an ad has loaded, the view has no parent and params exist; addView
        // throws for a child that already has a parent, so the parent check turns a repeat call
        // into a no-op.
        if (expressAdView != null && expressAdView.getParent() == null && params != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            if (viewGroup != null) {
                // Rendering is requested before the view joins the container, and its outcome
                // arrives in onRenderSuccess or onRenderFail.
                expressAdView.render();
                viewGroup.addView(expressAdView);
                // Passes destroyView as a method reference to AdContainerHelper, together with the
                // same container the view was added to.
                AdContainerHelper.bindDestroy(params.getBannerContainer(), this::destroyView);
            }
        }
    }

    /**
     * Releases the SDK view and does nothing when no ad was loaded.
     */
    private void destroyView(){
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
