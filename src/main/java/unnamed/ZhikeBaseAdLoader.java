package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直客广告（commonad）loader 的基类：广告计划从 AdPlanManager 的 loader 取，
 * 广告的事件经 rewardListener 交给 AdWorker，同时记下直客自己的展示、点击埋点。
 */
public abstract class ZhikeBaseAdLoader extends AdLoader {

    /** 本次加载到的广告计划 */
    protected AdPlanDto adPlanDto;

    /**
     * 直客广告的事件监听：转给当前的 adListener（缓存的广告会换监听），
     * 展示和点击再按广告计划记一次直客埋点。
     */
    protected IAdListener rewardListener = new IAdListener() {
        @Override
        public void onAdLoaded() {
            // The flag is set before forwarding, so a listener reacting to onAdLoaded already sees
            // loadSucceed true.
            loadSucceed = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // A failure does not clear loadSucceed.
            if (adListener != null) {
                adListener.onAdFailed(msg);
            }
        }

        @Override
        public void onAdClicked() {
            // Tracking comes before forwarding and runs even when there is no listener. It uses
            // whatever plan setAdPlan stored last.
            AdPlanManager.getInstance(context).trackClick(adPlanDto);
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            // Show tracking, like click tracking, runs first and does not depend on the listener.
            AdPlanManager.getInstance(context).trackShow(adPlanDto);
            if (adListener != null) {
                adListener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }

        @Override
        public void onVideoFinish() {
            if (adListener != null) {
                adListener.onVideoFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (adListener != null) {
                adListener.onSkippedVideo();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (adListener != null) {
                adListener.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (adListener != null) {
                adListener.onRewardFinish();
            }
        }
    };

    protected ZhikeBaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, sceneAdId);
    }

    /**
     * Each call goes through AdPlanManager with this loader's context.
     */
    protected AdLoader2 getAdPlanLoader() {
        return AdPlanManager.getInstance(context).createLoader();
    }

    protected void setAdPlan(AdPlanDto adPlanDto) {
        this.adPlanDto = adPlanDto;
    }

    /**
     * 信息流、插屏的广告计划做成原生广告数据，展示时由原生渲染
     */
    protected void handleNativeAdLoaded(AdViewBinder binder, AdPlanDto plan) {
        // The plan is stored first so rewardListener tracks shows and clicks against it.
        setAdPlan(plan);
        // The native data is given rewardListener rather than adListener, so the events it reports
        // pass through the tracking above.
        nativeAdData = new ZhikeNativeAdData(binder, plan, rewardListener);
        // Sets the flag and notifies adListener directly, which matches what
        // rewardListener.onAdLoaded does.
        loadSucceed = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * 直客广告计划的原生数据，文字和图片取自素材，点击和展示交给 AdViewBinder
     */
    private static class ZhikeNativeAdData extends NativeAd<AdViewBinder> {

        private final AdPlanDto plan;
        private final MaterialDto material;

        ZhikeNativeAdData(AdViewBinder binder, AdPlanDto plan, IAdListener adListener) {
            super(binder, adListener);
            this.plan = plan;
            // A null plan leaves material null. Every getter then returns null, false or an empty
            // list.
            this.material = plan != null ? plan.getMaterialDto() : null;
        }

        @Override
        protected void doRegister(ViewGroup viewContainer, View adView) {
            // Each bound view reports its show and click through the binder's callback.
            mNativeAdObj.bindView(adView, new AdViewBinder.AdViewCallback() {
                @Override
                public void onShow() {
                    notifyAdShow();
                }

                @Override
                public void onClick() {
                    notifyAdClick();
                }
            });
        }

        @Override
        protected void doRegister(ViewGroup viewContainer, List<View> clickableViews) {
            // Binds each clickable view in list order. An empty list binds nothing.
            for (View view : clickableViews) {
                doRegister(viewContainer, view);
            }
        }

        @Override
        public String getTitle() {
            return material != null ? material.getLabel() : null;
        }

        @Override
        public String getDescription() {
            return material != null ? material.getDetail() : null;
        }

        @Override
        public String getIconUrl() {
            return material != null ? material.getIcons() : null;
        }

        @Override
        public List<String> getImageUrlList() {
            // Built once and cached. It holds at most one url, the material's image.
            if (mImageUrlList == null) {
                mImageUrlList = new ArrayList<>();
                if (material != null && material.getImage() != null) {
                    mImageUrlList.add(material.getImage());
                }
            }
            return mImageUrlList;
        }

        @Override
        public String getBtnText() {
            return material != null ? material.getButton() : null;
        }

        @Override
        public boolean isIsApp() {
            // Counts as an app ad only when the plan is a download plan.
            return plan != null && plan.isDownload();
        }

        @Override
        public String getSource() {
            // The source reuses the material label, the same text that getTitle returns.
            return material != null ? material.getLabel() : null;
        }

        @Override
        public String getSourceType() {
            // A fixed source type for every ad from this loader.
            return "commonad";
        }
    }
}
