/*
 * Interstitial loader that takes all of its loading from CsjFeedAdLoader and overrides only
 * showing: doShow passes the activity to the inherited renderNativeInteraction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class CsjNativeInteractionLoader extends CsjFeedAdLoader {
    public CsjNativeInteractionLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String adRequestId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, adRequestId);
    }


    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }


}
