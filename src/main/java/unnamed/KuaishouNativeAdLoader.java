/*
 * Loads a Kuaishou native (feed) ad and wraps the first result, with the listener, in
 * KsNativeAdData; rendering is left to the inherited renderNativeView. A successful load also
 * stores the SDK eCPM divided by 100 as the current price. doShow hands that price back to the ad
 * as its bid before rendering.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.KsNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * 快手信息流加载器
 */
public class KuaishouNativeAdLoader extends KuaishouBaseLoader {
    public KuaishouNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String clientStrategyId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, clientStrategyId);
    }

    @Override
    protected void loadAfterInit() {
        KsAdSDK.getLoadManager().loadNativeAd(createScene(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.logi(AD_LOG_TAG, "KuaiShouLoader3 onError");
                loadNext();
                // Failures call loadNext and then record "code-message" as the load-fail stat.
                loadFailStat(i + "-" + s);
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {

                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    KsNativeAd ksNativeAd = list.get(0);
                    // The wrapper goes into the inherited nativeAdData field, which doShow later
                    // reads back by checking for the KsNativeAdData type.
                    nativeAdData = new KsNativeAdData(ksNativeAd, adListener);
                    if (ksNativeAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(ksNativeAd.getECPM()/100.0 );
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat("获取快手展示对象为空");
                }
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // The bid is set only when a positive price exists and nativeAdData is a KsNativeAdData.
        // renderNativeView runs either way, so rendering does not depend on the bid. A price of
        // 8.5 gives a bid of 850.
        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice >0 &&  nativeAdData instanceof KsNativeAdData){
            KsNativeAd ksNativeAd = ((KsNativeAdData) nativeAdData).getKsNativeAd();
            if (ksNativeAd != null) {
                ksNativeAd.setBidEcpm((int)(curADSourceEcpmPrice*100));
            }
        }
        renderNativeView();
    }
}
