/*
 * Loads a self-rendered feed ad with the base class's default slot, wraps the first result in
 * CsjNativeAdData, and reports loaded immediately, since there is no SDK render step. Showing
 * delegates to renderNativeView, which works from the nativeAdData set here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.CsjNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

public class CsjFeedAdLoader extends CsjLoaderBase {

	public CsjFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneTag) {
		super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneTag);
	}

	@Override
	protected void loadAfterInit() {
		createAdNative2().loadFeedAd(createDefaultAdSlot(), new TTAdNative.FeedAdListener() {
			@Override
			public void onError(int code, String message) {
				LogUtils.logi(AD_LOG_TAG, "CSJLoader onError sceneAdId:" + sceneAdId + ",position:" + positionId + ",code: " + code + ", message: " + message);
				// Moves on to the next source before recording the failure; both happen on every
				// error.
				loadNext();
				loadFailStat(code + "-" + message);
			}

			@Override
			public void onFeedAdLoad(List<TTFeedAd> ads) {
				LogUtils.logi(AD_LOG_TAG, "CSJLoader onFeedAdLoad sceneAdId:" + sceneAdId + ",position:" + positionId);
				if (ads == null || ads.isEmpty()) {
					loadNext();
					return;
				}

				// Wraps only the first ad; the wrapper receives the listener and this loader so it
				// can report back through them.
				nativeAdData = new CsjNativeAdData(ads.get(0), adListener, CsjFeedAdLoader.this);
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	@Override
	protected void doShow(Activity activity) {
		// Has nothing to show unless a load has filled nativeAdData.
		renderNativeView();
	}
}
