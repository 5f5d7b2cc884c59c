/*
 * Base for mediation loaders. It finds an Activity when it is built and tags statistics with the
 * mediation name and portion id. It waits for the mediation SDK config before loading, and it
 * builds the shared AdSlot and video option. It renders native ads either inline in the banner
 * container or in a dialog. Subclasses call initPlatformAndRit once the serving network is known,
 * so that later show and click statistics carry the real source type and rit id. destroy
 * unregisters a config callback that loadWhenConfigReady left pending.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdListenerAdapter;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.FullRewardView;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.NativeInteractionDialog;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.R;
import com.obraren.sceneadsdk.csjmediationcore.views.NativeCSJMInteractionView;

import java.util.Map;

/**
 * 聚合广告loader
 */
public abstract class BaseAdLoader extends AdLoader {

    /**
     * Set only when loadWhenConfigReady has to wait for config. It is kept so that destroy can
     * unregister the same instance.
     */
    private TTSettingConfigCallback configCallback;
    /**
     * Found from the constructor context, or else the top activity. It can still be null, and then
     * isSupportCache returns false.
     */
    protected Activity activity;
    protected String sourceType; //渠道来源
    /**
     * Stays null until initPlatformAndRit runs. It is passed with the real source type to the show
     * and click statistics.
     */
    private String ritId; //渠道广告位id

    protected BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosition,
                           IAdListener adListener, AdWorkerParams params, String portionId) {
        super(context, adSource, adPosition, adListener, params, portionId);
        // getActivityByContext gives an Activity only when the context is or wraps one. An
        // application context falls through to the top activity.
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        // 设置默认值
        StatisticsReporter statsBean = getStatisticsAdBean();
        // These defaults are written before the real network is known. initPlatformAndRit later
        // sets the source id and placement id on the same bean.
        if (null != statsBean) {
            statsBean.setMediation("CSJMediation");
            statsBean.setMediationId(portionId);
        }
    }

    /**
     * 如果config配置不存在，请求config配置
     */
    protected void loadWhenConfigReady(Runnable runnable) {
        // When config is already loaded, the runnable runs at once on the caller's thread.
        // Otherwise it runs later from the SDK's config callback.
        if (TTAdsSdk.configLoadSuccess()) {
            Log.e(AD_LOG_TAG, "load ad 当前config配置存在，直接加载广告");
            //配置存在，加载广告
            runnable.run();
        } else {
            Log.e(AD_LOG_TAG, "load ad 当前config配置不存在，正在请求config配置....");
            //config配置不存在，正在请求config配置，请求完成后会回调TTSettingConfigCallback接口
            configCallback = runnable::run;
            TTAdsSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Shared slot for mediation requests, with deep links allowed. The user id is
     * "<prdid>:<android id>", so prdid 123 and android id abc give "123:abc".
     */
    protected AdSlot buildSlot(TTVideoOption videoOption) {
        return new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setSupportDeepLink(true)
                .setUserID(String.format("%s:%s", SceneAdSdk.getPrdid(), Machine.getAndroidId(application)))  //用户id
                .setOrientation(1)
                .build();
    }

    protected TTVideoOption createVideoOption() {
        return VideoOptionFactory.buildVideoOption();
    }

    /**
     * 初始化平台跟渠道广告ID
     *
     * @param sourceId 渠道ID
     * @param ritId    渠道广告位id
     */
    protected void initPlatformAndRit(final int sourceId, String ritId) {
        LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader getAdNetworkPlatformId " + sourceId + ", getAdNetworkRitId " +
                ritId);
        // The lookup may give an empty or null name for an unknown id. The check below then puts
        // the mediation name in its place.
        sourceType = AdPlatformNames.getPlatformName(sourceId);
        this.ritId = ritId;

        if (TextUtils.isEmpty(sourceType)) {
            sourceType = "CSJMediation";
        }
        StatisticsReporter statsBean = getStatisticsAdBean();
        if (null != statsBean) {
            statsBean.setSourceId(sourceType);
            statsBean.setPlacementId(this.ritId);
        }

        LogUtils.logi(null, "BaseCsjMediationLoader real source type : " + sourceType);
        // 保存source真实的类型
        if (!TextUtils.isEmpty(sourceType)) {
            // Saves the resolved name on the source, so the show and click statistics report the
            // serving network and not the mediation.
            super.getSource().setRealSourceType(sourceType);
        }
    }

    @Override
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest) {
        // Uses the rit id and real source type stored by initPlatformAndRit. Before that call,
        // ritId is null.
        super.doAdShowStatistics(sceneAdRequest, this.ritId, getSource().getRealSourceType());
    }

    @Override
    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest) {
        super.doAdClickStatistics(sceneAdRequest, this.ritId, getSource().getRealSourceType());
    }

    /**
     * 附加统计信息
     */
    @Override
    protected Map<String, Object> getExtraStatistics() {
        // Adds the mediation name and portion id to the extras the base class returns. The base
        // map must be non-null and mutable for put to work.
        Map<String, Object> map = super.getExtraStatistics();

        map.put("adPlatform","CSJMediation"); // 广告平台
        map.put("adPlatformId", portionId); // 广告平台ID

        return map;
    }


    @Override
    public void destroy() {
        super.destroy();

        // Non-null only when loading had to wait for config. If config was ready at load time,
        // nothing is unregistered.
        if (configCallback != null) {
            TTAdsSdk.unregisterConfigCallback(configCallback);
        }
    }

    @Override
    public boolean isSupportCache() {
        // Caching is reported as supported only when the constructor found an Activity.
        return activity != null;
    }

    /**
     * 信息流广告、自渲染广告
     */
    protected void renderNativeInteraction(final boolean enableVideo) {
        // With no params or no banner container it returns quietly, and no failure reaches the
        // listener.
        if (params == null) {
            return;
        }
        ViewGroup adContainer = params.getBannerContainer();
        if (adContainer == null) {
            return;
        }
        InteractionAdView renderView = null;
        // A custom render factory is tried first. If it returns null, the default AdRenderFactory
        // is used.
        if(params.getCusStyleRenderFactory() != null) {
            //自定义插屏广告的样式
            renderView = params.getCusStyleRenderFactory()
                    .createView(adStyle, application, adContainer, nativeAdData);
        }

        if(renderView == null) {
            renderView = AdRenderFactory.createRender(adStyle, application, adContainer, nativeAdData);
        }

        // The close button follows the download-guide switch, the top bar follows the wrap-height
        // setting, and the logo follows the marquee flag.
        renderView.setCloseButtonVisible(enableNativeDownloadGuide());
        renderView.setTopBarVisible(isWrapHeight());
        renderView.setLogoVisible(params.isDisPlayMarquee());

        // For video, a TTMediaView is put into the render's ad container before wrapping, so the
        // media view is inside the tree handed to the SDK.
        if (enableVideo) {
            addMediaView(renderView.getAdContainer());
        }
        // The layout is wrapped in a TTNativeAdView and attached first. Ad data is bound only
        // after the view is in the container.
        View finalView = wrapInNativeAdView(renderView.getContainerView());
        adContainer.addView(finalView);

        renderView.bindNativeAdData(nativeAdData);
    }

    /**
     * If the ad container is a ViewGroup, the media view is added to it at full width. Otherwise
     * the media view is added beside it in its parent and, after layout, sized and moved to cover
     * it. A plain view with no parent gets no media view.
     */
    private void addMediaView(View adContainer) {
        if (adContainer == null) {
            return;
        }
        if (adContainer instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) adContainer;
            TTMediaView mediaView = new TTMediaView(parent.getContext());
            mediaView.setId(R.id.csj_mediation_video_view);
            parent.addView(mediaView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        } else {
            ViewGroup.LayoutParams lp = adContainer.getLayoutParams();
            ViewGroup.LayoutParams copyLp = new ViewGroup.LayoutParams(lp);

            TTMediaView mediaView = new TTMediaView(adContainer.getContext());
            mediaView.setId(R.id.csj_mediation_video_view);
            ViewGroup parent = adContainer.getParent() != null ? (ViewGroup) adContainer.getParent() : null;
            if (parent != null) {
                parent.addView(mediaView, copyLp);
                // Posted because width, height and position are only known after layout. Read now,
                // they could still be zero.
                parent.post(() -> syncMediaViewLayout(mediaView, adContainer));
            }
        }

    }


    /**
     * Copies the container's size and x/y onto the media view. A 720x400 container at (0, 120)
     * gives a 720x400 media view at (0, 120).
     */
    private static void syncMediaViewLayout(TTMediaView mediaView, View adContainer) {
        ViewGroup.LayoutParams mediaViewLayoutParams = mediaView.getLayoutParams();
        mediaViewLayoutParams.width = adContainer.getWidth();
        mediaViewLayoutParams.height = adContainer.getHeight();
        mediaView.setLayoutParams(mediaViewLayoutParams);
        mediaView.setX(adContainer.getX());
        mediaView.setY(adContainer.getY());
    }

    private ViewGroup wrapInNativeAdView(View contentView) {
        TTNativeAdView adView = new TTNativeAdView(context);
        adView.setClickable(true);
        adView.addView(contentView);
        return adView;
    }


    /**
     * Shows the native ad in a NativeInteractionDialog. The adapter passes show and video-finish
     * events on, and on close it dismisses the dialog before telling adListener.
     */
    protected void showNativeInteraction(Activity activity, boolean isVideo) {
        NativeCSJMInteractionView interactionView = new NativeCSJMInteractionView(context, isVideo, adStyle
                ,nativeAdData, new AdListenerAdapter() {
            @Override
            public void onAdClosed() {
                // The dialog is dismissed only while it is showing, so a second close leaves it
                // alone.
                if (mNativeInteractionDialog != null && mNativeInteractionDialog.isShowing()) {
                    mNativeInteractionDialog.dismiss();
                }
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowed() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoFinish() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        });
        interactionView.setErrorClickRate(getErrorClickRate());
        interactionView.setTotalCountdownTime(getMaxCountDownTime());

        //底部下载提醒控件
        if (enableNativeDownloadGuide()) {
            FullRewardView fullRewardView = new FullRewardView(application);
            interactionView.addView(fullRewardView);
        }

        // This uses the method parameter, not the field set in the constructor. With a null
        // activity the view is built but never shown.
        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(interactionView);
            mNativeInteractionDialog.show();
        }
    }
}
