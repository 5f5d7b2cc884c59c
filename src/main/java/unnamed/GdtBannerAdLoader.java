/*
 * Loads and shows a GDT unified banner. loadAfterInit creates the view in the stored Activity and
 * maps its callbacks onto the SDK listener. doShow then attaches the view to the caller's banner
 * container, and once the view is detached from the window the loader is destroyed. Without an
 * Activity the load is skipped as a failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class GdtBannerAdLoader extends GdtActivityAdLoader {
    private UnifiedBannerView bannerView;
    /**
     * Ensures a failed load moves to the next source and is counted only once, even if onNoAD
     * fires more than once.
     */
    private boolean loadFailReported;

    public GdtBannerAdLoader(Context context, AdSource configSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adInteractionListener, AdWorkerParams params, String sourceAdId) {
        super(context, configSource, positionConfigItem, adInteractionListener, params, sourceAdId);
    }

    @Override
    protected void loadAfterInit() {
        //注意：不要轻易改为其它方案！所填写的context必须能找到所在的Activity，否则将造成不展示广告的问题！
        if (activity == null) {
            LogUtils.logi(AD_LOG_TAG, "GDT Banner 不支持使用非Activity类型的context！");
            // Treated as a load failure: the next source is tried and the reason is recorded. When
            // the SDK runs in debug mode, a toast also names the ad position.
            loadNext();
            loadFailStat("GDT Banner 不支持使用非Activity类型的context！");
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, "广告位 " + sceneAdId + " GDT Banner 不支持使用非Activity类型的context！", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        bannerView = new UnifiedBannerView(activity, positionId, new UnifiedBannerADListener() {

            @Override
            public void onADReceive() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpenOverlay() {
            }

            @Override
            public void onADCloseOverlay() {
            }

            @Override
            public void onNoAD(AdError error) {
                // Only the error code is logged here; the message is part of the failure reason
                // recorded below.
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onNoAD: " + error.getErrorCode());
                if (!loadFailReported) {
                    loadNext();
                    loadFailStat(error.getErrorCode() + "-" + error.getErrorMsg());
                    loadFailReported = true;
                }
            }
        });
        // 0：关闭广告自动切换
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows nothing unless loadAfterInit created the banner view and the params provide a
        // container.
        if (bannerView != null && params != null && params.getBannerContainer() != null) {
            // Adding the view only when it has no parent stops repeated doShow calls from adding
            // it twice, which ViewGroup.addView rejects with an exception.
            if (bannerView.getParent() == null) {
                params.getBannerContainer().addView(bannerView);

                bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    // The listener removes itself before calling destroy, so it acts once and the
                    // destroyed view no longer holds it.
                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // 解除监听
                        bannerView.removeOnAttachStateChangeListener(this);
                        // 销毁
                        destroy();
                    }
                });
            }
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the banner view is released if loadAfterInit created one.
        super.destroy();
        LogUtils.logi(null, "GDTLoader10 destroy");
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
