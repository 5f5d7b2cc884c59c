/*
 * Loads one GDT unified native feed ad and hands its display to the inherited native rendering.
 * loadAfterInit requests a single data item. On success the loader records the item's eCPM, wraps
 * it in a GdtNativeAdData stored in the inherited nativeAdData field, sets loadSucceed and tells
 * adListener. No ad, or an empty list, leads to loadNext. doShow only calls the inherited
 * renderNativeView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.GdtNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

/**
 * 用广点通统一接口展示信息流原生广告
 */
public class GdtNativeUnifiedLoader extends GdtActivityAdLoader {
    public GdtNativeUnifiedLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appId) {
        super(context, adSource, adPosItem, adListener, adWorkerParams, appId);
    }

    @Override
    protected void loadAfterInit() {
        // The callbacks arrive after loadData below starts the request.
        NativeUnifiedAD unifiedAD = new NativeUnifiedAD(application, positionId, new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtils.loge(AD_LOG_TAG, "GDTLoader onADError: " + adError.getErrorCode() + ", " + adError.getErrorMsg());
                // 尝试下一个广告位配置
                loadNext();
                // The failure stat is recorded after loadNext and formatted as code-dash-message.
                loadFailStat(adError.getErrorCode() + "-" + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list is treated as no fill, without a failure stat or a listener
                // call.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }

                // Only the first item is used, matching the count of one passed to loadData.
                NativeUnifiedADData adData = list.get(0);
                // A missing or non-numeric level is caught, and the load still succeeds without a
                // price.
                try {
                    setCurADSourceEcpmPrice(Double.valueOf(adData.getECPMLevel()));
                } catch (Exception e){
                    e.printStackTrace();
                }

                // The wrapper receives adListener along with the scene id, source type and
                // position id.
                nativeAdData = new GdtNativeAdData(adData, sceneAdId, getSource().getSourceType(), positionId, adListener);
                loadSucceed = true;
                if (adListener != null){
                    adListener.onAdLoaded();
                }
            }
        });
        unifiedAD.loadData(1);
    }

    @Override
    protected void doShow(Activity activity) {
        // Rendering is delegated to the base class; this method does not check whether a load
        // succeeded.
        renderNativeView();
    }


    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
