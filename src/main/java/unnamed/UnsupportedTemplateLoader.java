/*
 * A loader that never requests an ad: each load fails at once with a fixed message that asks for a
 * different template type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 不支持的信息流模板类型
 *
 */
public class UnsupportedTemplateLoader extends AdLoader {

    public UnsupportedTemplateLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener iAdListener, AdWorkerParams adWorkerParams, String platform) {
        super(context, adSource, positionConfig, iAdListener, adWorkerParams, platform);
    }

    @Override
    protected void loadAfterInit() {
        // Each load calls loadFailStat with the fixed text and then loadNext, so no ad data is
        // ever set.
        loadFailStat("不支持信息流选取模板 类型，请换成智能优选 类型");
        loadNext();
    }

    @Override
    protected void doShow(Activity activity) {
        // Reached only if the caller shows anyway; renderNativeView then runs with no ad loaded by
        // this class.
        renderNativeView();
    }
}
