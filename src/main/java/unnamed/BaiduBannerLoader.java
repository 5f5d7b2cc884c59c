/*
 * Loads a Baidu banner into the caller-supplied banner container and forwards Baidu's view
 * callbacks to the shared ad listener. loadAfterInit builds the AdView and attaches it while the
 * container is hidden. doShow only makes the container visible, so showing depends on a prior load
 * having added the view. On failure the view is removed, the failure is recorded and loadNext is
 * called. The loader reports that its result is not cacheable.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

@Deprecated
public class BaiduBannerLoader extends AdLoader {

    private AdView adView;

    /**
     * Guards the failure path so that repeated onAdFailed callbacks remove the view and call
     * loadNext only once per loader.
     */
    private final AtomicBoolean failed = new AtomicBoolean(false);

    public BaiduBannerLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adUnitId) {
        super(context, source, positionConfigItem, adListener, params, adUnitId);
    }

    @Override
    protected void loadAfterInit() {
        // Without a container there is nowhere to attach the AdView, so loading stops here after a
        // log and a debug toast.
        if (params.getBannerContainer() == null) {
            LogUtils.loge(AD_LOG_TAG, "baidu banner ad container can not be null");
            debugToast("baidu banner ad container can not be null");
            return;
        }

        // positionId is inherited from AdLoader and identifies the Baidu ad slot requested.
        adView = new AdView(context, positionId);
        // 设置监听器
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdReady(AdView adView) {
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader7 onAdLoaded");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdShow(JSONObject info) {
                //展示广告
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader7 onAdShowed");

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClick(JSONObject info) {
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader7 onAdClicked");

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdFailed(String s) {
                LogUtils.loge(AD_LOG_TAG, "BaiduLoader7 onAdFailed " + s);

                // getAndSet returns the previous value: the first failure sees false and proceeds,
                // while any later failure sees true and returns.
                if (failed.getAndSet(true)) {
                    return;
                }

                // Detaches the failed view from the container before recording the failure and
                // moving on.
                params.getBannerContainer().removeView(adView);
                loadFailStat(s);
                loadNext();
            }

            @Override
            public void onAdSwitch() {
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader7 onAdSwitch");
            }

            @Override
            public void onAdClose(JSONObject info) {
                LogUtils.logi(AD_LOG_TAG, "BaiduLoader7 onAdClosed");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });

        // Attachment happens during loading, while the container stays hidden; doShow only flips
        // visibility.
        addBannerView();
    }

    private void addBannerView() {
        // Hidden first, so the banner sits in the container but is not visible until doShow.
        params.getBannerContainer().setVisibility(View.GONE);
        params.getBannerContainer().addView(adView);
    }

    @Override
    protected void doShow(Activity activity) {
        params.getBannerContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        super.destroy();
        // adView stays null when loading returned early for a missing container, hence the check.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public boolean isSupportCache() {
        return false;
    }
}
