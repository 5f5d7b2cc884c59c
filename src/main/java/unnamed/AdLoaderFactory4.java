/*
 * Picks a loader for one ad source and ad type. It reads the source type from the AdSource and the
 * ad type from the position config item. Only the "Klein" source with ad type 1, 2 or 4 gets a
 * loader (splash, reward video or interstitial). Every other pairing returns null, so callers must
 * check the result.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class AdLoaderFactory4 {

    public static AdLoader createLoader(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener,
            AdWorkerParams adWorkerParams,
            String strategyId
    ) {
        // Defaults to an empty string so a null adSource falls to the default branch; a switch on
        // a null String would throw NullPointerException.
        String sourceType = "";
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }
        // -1 matches none of the Klein branches, so a null config item also ends in null.
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        switch (sourceType) {
            case "Klein":
                // 1 开屏，2 激励视频，4 插屏
                if (adType == 1) {
                    return new KleinSplashLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, strategyId);
                } else if (adType == 2) {
                    return new KleinRewardVideoLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, strategyId);
                } else if (adType == 4) {
                    return new KleinInterstitialLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, strategyId);
                }
                break;
            default:
                break;
        }
        return null;
    }
}
