/*
 * Loads one full-screen vertical template draw ad, renders it, and adds its view to the banner
 * container from the worker params on show. The slot asks for the screen size converted to dp and
 * a 1080 by 1920 image. The first ad is kept in drawExpressAd, which doShow reads. onAdLoaded is
 * reported only after render success, while errors, empty results and render failures go to
 * loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.CsjDownloadListener;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

public class CsjExpressDrawLoader extends CsjLoaderBase {

	/**
	 * Package-private and null until a load delivers an ad; doShow does nothing while it is null.
	 */
	TTNativeExpressAd drawExpressAd;

	public CsjExpressDrawLoader(Context context, com.obraren.sceneadsdk.adcore.ad.source.AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, com.obraren.sceneadsdk.adcore.core.IAdListener adListener, com.obraren.sceneadsdk.adcore.core.AdWorkerParams adWorkerParams, String sceneTag) {
		super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneTag);
	}

	@Override
	protected void loadAfterInit() {
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(positionId)    //广告位id
				.setSupportDeepLink(true)
				.setAdCount(1)            //请求广告数量
				.setExpressViewAcceptedSize(PxUtils.px2dip(ScreenUtils.getScreenWidth()), PxUtils.px2dip(ScreenUtils.getScreenHeight()))  //期望模板广告view的size,单位dp
				.setImageAcceptedSize(1080, 1920)
				.setOrientation(1)     //期望模板广告的方向
				.build();

		createAdNative2().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int i, final String s) {
				LogUtils.loge(AD_LOG_TAG, "CSJLoader onError i 模板draw: " + i +", s: " + s);
				loadFailStat(i + "-" + s);
				loadNext();
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
				if (list == null || list.size() == 0) {
					loadNext();
					return;
				}
				drawExpressAd = list.get(0);

				// Allows the ad's video playback to be interrupted; set before the listeners are
				// attached and render is called.
				drawExpressAd.setCanInterruptVideoPlay(true);

				//下载监听
				drawExpressAd.setDownloadListener(new CsjDownloadListener(CsjExpressDrawLoader.this));
				drawExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
					@Override
					public void onAdClicked(View view, int i) {
						if (adListener != null) {
							adListener.onAdClicked();
						}
					}

					@Override
					public void onAdShow(View view, int i) {
						if (adListener != null) {
							adListener.onAdShowed();
						}
					}

					@Override
					public void onRenderFail(View view, String s, int i) {
						// Unlike onError, a render failure only logs and moves on, recording no
						// fail stat.
						LogUtils.loge(AD_LOG_TAG, "CSJLoader onError 模板draw 渲染出错 ： " + s);
						loadNext();
					}

					@Override
					public void onRenderSuccess(View view, float v, float v1) {
						if (adListener != null) {
							adListener.onAdLoaded();
						}
					}
				});
				drawExpressAd.render();
			}
		});
	}

	@Override
	protected void doShow(Activity activity) {
		// Adds the view only when it has no parent, so a second doShow while the view is still
		// attached does nothing.
		if (drawExpressAd != null && drawExpressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
			params.getBannerContainer().addView(drawExpressAd.getExpressAdView());
		}
	}

}
