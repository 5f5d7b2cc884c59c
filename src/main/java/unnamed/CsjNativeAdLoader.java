/*
 * Loads one native ad with an explicit slot, wraps the first result in CsjNativeAdData and reports
 * loaded at once. Showing goes through the base class renderNativeView using that wrapped data.
 * Errors and empty results both call loadNext and record a fail stat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.CsjNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

public class CsjNativeAdLoader extends CsjLoaderBase {

	public CsjNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneTag) {
		super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneTag);
	}

	@Override
	protected void loadAfterInit() {
		// Requests one ad of native type 1 with a 600 by 257 accepted image size; no template size
		// is set because the view is rendered from the ad data.
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(positionId)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(600, 257)
				.setNativeAdType(1)
				.setAdCount(1)
				.build();

		createAdNative2().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
			@Override
			public void onError(int i, String s) {
				loadNext();
				loadFailStat(i + "-" + s);
			}

			@Override
			public void onNativeAdLoad(List<TTNativeAd> list) {
				// An empty result is also recorded as a failure, with a fixed message since the
				// SDK supplies no code here.
				if (list == null || list.isEmpty()) {
					loadNext();
					loadFailStat("加载广告数据为null");
					return;
				}
				TTNativeAd ad = list.get(0);
				// Stored in the base-class nativeAdData field that renderNativeView uses at show
				// time.
				nativeAdData = new CsjNativeAdData(ad, adListener, CsjNativeAdLoader.this);
				LogUtils.logi(AD_LOG_TAG, "CSJLoader onNativeAdLoad");
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	@Override
	protected void doShow(Activity activity) {
		renderNativeView();
	}
}
