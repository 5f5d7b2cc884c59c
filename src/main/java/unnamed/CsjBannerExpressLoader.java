/*
 * Requests one banner-style template ad from the ad SDK, renders it, and attaches its view to the
 * caller's banner container on show. loadAfterInit sizes the slot from the container's content
 * width, loads through createAdNative2, keeps the first returned ad in bannerExpressAd, and calls
 * render on it. Only a render success reports onAdLoaded; a load error, an empty list or a render
 * failure hands off to loadNext. doShow reads the same field, so it does nothing until a load has
 * stored an ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.CsjDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

public class CsjBannerExpressLoader extends CsjLoaderBase {

    /**
     * Height in dp passed to the slot; 0 here, and subclasses may set it before loading, as the
     * fixed banner loader does with 45.
     */
    protected int expressHeight = 0;
    /** 广告数据 **/
    private TTNativeExpressAd bannerExpressAd;

    public CsjBannerExpressLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneTag);
    }

    @Override
    protected void loadAfterInit() {
        // Fallback width in dp, used when there is no container or it has no positive content
        // width, for example before layout when getWidth returns 0.
        int expressViewAcceptedWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            // Content width in pixels: a 1080 px wide container with 24 px padding on each side
            // gives 1080 - 24 - 24 = 1032, which is then converted with PxUtils.px2dip because the
            // slot size is in dp.
            int viewWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if(viewWidth > 0){
                //如果有传参数进来则需要，设置宽度
                expressViewAcceptedWidth = PxUtils.px2dip(viewWidth);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(expressViewAcceptedWidth, this.expressHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320);

        AdSlot adSlot = builder.build();

        // The load is asynchronous: results arrive in the listener below, and the ad is not
        // reported as loaded until its render completes.
        createAdNative2().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Records the failure as "code-message", so code 20001 with message "no ad"
                // becomes "20001-no ad", then moves on to the next source.
                loadFailStat(i + "-" + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result counts as no fill and moves on through loadNext without
                // recording a fail stat.
                if(list==null||list.size()==0){
                    loadNext();
                    return;
                }
                // Only the first ad is kept, matching the ad count of one in the slot.
                bannerExpressAd = list.get(0);
                bannerExpressAd.setSlideIntervalTime(2000);
                //下载监听
                bannerExpressAd.setDownloadListener(new CsjDownloadListener(CsjBannerExpressLoader.this));
                bannerExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() { //广告交互监听回调
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        LogUtils.logi(AD_LOG_TAG, "穿山甲模板信息流--onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        // Clears the base-class flags mIsClick and mIsNotifyShowEvent each time
                        // the ad is shown, before forwarding onAdShowed.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        LogUtils.logi(AD_LOG_TAG, "穿山甲模板信息流--onAdShow");
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        loadNext();
                        LogUtils.loge(AD_LOG_TAG, "穿山甲模板信息流--onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        // Loaded is reported only from here, so listeners never get onAdLoaded for
                        // an ad whose render failed.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        LogUtils.logi(AD_LOG_TAG, "穿山甲模板信息流--onRenderSuccess");
                    }
                });
                // render comes after the interaction listener is set, because the render result is
                // delivered through that listener.
                bannerExpressAd.render();//回调后渲染广告
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // addView throws IllegalStateException for a view that already has a parent, so the view
        // is added only while detached; repeated doShow calls add it at most once while it stays
        // in a container.
        if (bannerExpressAd != null && bannerExpressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(bannerExpressAd.getExpressAdView());
        }
    }
}
