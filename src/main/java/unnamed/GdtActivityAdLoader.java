/*
 * Base for GDT loaders that need an Activity. The constructor looks one up once and stores it, and
 * subclasses check it before loading. The view wrapping, source-type and app-ID helpers are shared
 * by its subclasses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.InteractionAdViewWrapper;
import com.obraren.sceneadsdk.adcore.ad.data.result.TemplateAdViewWrapper;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.AdSourceTypeHelper;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.gdtcore.GDTSource;

public abstract class GdtActivityAdLoader extends AdLoader {

    /**
     * May stay null when neither the context nor the top of the Activity stack yields an Activity.
     */
    protected Activity activity;

    public GdtActivityAdLoader(Context context, AdSource configSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adInteractionListener, AdWorkerParams params, String sourceAdId) {
        super(context, configSource, positionConfigItem, adInteractionListener, params, sourceAdId);
        // 优先取context所在的Activity，取不到时用栈顶Activity
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    public boolean isSupportCache() {
        // Caching is offered only when an Activity was found at construction.
        return activity != null;
    }

    /**
     * 获取GDT的AppId
     */
    public String getAppId2() {
        // Casts the configured source, so the source must be a GDTSource or a ClassCastException
        // is thrown.
        return ((GDTSource) getSource()).getAppId();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeHelper.fromLoader(this);
    }

    @Override
    protected InteractionAdView wrapperRender(InteractionAdView interactionAdView) {
        // Each rendered view is returned inside the matching wrapper type rather than as is.
        return new InteractionAdViewWrapper(interactionAdView);
    }

    @Override
    protected TemplateAdView wrapperRender(TemplateAdView templateAdView) {
        return new TemplateAdViewWrapper(templateAdView);
    }
}
