/*
 * Base for ad loaders whose ad SDK needs an Activity. The constructor resolves one from the given
 * context, falling back to the current top activity, and subclasses check the protected field
 * before loading. Cache support depends on whether that lookup succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public abstract class ActivityAdLoader extends AdLoader {

    /**
     * 加载广告所用的界面
     */
    protected Activity activity;

    public ActivityAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigBean, adListener, params, sceneAdId);
        // The top-activity fallback runs only when the context itself yields no Activity, and the
        // field can still be null afterwards.
        Activity activity = ActivityUtils.getActivityByContext(context);
        this.activity = activity;
        if (this.activity == null) {
            this.activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    public boolean isSupportCache() {
        return activity != null;
    }
}
