/*
 * Banner loader that reuses the parent's whole load and show flow but asks for a fixed template
 * height.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class CsjFixedBannerLoader extends CsjBannerExpressLoader {

	public CsjFixedBannerLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneTag) {
		super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneTag);

		// Set after super returns, so a later loadAfterInit builds the slot with the
		// container-derived width and a height of 45 dp instead of 0.
		this.expressHeight = 45;
	}

}
