/*
 * Picks the loader class for one ad slot from the ad source's type and the slot's ad type, and
 * passes all six arguments unchanged to the chosen constructor. Only the "GDT" source type is
 * handled. For it, ad types 3 and 6 through 13 each map to one loader. Every other combination
 * yields null, including a null source or config, so callers must check the result before loading.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class AdLoaderFactory3 {

    public static AdLoader createLoader(Context context,
                                        AdSource adSource,
                                        PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener,
                                        AdWorkerParams params,
                                        String dspRit) {

        // A null source becomes the empty string, which reaches the default branch and ends in
        // null.
        String sourceType = adSource != null ?
                adSource.getSourceType() : "";
        // A null config becomes -1, which matches no branch below, so a GDT source without config
        // also returns null.
        int adType = positionConfigItem != null ?
                positionConfigItem.getAdType() : -1;

        switch (sourceType) {
            case "GDT":
                // Example: source "GDT" with ad type 8 returns a GdtSplashAdLoader, while ad type
                // 4 or 5 matches no branch, breaks out of the switch and returns null.
                if (adType == 3) {
                    return new GdtRewardVideoLoader(context, adSource, positionConfigItem, adListener, params, dspRit);
                } else if (adType == 6) {
                    return new GdtNativeAdLoader(context, adSource, positionConfigItem, adListener, params, dspRit);
                } else if (adType == 7) {
                    return new GdtExpressNativeLoader(context, adSource, positionConfigItem, adListener, params, dspRit);
                } else if (adType == 8) {
                    return new GdtSplashAdLoader(context, adSource, positionConfigItem, adListener, params, dspRit);
                } else if (adType == 9) {
                    return new GdtUnifiedInterstitialAdLoader(context, adSource, positionConfigItem, adListener, params, dspRit);
                } else if (adType == 10) {
                    return new GdtBannerAdLoader(context, adSource, positionConfigItem, adListener, params, dspRit);
                } else if (adType == 11) {
                    return new GdtNativeUnifiedLoader(context, adSource, positionConfigItem, adListener, params, dspRit);
                } else if (adType == 12) {
                    return new GdtInterstitialAdLoader(context, adSource, positionConfigItem, adListener, params, dspRit);
                } else if (adType == 13) {
                    return new GdtExpressRewardVideoLoader(context, adSource, positionConfigItem, adListener, params, dspRit);
                }
                break;

            default:
                break;
        }

        return null;
    }

}
