/*
 * Base class for ad loaders that builds a JSON request body naming the configured position with
 * one ad requested, and marks its results as cacheable.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public abstract class BaseAdWorker extends AdLoader {
    public BaseAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                        IAdListener adListener, AdWorkerParams params, String moduleTag) {
        super(context, adSource, item, adListener, params, moduleTag);
    }

    /**
     * positionId is inserted as-is without quotes, so an id of 123 gives placements with pos_id
     * 123 and ad_count 1 as a JSON number.
     */
    protected String buildRequestBody() {
        return String.format("{\"placements\":[{\"pos_id\":%s,\"ad_count\":1}]}", positionId);
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }
}
