/*
 * Loads one template feed ad through the SDK's native express request, renders it, and on show
 * wires a dislike callback and attaches the ad view to the banner container. The slot width comes
 * from the container's content width with a 320 dp fallback, and the height is 0. Load errors,
 * empty results and render failures all call loadNext, with a fail stat recorded for errors and
 * render failures. onAdLoaded fires only from onRenderSuccess, and doShow relies on expressAd
 * having been stored by onNativeExpressAdLoad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.CsjDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

public class CsjExpressBannerLoader extends CsjLoaderBase {

	/** 广告数据 **/
	private TTNativeExpressAd expressAd;

	public CsjExpressBannerLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneTag) {
		super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneTag);
	}

	@Override
	protected void loadAfterInit() {
		int width = 320;
		if (params != null && params.getBannerContainer() != null) {
			ViewGroup container = params.getBannerContainer();
			// Despite its name, paddingLeft holds the content width in pixels (width minus both
			// paddings); only a positive value replaces the 320 dp default.
			int paddingLeft = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
			if (paddingLeft > 0) {
				//如果有传参数进来则需要，设置宽度
				width = PxUtils.px2dip(paddingLeft);
			}
		}

		AdSlot.Builder builder = new AdSlot.Builder()
				.setCodeId(positionId)
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(width, 0)
				.setImageAcceptedSize(640, 320);
		AdSlot adSlot = builder.build();

		createAdNative2().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int i, String s) {

				loadFailStat(i + "-" + s);
				LogUtils.loge(AD_LOG_TAG , "CSJLoader 模板渲染信息流 onError : code : "+ i +"; msg:" + s);
				loadNext();
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
				// A null or empty list counts as no fill: moves on without recording a fail stat.
				if (list == null || list.isEmpty()) {
					loadNext();
					return;
				}

				LogUtils.logi(AD_LOG_TAG , "CSJLoader 模板渲染信息流 加载成功");
				expressAd = list.get(0);
				//下载监听
				expressAd.setDownloadListener(new CsjDownloadListener(CsjExpressBannerLoader.this));
				expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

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
						// Render failures are recorded like load errors, as "code-message", before
						// falling through to loadNext.
						loadFailStat(i + "-" + s);
						LogUtils.loge(AD_LOG_TAG, "CSJLoader 模板渲染信息流 渲染出错 :" + s );
						loadNext();
					}

					@Override
					public void onRenderSuccess(View view, float width, float height) {
						LogUtils.logi( AD_LOG_TAG, "CSJLoader 模板渲染信息流 渲染成功");
						if (adListener != null) {
							adListener.onAdLoaded();
						}
					}
				});
				expressAd.render();
			}
		});
	}

	@Override
	protected void doShow(Activity activity) {
		// The dislike callback needs an Activity, so a null activity stops the show entirely,
		// including adding the view.
		if (activity == null) {
			LogUtils.loge(AD_LOG_TAG, "CsjLoader16 广告展示必需传入一个有效的Activity 参数");
			return;
		}
		if (expressAd != null) {
			expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
				@Override
				public void onShow() {

				}

				@Override
				public void onSelected(int i, String s, boolean b) {
					if (expressAd != null) {
						ViewUtils.removeParent(expressAd.getExpressAdView());
					}
					if (adListener != null) {
						adListener.onAdClosed();
					}
				}

				@Override
				public void onCancel() {

				}
			});
		}

		// Same attach rule as the banner loader: only a detached view is added, avoiding the
		// exception addView throws for a view that already has a parent.
		if (expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
			params.getBannerContainer().addView(expressAd.getExpressAdView());
		}
	}
}
