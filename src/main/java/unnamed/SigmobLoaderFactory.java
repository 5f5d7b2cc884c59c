package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * Sigmob 广告源的 loader 工厂：1 开屏（SigmobSplashLoader），其他广告类型返回 null。
 */
public class SigmobLoaderFactory {

    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        // Only this source type with ad type 1 (splash) gets a loader. A null source, a null
        // config item or any other type yields null, which callers must handle.
        if (adSource != null && "Sigmob".equals(adSource.getSourceType())
                && positionConfigItem != null && positionConfigItem.getAdType() == 1) {
            return new SigmobSplashLoader(context, adSource, positionConfigItem, adListener, params, sceneAdId);
        }
        return null;
    }
}
