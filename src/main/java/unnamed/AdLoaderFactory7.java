package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * Maps a source type and an ad type to a Kuaishou loader. A new loader is built on every call.
 */
public class AdLoaderFactory7 {

    /**
     * 构建一个新的广告Loader对象
     *
     * @param context        上下文信息
     * @param adSource       广告数据源
     * @param positionConfig 广告位置配置
     * @param adListener     广告监听
     * @param params         广告参数
     * @param positionName   广告位置名称
     * @return AdLoader，不支持时返回null
     */
    public static AdLoader createLoader(Context context, AdSource adSource,
                                        PositionConfigBean.PositionConfigItem positionConfig,
                                        IAdListener adListener,
                                        AdWorkerParams params, String positionName) {
        // A null adSource or positionConfig falls back to values that match no case, so the method
        // returns null instead of throwing. getSourceType() itself must not return null, since a
        // switch on a null String throws NullPointerException.
        String adSourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;

        // Matching is exact and case-sensitive. Any source other than "KuaiShou", or an ad type
        // outside 1 to 7, returns null.
        switch (adSourceType) {
            case "KuaiShou":
                switch (adType) {
                    case 1:
                        return new KuaishouRewardVideoLoader(context, adSource, positionConfig, adListener, params, positionName);
                    case 2:
                        return new KuaishouFullScreenVideoLoader(context, adSource, positionConfig, adListener, params, positionName);
                    case 3:
                        return new KuaishouNativeAdLoader(context, adSource, positionConfig, adListener, params, positionName);
                    case 4:
                        return new KuaiShouFeedLoader(context, adSource, positionConfig, adListener, params, positionName);
                    case 5:
                        return new KuaiShouDrawLoader(context, adSource, positionConfig, adListener, params, positionName);
                    case 6:
                        return new KuaiShouContentLoader(context, adSource, positionConfig, adListener, params, positionName);
                    case 7:
                        return new KuaiShouSplashLoader(context, adSource, positionConfig, adListener, params, positionName);
                    default:
                        break;
                }
                break;
        }

        return null;
    }
}
