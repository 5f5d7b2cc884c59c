/*
 * Chooses a loader for an ad source and position. Only the CSJMediation source type is handled.
 * The position's ad type, from 1 to 7, selects the splash, reward, full-video, interstitial,
 * banner, native banner or native banner video loader. Any other source type or ad type yields
 * null, so callers must handle a missing loader.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class CsjMediationLoaderFactory {

    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams workerParams, String taskId) {
        // A null source or config falls back to an empty source type and ad type -1, and both of
        // these end in the null return.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        switch (sourceType) {
            case "CSJMediation":
                switch (adType) {
                    case 1:
                        return new SplashAdLoader(context, adSource, configItem, adListener, workerParams, taskId);
                    case 2:
                        return new RewardAdLoader(context, adSource, configItem, adListener, workerParams, taskId);
                    case 3:
                        return new FullVideoAdLoader(context, adSource, configItem, adListener, workerParams, taskId);
                    case 4:
                        return new InterstitialAdLoader(context, adSource, configItem, adListener, workerParams, taskId);
                    case 5:
                        return new BannerAdLoader(context, adSource, configItem, adListener, workerParams, taskId);
                    case 6:
                        return new NativeBannerLoader(context, adSource, configItem, adListener, workerParams, taskId);
                    case 7:
                        return new NativeBannerVideoLoader(context, adSource,
                                configItem, adListener, workerParams, taskId);
                }
                // An ad type outside 1 to 7, for example 8, leaves the inner switch here and the
                // method returns null.
                break;
            default:
                break;
        }
        return null;
    }

}
