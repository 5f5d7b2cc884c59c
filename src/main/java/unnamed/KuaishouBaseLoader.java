/*
 * Shared parent for the Kuaishou loaders. It adds only a way to build the KsScene request object
 * from the inherited position id.
 */
package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsScene;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 快手基类
 */
public abstract class KuaishouBaseLoader extends AdLoader {
    public KuaishouBaseLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String clientStrategyCode) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, clientStrategyCode);
    }

    KsScene createScene() {
        // positionId must be a decimal long. A non-numeric or null value makes Long.parseLong
        // throw NumberFormatException before any request is made.
        return new KsScene.Builder(Long.parseLong(positionId)).build();
    }

}
