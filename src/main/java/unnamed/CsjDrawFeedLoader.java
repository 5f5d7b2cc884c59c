/*
 * Loads a draw-feed video ad, keeps the first ad returned, wraps it in CsjNativeAdData and reports
 * onAdLoaded. doShow later renders it into the banner container with a VideoDrawAdView. A load
 * error or an empty list moves on to the next source through loadNext and records why it failed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.CsjNativeAdData;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

public class CsjDrawFeedLoader extends CsjLoaderBase {

    /**
     * Set on load. doShow uses it to attach the activity for app downloads.
     */
    private TTDrawFeedAd drawFeedAd;

    public CsjDrawFeedLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosition, IAdListener adListener, AdWorkerParams params, String portionId) {
        super(context, adSource, adPosition, adListener, params, portionId);
    }

    @Override
    protected void loadAfterInit() {
        createAdNative2().loadDrawFeedAd(createDefaultAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int i, String s) {
                // The failure reason is "<code>-<message>", so code 3 with message "x" records
                // "3-x".
                loadNext();
                loadFailStat(String.valueOf(i) + "-" + s);
                LogUtils.logi(AD_LOG_TAG,"CSJLoader onError");

            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat("加载广告数据为null");
                    return;
                }

                // Only the first ad is used, and any others in the list are ignored.
                drawFeedAd = list.get(0);
                drawFeedAd.setCanInterruptVideoPlay(true);
                nativeAdData = new CsjNativeAdData(drawFeedAd, adListener, CsjDrawFeedLoader.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Without loaded data, a banner container or an activity, the show is skipped and nothing
        // is reported.
        if (nativeAdData == null || params == null || params.getBannerContainer() == null || activity == null) {
            return;
        }
        drawFeedAd.setActivityForDownloadApp(activity);

        ViewGroup adContainer = params.getBannerContainer();
        VideoDrawAdView videoDrawAdView = new VideoDrawAdView(application, adContainer);
        // The button gradient and text color replace the defaults only when set. A text color of 0
        // counts as not set.
        if (params.getDrawVideoBtnColors() != null) {
            videoDrawAdView.setGradientColors(params.getDrawVideoBtnColors());
        }
        if (params.getDrawVideoBtnTextColor() != 0) {
            videoDrawAdView.setTextColor(params.getDrawVideoBtnTextColor());
        }
        // Data is bound before the view is added to the container.
        videoDrawAdView.bindNativeAdData(nativeAdData);
        adContainer.addView(videoDrawAdView.getContainerView());
    }

}
