/*
 * Picks an AdLoader implementation from two keys: the ad source's type string and the position
 * config's integer ad type. Null inputs fall back to an empty type and -1, which match no case, so
 * the method returns null. Callers must handle a null loader for any unsupported combination.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class AdLoaderFactory {

    public static AdLoader createLoader(Context context,
                                        AdSource adSource,
                                        PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener listener,
                                        AdWorkerParams adWorkerParams,
                                        String positionId){

        // Defaulting to an empty string rather than null keeps the string switch below from
        // throwing when adSource is null.
        String adSourceType = "";
        int adType = -1;
        if (adSource != null) {
            adSourceType = adSource.getSourceType();
        }

        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }

        AdLoader adLoader = null;
        switch (adSourceType) {
            case "commonad":

                // For the "commonad" source, ad types 1 to 6 each map to one loader class; for
                // example, adType 3 builds a ZhikeRewardVideoAd. Any other value leaves the loader
                // null.
                switch (adType) {
                    case 1:
                        adLoader = new ZhikeNativeAd(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
                        break;
                    case 2:
                        adLoader = new ZhikeSplashAd(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
                        break;
                    case 3:
                        adLoader = new ZhikeRewardVideoAd(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
                        break;
                    case 4:
                        adLoader = new ZhikeRewardInfoAd(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
                        break;
                    case 5:
                        adLoader = new ZhikeFullScreenVideoAd(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
                        break;
                    case 6:
                        adLoader = new CommonAdLoader1(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
                        break;
                    default:
                        break;
                }
                break;

            case "HuDong":
                // The "HuDong" source supports only adType 1; every other type yields null.
                if (adType == 1) {
                    adLoader = new HuDongAdLoader(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
                }
                break;

            default:
                break;
        }

        // May be null; no exception signals an unsupported pairing.
        return adLoader;
    }
}
