/*
 * Chooses the concrete AdLoader for an ad request from two keys: the source type string and the
 * position config's ad type number. Only the "baidu" source type is handled. Within it, ad types 2
 * to 9 each map to one loader, with 6 going to a template loader. Every other combination yields
 * null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class AdLoaderFactory6 {

    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener, AdWorkerParams params, String adUnitId) {
        // A null source falls back to an empty type string, which matches no case, so the method
        // returns null instead of switching on null.
        String sourceType = "";
        if (source != null) {
            sourceType = source.getSourceType();
        }

        // -1 stands for a missing config item; it matches no inner case, so the "baidu" branch
        // breaks out to the null return.
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }

        switch (sourceType) {
            case "baidu":
                switch (adType) {
                    case 2:
                        return new BaiduNativeLoader(context, source, positionConfigItem, adListener, params, adUnitId);
                    case 3:
                        return new BaiduSplashLoader(context, source, positionConfigItem, adListener, params, adUnitId);
                    case 4:
                        return new BaiduFeedLoader(context, source, positionConfigItem, adListener, params, adUnitId);
                    case 5:
                        return new BaiduNativeViewLoader(context, source, positionConfigItem, adListener, params, adUnitId);
                    case 6:
                        return new UnsupportedTemplateLoader(context, source, positionConfigItem, adListener, params, adUnitId);
                    // Example: source type "baidu" with ad type 7 returns a BaiduBannerLoader.
                    case 7:
                        return new BaiduBannerLoader(context, source, positionConfigItem, adListener, params, adUnitId);
                    case 8:
                        return new BaiduRewardVideoLoader(context, source, positionConfigItem, adListener, params, adUnitId);
                    case 9:
                        return new BaiduNativeInteractionLoader(context, source, positionConfigItem, adListener, params, adUnitId);
                }
                break;
        }

        return null;
    }

}
