package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.BannerAdWorker;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.adcore.ad.view.NativeInteractionDialog;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import android.os.SystemClock;

import unnamed.AdRenderFactory;
import unnamed.AdStatistics;
import unnamed.InteractionAdView;
import unnamed.StatisticsReporter;
import unnamed.TemplateAdView;
import unnamed.ThreadUtils;

/**
 * 一个广告平台的一种广告的加载器。AdWorker 按广告位配置的瀑布流建出一串 loader，
 * 从第一个开始 {@link #load()}；平台加载成功时子类调 adListener.onAdLoaded()，
 * 失败时调 {@link #loadFailStat(String)} 和 {@link #loadNext()}，由下一个 loader 接着加载，
 * 最后一个也失败时 AdWorker 通知 onAdFailed。展示时 AdWorker 调 {@link #show(Activity)}。
 */
public abstract class AdLoader {

    /**
     * CsjDownloadListener logs under this same tag, so download lines sit with loader lines.
     */
    public static final String AD_LOG_TAG = "xmscenesdk_AD_LOADER";

    protected Context context;
    protected Application application;
    protected AdSource source;
    protected PositionConfigBean.PositionConfigItem positionConfigItem;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    /** 平台上的广告位 id */
    protected String positionId;
    /** SDK 的广告位 id（app 请求的广告位） */
    protected String sceneAdId;
    /** 统计里的 adPlatformId，即平台上的广告位 id */
    protected String portionId;
    protected int adStyle;
    /** 原生类广告加载成功后的素材，展示时由 renderNativeView 渲染 */
    protected NativeAd<?> nativeAdData;
    protected boolean loadSucceed;
    /** 平台返回的本次广告价格，没有时用配置的 ecpm */
    protected Double curADSourceEcpmPrice;
    protected SceneAdRequest mSceneAdRequest;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;
    /** 原生广告做插屏展示时的弹窗 */
    protected NativeInteractionDialog mNativeInteractionDialog;

    private AdWorker mTargetWorker;
    private AdLoader mNextLoader;
    private String mLoadFailMsg;
    private boolean mHasTransferShow;
    /**
     * Random per loader instance and fixed for its lifetime.
     */
    private final String mSessionId = UUID.randomUUID().toString();
    private int mCacheQuoteCount;
    private int mImpressionOrder;
    /**
     * Defaults to 30 minutes unless setCacheExpireTime changes it.
     */
    private int mCacheExpireTime = 30;
    private StatisticsReporter mStatisticsReporter;
    /**
     * Stays 0 until show(); impressionTake and clickTake report 0 in that case.
     */
    private long mShowTime;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = SceneAdSdk.getApplication();
        // Falls back to the context's application when SceneAdSdk has none, so rendering and
        // toasts still get an Application.
        if (application == null && context != null) {
            application = (Application) context.getApplicationContext();
        }
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;

        // With a null item, positionId and portionId stay null and adStyle stays 0, and statistics
        // report those values.
        if (positionConfigItem != null) {
            this.positionId = positionConfigItem.getAdId();
            this.portionId = positionConfigItem.getAdId();
            this.adStyle = positionConfigItem.getAdStyle();
        }
    }

    /**
     * 平台 SDK 的加载
     */
    protected abstract void loadAfterInit();

    /**
     * 平台 SDK 的展示
     */
    protected abstract void doShow(Activity activity);

    public void load() {
        LogUtils.logi(AD_LOG_TAG, "load " + getClass().getSimpleName() + ", source : " + getSource().getSourceType()
                + ", sceneAdId : " + sceneAdId + ", positionId : " + positionId);
        // The start time is taken before the platform call, so requestTake in loadFailStat and
        // doAdLoadStatistics covers the whole request.
        getStatisticsAdBean().setStartRequestTime(System.currentTimeMillis());
        loadAfterInit();
    }

    public void show(Activity activity) {
        // Set before doShow, so isShow() is true even if the platform then fails to show.
        mHasTransferShow = true;
        // elapsedRealtime is monotonic, so show-to-impression and show-to-click times are
        // unaffected by wall-clock changes.
        mShowTime = SystemClock.elapsedRealtime();
        doShow(activity);
    }

    public void destroy() {
        // After this, loadNext finds neither a next loader nor a worker, so a late failure is
        // dropped.
        mTargetWorker = null;
        mNextLoader = null;
    }

    protected boolean isVideo() {
        return false;
    }

    public boolean isSupportCache() {
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    public boolean isShow() {
        return mHasTransferShow;
    }

    protected Map<String, Object> getExtraStatistics() {
        return new HashMap<>();
    }

    /**
     * 本 loader 失败，交给瀑布流的下一个；没有下一个时整个广告位失败。
     */
    protected void loadNext() {
        // Fields are read once into locals, so the posted work keeps its target even if destroy
        // clears the fields in the meantime.
        final AdLoader next = mNextLoader;
        if (next != null) {
            ThreadUtils.runOnUiThread(next::load);
            return;
        }
        final AdWorker worker = mTargetWorker;
        // No worker means the chain was never attached or was destroyed; the final failure is then
        // not reported.
        if (worker == null) {
            return;
        }
        // 有的平台先 loadNext 再 loadFailStat，失败原因在下一轮主线程消息里再取
        ThreadUtils.runOnUiThread(() -> worker.onAllLoaderFailed(this));
    }

    protected void loadFailStat(String msg) {
        mLoadFailMsg = msg;
        LogUtils.loge(AD_LOG_TAG, getClass().getSimpleName() + " load failed, source : " + getSource().getSourceType()
                + ", positionId : " + positionId + ", msg : " + msg);
        StatisticsReporter reporter = getStatisticsAdBean();
        reporter.setFinishRequestTime(System.currentTimeMillis());
        // Example: start 1000, finish 1350 gives requestTake 350 ms; code 500 marks the failure.
        reporter.setRequestTake(reporter.getFinishRequestTime() - reporter.getStartRequestTime());
        AdStatistics.reportAdSourceRequest(reporter, 500, msg);
    }

    protected void showFailStat(String msg) {
        LogUtils.loge(AD_LOG_TAG, getClass().getSimpleName() + " show failed, source : " + getSource().getSourceType()
                + ", positionId : " + positionId + ", msg : " + msg);
        AdStatistics.reportImpression(getStatisticsAdBean(), 500, msg);
    }

    public String getLoadFailMsg() {
        return mLoadFailMsg;
    }

    public void setCurADSourceEcpmPrice(Double curADSourceEcpmPrice) {
        this.curADSourceEcpmPrice = curADSourceEcpmPrice;
    }

    /**
     * 本次广告的 ecpm：平台给了价格用平台的，否则用配置的
     */
    public double getEcpm() {
        // Example: with no platform price and a configured ecpm of 12.5 the result is 12.5; with
        // no config it is 0.
        if (curADSourceEcpmPrice != null) {
            return curADSourceEcpmPrice;
        }
        return positionConfigItem != null ? positionConfigItem.getEcpm() : 0;
    }

    /**
     * 原生广告的素材，不是原生广告或还没加载成功时是 null
     */
    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setLoadSucceed(boolean loadSucceed) {
        this.loadSucceed = loadSucceed;
    }

    /**
     * 把原生广告按广告位样式（adStyle，有自定义样式工厂时先用它）渲染进 params 的 banner 容器，绑定素材。
     * 没有容器或素材时展示失败。
     */
    protected void renderNativeView() {
        // A null params is treated the same as a missing container.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (container == null || nativeAdData == null) {
            notifyShowFailed(container == null ? "banner container is null" : "no native ad data");
            return;
        }
        InteractionAdView renderView = null;
        // The custom factory gets the first try; if it returns null, the built-in render for
        // adStyle is used.
        if (params.getCusStyleRenderFactory() != null) {
            renderView = params.getCusStyleRenderFactory().createView(adStyle, application, container, nativeAdData);
        }
        if (renderView == null) {
            renderView = AdRenderFactory.createRender(adStyle, application, container, nativeAdData);
        }
        // Wrapped before the visibility setters, so they act on the view the platform receives.
        renderView = wrapperRender(renderView);
        renderView.setCloseButtonVisible(enableNativeDownloadGuide());
        renderView.setTopBarVisible(isWrapHeight());
        renderView.setLogoVisible(params.isDisPlayMarquee());
        // The view is added to the container before the data is bound.
        container.addView(renderView.getContainerView());
        renderView.bindNativeAdData(nativeAdData);
    }

    /**
     * 原生广告做插屏弹窗展示：按广告位样式渲染一个插屏样式放进 NativeInteractionDialog，
     * 点样式的关闭按钮关掉弹窗并通知 onAdClosed。没有界面或素材时展示失败。
     */
    protected void renderNativeInteraction(Activity activity) {
        // A finishing activity cannot host the dialog, so it counts as a show failure.
        if (activity == null || activity.isFinishing() || nativeAdData == null) {
            notifyShowFailed(nativeAdData == null ? "no native ad data" : "no activity to show the dialog in");
            return;
        }
        FrameLayout content = new FrameLayout(activity);
        // Uses the activity as context, unlike renderNativeView, which uses the application.
        InteractionAdView renderView = wrapperRender(AdRenderFactory.createBannerRender(adStyle, activity, content, nativeAdData));
        content.addView(renderView.getContainerView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        renderView.bindNativeAdData(nativeAdData);
        mNativeInteractionDialog = new NativeInteractionDialog(activity);
        View closeButton = renderView.getCloseButton();
        // Without a close button, no close handler is attached here.
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> {
                mNativeInteractionDialog.dismiss();
                // adListener is read at click time, so a listener swapped in by setAdListener
                // receives onAdClosed.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            });
        }
        mNativeInteractionDialog.setContentView(content);
        mNativeInteractionDialog.show();
    }

    /**
     * 渲染好的样式交给平台前的钩子，平台需要包一层时覆盖
     */
    protected InteractionAdView wrapperRender(InteractionAdView interactionAdView) {
        return interactionAdView;
    }

    /**
     * 模板广告 view 的同一个钩子
     */
    protected TemplateAdView wrapperRender(TemplateAdView templateAdView) {
        return templateAdView;
    }

    private void notifyShowFailed(String msg) {
        showFailStat(msg);
        // The listener gets no reason; the reason goes only to the log and statistics.
        if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    protected void debugToast(String msg) {
        // Shown only in debug mode with an application; posted to the UI thread because a Toast
        // needs a looper thread.
        if (SceneAdSdk.isDebug() && application != null) {
            ThreadUtils.runOnUiThread(() -> Toast.makeText(application, msg, Toast.LENGTH_SHORT).show());
        }
    }

    // ---- 统计 ----

    /**
     * 这个广告源的统计数据：广告位、平台、平台广告位 id、类型、层级和本次请求的时间
     */
    public StatisticsReporter getStatisticsAdBean() {
        // Identity fields are set once, so placement and source overwritten by applyRealSource
        // persist in every later report.
        if (mStatisticsReporter == null) {
            StatisticsReporter reporter = new StatisticsReporter();
            reporter.setAdPosId(sceneAdId);
            reporter.setSourceId(source != null ? source.getSourceType() : null);
            reporter.setPlacementId(positionId);
            if (positionConfigItem != null) {
                reporter.setAdType(positionConfigItem.getAdType());
                reporter.setPriority(positionConfigItem.getPriority());
                reporter.setWeight(positionConfigItem.getWeight());
            }
            reporter.setAdStyle(adStyle);
            mStatisticsReporter = reporter;
        }
        // The ecpm is refreshed on every call, so a price set after creation reaches the next
        // report.
        mStatisticsReporter.setAdEcpm(getEcpm());
        return mStatisticsReporter;
    }

    /**
     * 加载成功的上报
     */
    public void doAdLoadStatistics() {
        StatisticsReporter reporter = getStatisticsAdBean();
        reporter.setFinishRequestTime(System.currentTimeMillis());
        reporter.setRequestTake(reporter.getFinishRequestTime() - reporter.getStartRequestTime());
        // A successful load counts as one filled ad.
        reporter.setFillCount(1);
        AdStatistics.reportAdSourceRequest(reporter, 200, "成功");
    }

    /**
     * 展示的上报
     */
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest) {
        mIsNotifyShowEvent = true;
        StatisticsReporter reporter = getStatisticsAdBean();
        reporter.setImpressionOrder(mImpressionOrder);
        // Example: show() at 5000 ms elapsed and the impression at 5800 ms give 800 ms.
        reporter.setImpressionTake(mShowTime > 0 ? SystemClock.elapsedRealtime() - mShowTime : 0);
        AdStatistics.reportImpression(reporter, 200, "成功");
    }

    /**
     * 点击的上报
     */
    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest) {
        mIsClick = true;
        StatisticsReporter reporter = getStatisticsAdBean();
        reporter.setClickTake(mShowTime > 0 ? SystemClock.elapsedRealtime() - mShowTime : 0);
        AdStatistics.reportClick(reporter);
    }

    /**
     * AdWorker 收到展示事件时调用
     */
    public void recordShow() {
        doAdShowStatistics(mSceneAdRequest);
    }

    /**
     * AdWorker 收到点击事件时调用
     */
    public void recordClick() {
        doAdClickStatistics(mSceneAdRequest);
    }

    /**
     * 聚合平台的展示上报：记下实际出广告的平台和它的广告位 id，再按普通展示上报
     *
     * @param realPositionId 实际平台的广告位 id，不知道时为 null
     * @param realSourceType 实际平台，不知道时为 null
     */
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest, String realPositionId, String realSourceType) {
        applyRealSource(realPositionId, realSourceType);
        mIsNotifyShowEvent = true;
        StatisticsReporter reporter = getStatisticsAdBean();
        reporter.setImpressionOrder(mImpressionOrder);
        reporter.setImpressionTake(mShowTime > 0 ? SystemClock.elapsedRealtime() - mShowTime : 0);
        AdStatistics.reportImpression(reporter, 200, "成功");
    }

    /**
     * 聚合平台的点击上报：记下实际出广告的平台和它的广告位 id，再按普通点击上报
     */
    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest, String realPositionId, String realSourceType) {
        applyRealSource(realPositionId, realSourceType);
        mIsClick = true;
        StatisticsReporter reporter = getStatisticsAdBean();
        reporter.setClickTake(mShowTime > 0 ? SystemClock.elapsedRealtime() - mShowTime : 0);
        AdStatistics.reportClick(reporter);
    }

    private void applyRealSource(String realPositionId, String realSourceType) {
        StatisticsReporter reporter = getStatisticsAdBean();
        // A null value keeps the configured placement or source.
        if (realPositionId != null) {
            reporter.setPlacementId(realPositionId);
        }
        if (realSourceType != null) {
            reporter.setSourceId(realSourceType);
        }
    }

    /**
     * 原生广告展示时是否带下载引导（关闭按钮和奖励提示），默认不带
     */
    protected boolean enableNativeDownloadGuide() {
        return false;
    }

    /**
     * 原生样式是否按内容高度包裹，是时显示样式的顶栏
     */
    protected boolean isWrapHeight() {
        return false;
    }

    /**
     * 原生插屏点关闭时算作点击广告的百分比，0 表示关闭就是关闭
     */
    protected int getErrorClickRate() {
        return 0;
    }

    /**
     * 原生插屏倒计时的秒数，倒计时结束才能关闭
     */
    protected int getMaxCountDownTime() {
        // 5 seconds unless a subclass overrides it.
        return 5;
    }

    // ---- AdWorker 串起瀑布流 ----

    public void setTargetWorker(AdWorker targetWorker) {
        this.mTargetWorker = targetWorker;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.mNextLoader = nextLoader;
    }

    /**
     * 换一个接收事件的监听，缓存里的广告交给新的 AdWorker 时用
     */
    public void setAdListener(IAdListener adListener) {
        // Later events, including the interaction dialog's close, go to the new listener.
        this.adListener = adListener;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        this.mSceneAdRequest = sceneAdRequest;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    // ---- 缓存池 ----

    public AdLoader toCache() {
        // Returns this same instance, not a copy.
        return this;
    }

    public boolean isHasTransferShow() {
        return mHasTransferShow;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void addCacheQuoteCount() {
        mCacheQuoteCount++;
    }

    public BannerAdWorker getTargetWorker() {
        // Returns null unless the worker is a BannerAdWorker.
        return mTargetWorker instanceof BannerAdWorker ? (BannerAdWorker) mTargetWorker : null;
    }

    /**
     * 所在 AdWorker 已加载成功的 loader
     */
    public AdLoader getSucceedLoader() {
        // Returns null when no worker is attached.
        return mTargetWorker != null ? mTargetWorker.getLoadedLoader() : null;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.mImpressionOrder = impressionOrder;
    }

    /**
     * Returns 0 when there is no position config; the same applies to getWeightL.
     */
    public int getPriorityS() {
        return positionConfigItem != null ? positionConfigItem.getPriority() : 0;
    }

    public int getWeightL() {
        return positionConfigItem != null ? positionConfigItem.getWeight() : 0;
    }

    /**
     * 缓存有效期，分钟
     */
    public int getCacheExpireTime() {
        return mCacheExpireTime;
    }

    public void setCacheExpireTime(int cacheExpireTime) {
        this.mCacheExpireTime = cacheExpireTime;
    }

    @Override
    public String toString() {
        // Used as the loader's label in logs, including the CSJ download lines.
        return getClass().getSimpleName() + "{source=" + (source != null ? source.getSourceType() : null)
                + ", positionId=" + positionId + ", quote=" + mCacheQuoteCount + ", order=" + mImpressionOrder + "}";
    }
}
