/*
 * Loads one GDT unified native ad and keeps it as GdtNativeAdData for the base class to render.
 * The request uses the application context rather than the stored Activity. Unlike the other GDT
 * loaders, it does not stop when no Activity was found.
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

public class GdtNativeAdLoader extends GdtActivityAdLoader {


    public GdtNativeAdLoader(Context context, AdSource configSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adInteractionListener, AdWorkerParams params, String sourceAdId) {
        super(context, configSource, positionConfigItem, adInteractionListener, params, sourceAdId);
    }

    @Override
    protected void loadAfterInit() {

        NativeUnifiedAD adManager = new NativeUnifiedAD(application, positionId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty result moves to the next source without recording a failure
                // reason.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }
                // Only the first item is used; loadData(1) asks for a single ad.
                NativeUnifiedADData adData = list.get(0);
                try {
                    setCurADSourceEcpmPrice(Double.valueOf(adData.getECPMLevel()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Wraps the raw ad with the scene ad ID, source type, position and SDK listener.
                // The wrapper is set before loadSucceed and onAdLoaded, so it is ready when the
                // listener runs.
                nativeAdData = new GdtNativeAdData(adData, sceneAdId, getSource().getSourceType(), positionId, adListener);
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                LogUtils.loge(AD_LOG_TAG, "GDTLoader onADError: " + error.getErrorCode() + ", " + error.getErrorMsg());
                loadNext();
                loadFailStat( error.getErrorCode() + "-" + error.getErrorMsg() );
            }
        });
        adManager.loadData(1);
    }

    @Override
    protected void doShow(Activity activity) {
        // Rendering goes through the base class's native interaction path, using the Activity
        // passed at show time.
        renderNativeInteraction(activity);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
