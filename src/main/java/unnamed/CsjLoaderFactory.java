/*
 * Picks a concrete loader for an ad source and position. Only source type "CSJ" is handled, and
 * within it the position's ad type selects the loader class. A null source or position becomes ""
 * or -1, which match no case, so the method returns null. It also returns null for any other
 * source type or unlisted ad type, so callers must handle null.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 穿山甲广告源加载器
 *
 */
public class CsjLoaderFactory {

    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosition, IAdListener adListener, AdWorkerParams params, String portionId) {
        // A null source becomes "" because a switch on a null String throws NullPointerException.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // -1 matches no case below.
        int adType = adPosition != null ? adPosition.getAdType() : -1;
        switch (sourceType) {
            case "CSJ":
                // The ad type codes have gaps. For example, 3, 9, 13, 22 and anything above 23
                // fall to default and give null.
                switch (adType) {

                    case 1:
                        return new CsjFeedAdLoader(context, adSource, adPosition, adListener, params, portionId);
                    case 2:
                        return new CsjRewardVideoLoader(context, adSource, adPosition, adListener, params, portionId);
                    case 4:
                        return new CsjInteractionLoader(context, adSource, adPosition, adListener, params, portionId);

                    case 5://全屏视频
                        return new CsjFullScreenVideoLoader(context, adSource, adPosition, adListener, params, portionId);

                    case 6:// 第三方自渲染广告
                        return new CsjNativeLoader(context, adSource, adPosition, adListener, params, portionId);

                    case 7:
                        return new CsjSplashLoader(context, adSource, adPosition, adListener, params, portionId);

                    case 8: //信息流视频广告
                        return new CsjDrawFeedLoader(context, adSource, adPosition, adListener, params, portionId);

                    case 12:
                        return new CsjNativeAdLoader(context, adSource, adPosition, adListener, params, portionId);
                    case 15:
                        return new CsjExpressDrawLoader(context, adSource, adPosition, adListener, params, portionId);
                    case 16:
                        return new CsjExpressBannerLoader(context, adSource, adPosition, adListener, params, portionId);
                    case 17:
                        return new CsjNativeExpressLoader(context, adSource, adPosition, adListener, params, portionId);
                    case 20:
                        return new CsjBannerExpressLoader(context, adSource, adPosition, adListener, params, portionId);
                    case 21:
                        return new CsjFixedBannerLoader(context, adSource, adPosition, adListener, params, portionId);
                    case 23:
                        return new CsjNativeInteractionLoader(context, adSource, adPosition, adListener, params, portionId);

                    default:
                        break;
                }
                break;
        }
        // Reached for an unmatched source type and for an unmatched ad type alike.
        return null;
    }

}
