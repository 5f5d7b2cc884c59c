/*
 * Loads one self-rendered native ad with a slot built here from positionId. It wraps the first ad
 * in CsjNativeAdData and reports onAdLoaded, and doShow hands rendering to
 * renderNativeInteraction. Errors and empty results go to loadNext and record a failure reason.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.CsjNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * TTNativeAd 自渲染广告
 */
public class CsjNativeLoader extends CsjLoaderBase {

    public CsjNativeLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosition, IAdListener adListener, AdWorkerParams params, String portionId) {
        super(context, adSource, adPosition, adListener, params, portionId);
    }


    @Override
    protected void loadAfterInit() {
        createAdNative2().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                loadNext();
                // The reason is the error code and message joined by a dash.
                loadFailStat(String.valueOf(i) + "-" + s);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat("加载广告数据为null");
                    return;
                }
                // Ads after the first are dropped, though the slot asks for only one.
                TTNativeAd data = ads.get(0);
                nativeAdData = new CsjNativeAdData(data, adListener, CsjNativeLoader.this);
                LogUtils.logi(AD_LOG_TAG,"CSJLoader onNativeAdLoad");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }

    /**
     * This slot is built here and not taken from the base class. It uses positionId as the code
     * id, a fixed accepted image size of 600x257 and an ad count of 1.
     */
    private AdSlot buildAdSlot() {

        return new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1)
                .build();
    }
}
